/*
 * Lets the user set a new login password, enter a six-character invite code, or both, and sends
 * them through UserHttpManager after checking the input both while typing and on confirm. Two
 * TextWatchers added in onCreate show a right or wrong icon beside the new and repeated password
 * fields. onClick handles skipping, the two show-password toggles and submission. The request's
 * result comes back through mHandler, which on success saves confirmPwd as the current user's
 * stored password and closes the screen from a dialog. The fields pwd and confirmPwd carry values
 * between the watchers, the click handler and mHandler.
 */
package cn.com.ralvivan.about_me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;

/**
 * 设置密码
 */
public class SettingPwdActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.originalEdt)
    EditText originalEdt;
    @BindView(R.id.changePwdLay)
    RelativeLayout changePwdLay;
    @BindView(R.id.newPwdEdt)
    EditText newPwdEdt;
    @BindView(R.id.secPwdEdt)
    EditText secPwdEdt;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;

    @BindView(R.id.iv_showpwd2)
    ImageView iv_showpwd2;

    @BindView(R.id.iv_showpwd3)
    ImageView iv_showpwd3;


    /**
     * Toggle states for the two eye icons; both start false, so both fields begin masked.
     */
    private boolean isShowNewPwd = false, isQrShowPwd = false;

    @BindView(R.id.iv_showjypwd)
    ImageView iv_showjypwd;

    @BindView(R.id.iv_showjypwd2)
    ImageView iv_showjypwd2;


    private UserHttpManager httpManager;
    private UserSp sp;
    /**
     * Read from the "phonenum" intent extra and passed unchanged to the request; it is null if the
     * caller did not put that extra.
     */
    private String phonenum;//手机号码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingpwd);
        ButterKnife.bind(this);
        phonenum = getIntent().getStringExtra("phonenum");
        // mHandler is set by a field initializer, so it already exists here and can receive the
        // request's results.
        httpManager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);

        newPwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The pattern accepts 6 to 10 letters or digits that are neither all digits nor
                // all letters: "abc123" gets the right icon, while "123456" and "abcdef" get the
                // wrong one. pwd keeps the text for the repeat-field watcher.
                if (!StringUtils2.isNull(s)) {
                    pwd = s.toString();
                    iv_showjypwd.setVisibility(View.VISIBLE);
                    if (!s.toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$")) {
                        iv_showjypwd.setImageResource(R.drawable.icon_pwdwrong);
                    } else {
                        iv_showjypwd.setImageResource(R.drawable.icon_pwdright);
                    }
                } else {
                    iv_showjypwd.setVisibility(View.INVISIBLE);
                }
            }
        });

        secPwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils2.isNull(s)) {
                    iv_showjypwd2.setVisibility(View.VISIBLE);
                    // The repeat field is marked right only when it equals pwd exactly; while pwd
                    // is still empty, any entry is marked wrong.
                    if (!StringUtils2.isNull(pwd)) {
                        if (pwd.equals(s.toString())) {
                            iv_showjypwd2.setImageResource(R.drawable.icon_pwdright);
                        } else {
                            iv_showjypwd2.setImageResource(R.drawable.icon_pwdwrong);
                        }
                    } else {
                        iv_showjypwd2.setImageResource(R.drawable.icon_pwdwrong);
                    }
                } else {
                    iv_showjypwd2.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.backBtn, R.id.confirmBtn, R.id.iv_showpwd2, R.id.iv_showpwd3, R.id.rightTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
            // Skip and back both close the screen and mark the user as no longer new in UserSp.
            case R.id.rightTxt://跳过
                finish();
                sp.setIsNewUser("N");
                break;
            case R.id.iv_showpwd2:
                // Flips the flag, then applies the matching icon and input type to the new
                // password field.
                isShowNewPwd = isShowNewPwd ? false : true;
                sePwdVisibility(iv_showpwd2, newPwdEdt, isShowNewPwd);
                break;
            case R.id.iv_showpwd3:
                isQrShowPwd = isQrShowPwd ? false : true;
                sePwdVisibility(iv_showpwd3, secPwdEdt, isQrShowPwd);
                break;
            case R.id.confirmBtn:
                String yaoqingma = originalEdt.getText().toString().trim();
                String newPwd = newPwdEdt.getText().toString().trim();
                confirmPwd = secPwdEdt.getText().toString().trim();
                // Either field may be left empty, but not both. A password, if given, must match
                // the pattern and the repeat field. An invite code, if given, must be exactly 6
                // characters, so "12345" is rejected.
                if (StringUtils2.isNull(newPwd) && StringUtils2.isNull(yaoqingma)) {
                    showResult("请正确填入信息");
                } else {
                    if (!StringUtils2.isNull(newPwd)) {
                        if (!newPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$")) {
                            showResult("新密码应为格式为6-10位字母和数字组合");
                            return;
                        }
                        if (!newPwd.equals(confirmPwd)) {
                            showResult("两次密码不一致");
                            return;
                        }
                    }
                    if (!StringUtils2.isNull(yaoqingma))
                        if (yaoqingma.length() != 6) {
                            showResult("请正确填写邀请码");
                            return;
                        }
                    // confirmPwd is set to the checked value so the success branch saves it. When
                    // only an invite code is sent, it is empty and the stored password is left
                    // unchanged.
                    confirmPwd = newPwd;
                    httpManager.settingPwd(phonenum, newPwd, yaoqingma);
                }
                break;
        }
    }

    /**
     * The visible-password variation shows the characters and the plain password variation masks
     * them; only the flag argument decides which, not the field's current state.
     */
    private void sePwdVisibility(ImageView iv_showpwd, EditText PwdEdt, boolean isShowNewPwd) {
        if (isShowNewPwd) {
            iv_showpwd.setImageResource(R.drawable.showpwd_on);
            PwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            iv_showpwd.setImageResource(R.drawable.showpwd_off);
            PwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * confirmPwd holds the password to save once the server confirms it; pwd holds the latest
     * non-empty text of the new password field.
     */
    private String confirmPwd;
    String pwd= null;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries an error message in obj, which is shown as it is; a null obj is shown
            // as "null".
            int what = msg.what;
            switch (what) {
                case 0:
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;

                // The password is saved under the current username before the dialog is shown, and
                // the screen closes only from the dialog's action.
                case RequestConstant.SETTING_PWD:
                    if (!StringUtils2.isNull(confirmPwd)) {
                        sp.setPassword(sp.getUsername(), confirmPwd);
                    }
                    showResultAndDosomething(SettingPwdActivity.this, "设置成功！", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            finish();
                        }
                    });
                    break;
            }
        }
    };
}
