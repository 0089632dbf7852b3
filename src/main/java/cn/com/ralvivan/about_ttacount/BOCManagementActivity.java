/*
 * Shows the management page and sets its title once views are bound; switchToGreenAccount and
 * closeBOCAccount take a View, the form a layout's android:onClick handler needs.
 */
package cn.com.ralvivan.about_ttacount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;

public class BOCManagementActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_boc_management);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("管理");
    }

    public void switchToGreenAccount(View view) {
    }

    public void closeBOCAccount(View view) {
    }
}
