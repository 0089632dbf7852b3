/*
 * Collects a six-digit pay password to activate the user's green account and sends it to the
 * server through UserHttpManager, whose reply comes back to mHandler. On success it records the
 * new account and identity status in UserSp, shows a toast and after three seconds moves on, to
 * bike rental if the stored user action is "rentbike", otherwise to the green account screen. An
 * eye icon toggles whether the password is shown as plain text. Two dialog helpers offer the same
 * next steps and a rental agreement page.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.rent.ui.RentOpenActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

/**
 * 支付密码设置（首次设置）
 */
public class PaypwdsettingActivity extends BaseActivity {
    @BindView(R.id.paypwdsettingEdt)
    EditText paypwdsettingEdt;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.iv_showpwd)
    ImageView iv_showpwd;
    @BindView(R.id.finishBtn)
    Button finishBtn;

    private UserHttpManager httpManager;
    /**
     * Toggled by each tap on the eye icon; it starts false, so the password starts hidden.
     */
    private boolean isShowPwd = false;
    private UserSp sp;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paypwd_setting);
        ButterKnife.bind(this);
        // Replies to activeGa arrive in mHandler below.
        httpManager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
    }


    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A failed request carries its message in obj, which is shown as is.
                case 0:
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
                case RequestConstant.GA_ACTIVE:
                    ToastUtils.showToast(PaypwdsettingActivity.this, "绿色账户已激活，支付密码设置成功！", ToastUtils.LENGTH_SHORT);
                    // The status codes are written before navigating so the next screen reads the
                    // activated state.
                    sp.setGreenAccountStatus("00");
                    sp.setIdentityStatus("03");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // getUserAction must return non-null here, or equals throws inside the
                            // delayed task.
                            if (sp.getUserAction().equals("rentbike")) {
                                Intent activeIntent = new Intent();
                                activeIntent.setClass(PaypwdsettingActivity.this, RentOpenActivity.class);
                                startActivity(activeIntent);
                                finish();
                            } else {
                                startActivity(new Intent(PaypwdsettingActivity.this, GreenAccountActiveActivity.class));
                                finish();
                            }
                        }
                    }, 3000);


                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.backBtn, R.id.finishBtn, R.id.iv_showpwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.finishBtn:
                //设置支付密码
                String newPwd = paypwdsettingEdt.getText().toString().trim();
                // matches needs the whole trimmed text to fit, so exactly six digits pass:
                // "123456" is accepted, "12345" or "12345a" is rejected before any request.
                if (!newPwd.matches("\\d{6}$")){
                    showResult("请输入6位数字密码");
                    return;
                }
                httpManager.activeGa(sp.getUsername(),newPwd);
                break;
            case R.id.iv_showpwd:
                // The flag is flipped before applying, so the first tap shows the password.
                isShowPwd = !isShowPwd;
                setPwdVisibility(isShowPwd);
                break;
        }
    }

    private void setPwdVisibility(boolean isShowPwd) {
        if (isShowPwd) {
            iv_showpwd.setImageResource(R.drawable.showpwd_on);
            // The text class stays the same and only the variation changes, so the field switches
            // between masked and plain display.
            paypwdsettingEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            iv_showpwd.setImageResource(R.drawable.showpwd_off);
            paypwdsettingEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Only type 0 sets the texts and button actions; for any other type the dialog shows the
     * layout unchanged and its buttons do nothing.
     */
    private void showActiveDialog(int type) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.activedialog, null);
        // Content is set on the window after show(), replacing the default alert layout with the
        // custom view.
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        if (type == 0) {
            contentTv.setText("绿色账户已激活");
            registerTv.setText("去开通自行车");
            cancelTv.setText("去绿色账户");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent toActiveIntent = new Intent();
                    toActiveIntent.setClass(PaypwdsettingActivity.this, GreenAccountActiveActivity.class);
                    startActivity(toActiveIntent);
                    finish();
                }
            });
            // This button opens rental and finishes the activity without dismissing the dialog
            // first.
            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent activeIntent = new Intent();
                    activeIntent.setClass(PaypwdsettingActivity.this, RentOpenActivity.class);
                    startActivity(activeIntent);
                    finish();
                }
            });
        }
    }

    /**
     * Shows the rental agreement page from the server base URL; cancel only closes the dialog,
     * while agreeing closes it, opens rental and finishes this screen.
     */
    private void showOpenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.opendialog, null);
        Window window = dialog.getWindow();
        window.setContentView(view);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.loadUrl(RequestConst.getURL()+"/upload/news/static/rent.html");
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText("自行车开通协议");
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
                Intent activeIntent = new Intent();
                activeIntent.setClass(PaypwdsettingActivity.this, RentOpenActivity.class);
                startActivity(activeIntent);
                finish();
            }
        });
    }
}
