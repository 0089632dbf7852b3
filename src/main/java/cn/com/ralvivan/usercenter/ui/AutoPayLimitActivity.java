/*
 * Lets the user pick an auto-pay limit of 10, 30 or 50 and confirm it with a six-digit pay
 * password. onCreate shows the check mark for the amount stored in UserSp. Tapping a row records
 * amt and opens SettingPwdDialog; a valid password sends autoPayGa with status "1". The manager
 * reports back through mHandler, and on GA_AUTOPAY the new amount is saved to UserSp before the
 * activity finishes.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoRelativeLayout;

public class AutoPayLimitActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.firstLay)
    AutoRelativeLayout firstLay;
    @BindView(R.id.secLay)
    AutoRelativeLayout secLay;
    @BindView(R.id.thirdLay)
    AutoRelativeLayout thirdLay;
    @BindView(R.id.firstImg)
    ImageView firstImg;
    @BindView(R.id.secImg)
    ImageView secImg;
    @BindView(R.id.thirdImg)
    ImageView thirdImg;
    private UserSp sp;
    private UserHttpManager manager;
    /**
     * Holds the last text entered in the dialog; it is sent together with amt.
     */
    private String payPwd;
    /**
     * Set by the row click handlers and read both when the request is sent and when its success
     * reply arrives.
     */
    private String amt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autopaylimit);
        ButterKnife.bind(this);
        manager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
        // A stored value other than "10", "30" or "50" matches no branch, so the marks keep the
        // visibility set by the layout.
        if ("10".equals(sp.getAutoPayAmt())) {
            showImage(firstImg, secImg, thirdImg);
        } else if ("30".equals(sp.getAutoPayAmt())) {
            showImage(secImg, firstImg, thirdImg);
        } else if ("50".equals(sp.getAutoPayAmt())) {
            showImage(thirdImg, firstImg, secImg);
        }

    }

    @OnClick({R.id.backBtn, R.id.firstLay, R.id.secLay, R.id.thirdLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.firstLay:
                // amt is set after the dialog opens, but it is read only when confirm is tapped,
                // so the chosen value is in place by then.
                inputPwdDialog("1");
                amt = "10";
                break;
            case R.id.secLay:
                inputPwdDialog("1");
                amt = "30";
                break;
            case R.id.thirdLay:
                inputPwdDialog("1");
                amt = "50";
                break;
            default:
                break;
        }
    }

    /**
     * The status is passed through to autoPayGa unchanged; every caller here passes "1".
     */
    public void inputPwdDialog(final String autoStatus) {
        SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(AutoPayLimitActivity.this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_confirm:
                        payPwd = builder.contentView.getText().toString().trim();
                        // The password must be exactly six digits. "123456" passes; "12345" and
                        // "abc123" fail.
                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码");
                        } else if (!payPwd.matches("\\d{6}$")) {
                            showResult("支付密码为6位数字");
                        } else {
                            // The dialog closes only after a valid password is sent; on an input
                            // error it stays open so the user can try again.
                            manager.autoPayGa(sp.getUsername(), autoStatus, amt, payPwd);
                            builder.dialog.dismiss();
                        }
                        break;
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_forget_pwd:
                        Intent intent = new Intent();
                        intent.setClass(AutoPayLimitActivity.this, ResetPayPwdActivity.class);
                        // Passes a "resetpaypwd" flag for ResetPayPwdActivity to read, and closes
                        // the dialog before moving on.
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // request failed
                case 0:
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;
                // auto-pay amount saved
                case RequestConstant.GA_AUTOPAY:
                    // Stores whatever amt holds when the reply arrives, and only after the request
                    // has succeeded.
                    sp.setAutoPayAmt(amt);
                    showResultAndDosomething(AutoPayLimitActivity.this, "设置金额成功", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            finish();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the first view and hides the other two; for example, showImage(secImg, firstImg,
     * thirdImg) marks the 30 option.
     */
    private void showImage(ImageView oneImg, ImageView twoImg, ImageView threeImg) {
        oneImg.setVisibility(View.VISIBLE);
        twoImg.setVisibility(View.GONE);
        threeImg.setVisibility(View.GONE);
    }
}
