/*
 * Hosts one ride code at a time in ll_code_container and switches between codes from two tab
 * labels, coloring the active tab orange and the other gray. The launching intent decides the
 * starting tab. Each time the bus tab is chosen, it consults the stored submit code to pick
 * between the code screen and the opening screen. Every switch creates a new fragment instance
 * that replaces the previous one.
 */
package cn.com.ralvivan.about_buscode;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_buscode.fragment.BusCodeFragment;
import cn.com.ralvivan.about_buscode.fragment.BusCodeOpenFragment;
import cn.com.ralvivan.about_buscode.fragment.SubWayCodeFragment;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

/**
 * 乘车码页面：公交（交通云卡）和地铁两个标签。extra "appCode" 为 "dtm" 时先显示地铁码，否则先显示公交码。
 */
public class AllCodeActivity extends NBSMKPageBaseActivity {

    /**
     * 为 true 时公交码余额不足不再提示去充值
     */
    public boolean ClickFKM = false;

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.tv_jtyk)
    TextView tv_jtyk;
    @BindView(R.id.tv_dtm)
    TextView tv_dtm;

    private UserSp sp;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_allcode);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("乘车码");
        // Must be created before changeJTYK runs, because that method reads the submit code from
        // it.
        sp = new UserSp(this);
        if ("dtm".equals(getIntent().getStringExtra("appCode"))) {
            showSubway();
        } else {
            changeJTYK();
        }
    }

    /**
     * 按交通云卡的开通状态显示公交码或开通页
     */
    public void changeJTYK() {
        // Only the exact value "01" shows the code itself; null or any other value leads to the
        // opening screen.
        if ("01".equals(sp.getSubmitCode())) {
            updateFragment(new BusCodeFragment());
        } else {
            updateFragment(new BusCodeOpenFragment());
        }
        tv_jtyk.setTextColor(getResources().getColor(R.color.orange));
        tv_dtm.setTextColor(getResources().getColor(R.color.gray_text));
    }

    private void showSubway() {
        updateFragment(new SubWayCodeFragment());
        tv_dtm.setTextColor(getResources().getColor(R.color.orange));
        tv_jtyk.setTextColor(getResources().getColor(R.color.gray_text));
    }

    private void updateFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_code_container, fragment);
        // commitAllowingStateLoss lets a switch go ahead even after the activity has saved its
        // state, at the cost of losing that change if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_jtyk, R.id.tv_dtm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jtyk:
                changeJTYK();
                break;
            case R.id.tv_dtm:
                showSubway();
                break;
            default:
                break;
        }
    }
}
