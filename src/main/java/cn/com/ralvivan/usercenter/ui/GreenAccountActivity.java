/*
 * Entry screen for a green account that is not yet activated. The manage tab only shows a toast,
 * and the activate button is the way forward. Activation first checks the cached identity status:
 * users whose status is "00" or "02" are sent to real-name registration, and everyone else sees a
 * dialog with a web page and a button to PaypwdsettingActivity. When a result arrives with code
 * PAY_ACTIVE, this screen opens GreenAccountActiveActivity and finishes itself.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

public class GreenAccountActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.manageTxt)
    TextView manageTxt;
    @BindView(R.id.rechargeTxt)
    TextView rechargeTxt;
    @BindView(R.id.recordTxt)
    TextView recordTxt;
    @BindView(R.id.activeButton)
    Button activeButton;
    /**
     * Set in onCreate; this class never clears it.
     */
    public static GreenAccountActivity instance = null;
    private UserSp sp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greenaccount);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        instance = this;
    }

    @OnClick({R.id.backBtn, R.id.manageTxt, R.id.activeButton, R.id.rechargeTxt, R.id.recordTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.manageTxt:
                // Manage is blocked here; it works only on the activated screen.
                ToastUtils.showToast(this, "请先激活绿色账户。", ToastUtils.LENGTH_SHORT);
                break;
            case R.id.activeButton:
                // Continues only when the label equals the exact string, including its two spaces;
                // any other label makes the click do nothing.
                CharSequence activeText = activeButton.getText();
                if (!activeText.equals("激  活")) {
                    break;
                }
                // Expects getIdentityStatus to be non-null; statuses "00" and "02" both lead to
                // the real-name prompt, and every other value goes to the open dialog.
                if (sp.getIdentityStatus().equals("00") || sp.getIdentityStatus().equals("02")) {
                    CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, "您还未实名登记", new CommomDialog2.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            Intent toActiveIntent = new Intent();
                            sp.setUserAction("");
                            toActiveIntent.setClass(GreenAccountActivity.this, RealNameRegisterActivity.class);
                            startActivity(toActiveIntent);
                        }
                    });
                    commomDialog.setTitle("请实名登记");
                    commomDialog.show();
                    commomDialog.setRightButton("去实名登记");
                    commomDialog.setLeftButton("取消");
                    return;
                }
                // Reached only when identity status passed the check above.
                showOpenDialog();
                break;
        }
    }

    /**
     * Same custom-layout dialog pattern as showOpenDialog, but both buttons cancel it and the
     * confirm button opens RealNameRegisterActivity after clearing the user action.
     */
    private void showActiveDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.activedialog, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent registerIntent = new Intent();
                sp.setUserAction("");
                registerIntent.setClass(GreenAccountActivity.this, RealNameRegisterActivity.class);
                startActivity(registerIntent);
            }
        });

    }

    /**
     * Shows the activation terms page in a WebView inside a custom dialog; the window content is
     * set after show() so the inflated layout replaces the default content.
     */
    private void showOpenDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.opendialog, null);
        Window window = dialog.getWindow();
        window.setContentView(view);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        // The page address is the base URL from RequestConst plus a fixed static path.
        webView.loadUrl(RequestConst.getURL() + "/upload/news/static/ga_account1.html");
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Confirm cancels the dialog and continues to payment-password setup, with no extras.
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent();
                intent.setClass(GreenAccountActivity.this, PaypwdsettingActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so PAY_ACTIVE from any request leads to the activated
        // screen; other codes are ignored.
        switch (resultCode) {
            case IntentConstant.PAY_ACTIVE:
                Intent toActiveIntent = new Intent();
                toActiveIntent.setClass(GreenAccountActivity.this, GreenAccountActiveActivity.class);
                startActivity(toActiveIntent);
                finish();
                break;
        }

    }
}
