/*
 * Shows the account-opening failure page with the reason supplied by the starting Intent, which is
 * copied into failInfo once the views are bound.
 */
package cn.com.ralvivan.about_ttacount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;

public class BOCAccountOpenFailActivity extends NBSMKPageBaseActivity {
    /**
     * Intent extra key for the failure text; if the extra is missing, getStringExtra returns null
     * and setText shows an empty field.
     */
    public static String FAILMESSAGE = "failMessage";
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.failInfo)
    TextView failInfo;
    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_boc_accountopenfail);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("中银宁波市民卡");
        String failMessage = getIntent().getStringExtra(FAILMESSAGE);
        failInfo.setText(failMessage);
    }

    @OnClick(R.id.backBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
