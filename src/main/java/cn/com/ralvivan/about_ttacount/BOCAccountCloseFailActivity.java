/*
 * Shows the account-closing failure page: it inflates activity_boc_accountclosefail, sets the page
 * title once the views are bound, and sends backBtn clicks to onClick.
 */
package cn.com.ralvivan.about_ttacount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;

public class BOCAccountCloseFailActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_boc_accountclosefail);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("关闭账户");
    }

    @OnClick(R.id.backBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
