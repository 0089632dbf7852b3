/*
 * Shows the agreement payment page with a tick box that the user toggles by tapping
 * licenseAgreeButton; isLicenseAgree holds the current choice and the image background follows it.
 */
package cn.com.ralvivan.about_ttacount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;

public class BOCLicensePayActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.licenseAgreeButton)
    LinearLayout licenseAgreeButton;
    @BindView(R.id.licenseAgreeImage)
    ImageView licenseAgreeImage;
    boolean isLicenseAgree=false;
    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_boc_licensepay);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("协议支付");
    }

    @OnClick(R.id.licenseAgreeButton)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.licenseAgreeButton:
                // The image is swapped before the flag flips, so the branch reads the old value:
                // from false it shows app_adddone and becomes true, and from true it shows check01
                // and becomes false.
                if (isLicenseAgree){
                    licenseAgreeImage.setBackgroundResource(R.drawable.check01);
                }else {
                    licenseAgreeImage.setBackgroundResource(R.drawable.app_adddone);
                }
                isLicenseAgree=!isLicenseAgree;
                break;
            default:
                break;
        }
    }
}
