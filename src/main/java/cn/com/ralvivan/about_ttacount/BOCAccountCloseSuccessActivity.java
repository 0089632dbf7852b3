/*
 * Shows the account-closing success page and labels its title and right-side text button on bind.
 * onClick handles both that button and openAccount: the first only closes the page, and the second
 * opens TTAccountActivity and then closes this page.
 */
package cn.com.ralvivan.about_ttacount;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;

public class BOCAccountCloseSuccessActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.pageRightTextButton1)
    TextView pageRightTextButton1;
    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_boc_accountclosesuccess);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("关闭账户");
        pageRightTextButton1.setText("完成");
    }

    @OnClick({R.id.openAccount,R.id.pageRightTextButton1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pageRightTextButton1:
                finish();
                break;
            case R.id.openAccount:
                Intent intent = new Intent(this, TTAccountActivity.class);
                startActivity(intent);
                // Finishing after startActivity removes this page from the back stack, so Back
                // from the account page does not return here.
                finish();
                break;
            default:
                break;
        }
    }
}
