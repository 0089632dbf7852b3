/*
 * Shows the stored real name, an ID card image and a masked ID number, all read from UserSp in
 * onCreate; the back button closes the screen. The image is decoded from the stored path with
 * sampling aimed at 300 by 200. The number is masked only when its length is 18 or 15: the middle
 * digits become stars, and the first three and last three characters stay visible. Any other
 * length leaves the ID text as the layout set it.
 */
package cn.com.ralvivan.usercenter.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.utils.ImageUtils;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoRelativeLayout;

public class RealNameInfoActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.iv_user_identity_image)
    ImageView ivUserIdentityImage;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.topLay)
    AutoRelativeLayout topLay;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_realname_info);
        ButterKnife.bind(this);
        UserSp sp = new UserSp(this);
        String realName = sp.getRealname();
        ivUserIdentityImage.setImageBitmap(ImageUtils.decodeSampledBitmapFromFd(sp.getIDCardUrl(), 300, 200));
        tvUserName.setText(realName);
        // With 18 digits, "123456789012345678" becomes "123************678". If an X appears, the
        // last character is cut off, the first 3 and last 2 of the remaining 17 are kept, and "X"
        // is appended. A string the pattern does not match is shown unchanged.
        if (sp.getIdnum().length() == 18) {
            if (sp.getIdnum().toUpperCase().contains("X")) {
                String noX = sp.getIdnum().substring(0, sp.getIdnum().length() - 1);
                tvUserId.setText(noX.replaceAll("(\\d{3})\\d{12}(\\d{2})", "$1************$2") + "X");
            } else {
                tvUserId.setText(sp.getIdnum().replaceAll("(\\d{3})\\d{12}(\\d{3})", "$1************$2"));
            }
        } else if (sp.getIdnum().length() == 15) {
            if (sp.getIdnum().toUpperCase().contains("X")) {
                String noX = sp.getIdnum().substring(0, sp.getIdnum().length() - 1);
                tvUserId.setText(noX.replaceAll("(\\d{3})\\d{9}(\\d{2})", "$1*********$2") + "X");
            } else {
                tvUserId.setText(sp.getIdnum().replaceAll("(\\d{3})\\d{9}(\\d{3})", "$1*********$2"));
            }
        }
    }

    @OnClick(R.id.backBtn)
    public void onClick() {
        finish();
    }
}
