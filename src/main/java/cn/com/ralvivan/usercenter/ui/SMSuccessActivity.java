/*
 * Shows the stored real name under the 实名登记 title and closes when the finish button is tapped.
 */
package cn.com.ralvivan.usercenter.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

/**
 * 实名登记成功。RealNameRegisterActivity has already stored the name and ID number; this screen
 * shows the name and closes on 完成.
 */
public class SMSuccessActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.bt_finish)
    Button bt_finish;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_smsuccess);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("实名登记");
        // Reads the name through a new UserSp on each bind, so it shows whatever was last stored.
        tv_realname.setText(new UserSp(this).getRealname());
    }

    @OnClick(R.id.bt_finish)
    public void onClick(View view) {
        // finish closes only this screen, and the activity below it in the back stack, if there is
        // one, is shown next.
        finish();
    }
}
