/*
 * Shows the About screen: it sets the title, the app name from resources and the installed version
 * name with the prefix "V_".
 */
package cn.com.ralvivan.usercenter.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutUsActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.tv_appname)
    TextView tv_appname;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_about_us);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("关于我们");
        tv_appname.setText(getString(R.string.app_name));
        // A version name of x.y shows as V_x.y; on failure the fallback text gets the same prefix.
        tv_version.setText("V_" + getVersionName());
    }

    private String getVersionName() {
        try {
            // Flag 0 asks for no extra package details. Any error, including a missing package,
            // returns the fallback text instead of throwing.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "版本获取失败";
        }
    }
}
