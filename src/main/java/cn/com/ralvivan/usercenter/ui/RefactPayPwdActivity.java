/*
 * Screen for resetting the six-digit payment password for the username read from UserSp, which is
 * used as the phone number. The user requests an SMS code, which an SmsObserver can fill in
 * automatically, then types the old password and the new one twice. Live icons show whether the
 * new password has six digits and whether the confirmation matches it. On submit, input is checked
 * locally and a blocking progress dialog is shown. Two requests then run in order through
 * UserHttpManager: canRefact first, then modifyGaPwd, but only if the canRefact result map says
 * "true". Every reply and error arrives as a message on mHandler, which dismisses the dialog and
 * either shows the message or closes the screen after success.
 */
package cn.com.ralvivan.usercenter.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import cn.com.ralvivan.usercenter.ui.view.TimeButton1;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.robin.lazy.sms.SmsObserver;
import com.robin.lazy.sms.SmsResponseCallback;
import com.robin.lazy.sms.VerificationCodeSmsFilter;

import java.util.Map;

/**
 *重置支付密码
 */
public class RefactPayPwdActivity extends BaseActivity implements SmsResponseCallback {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    /**
     * Shows the stored phone number, which is set once in onCreate.
     */
    @BindView(R.id.userInputEdt)
    TextView userInputEdt;
    /**
     * Holds the SMS verification code, typed by the user or filled by onCallbackSmsContent; a
     * submit needs exactly four digits here.
     */
    @BindView(R.id.idnumEdt)
    EditText idnumEdt;
    @BindView(R.id.getVerifynumBtn)
    TimeButton1 getVerifynumBtn;
    @BindView(R.id.originalEdt)
    EditText originalEdt;
    @BindView(R.id.iv_showpwd)
    ImageView iv_showpwd;
    @BindView(R.id.newPwdEdt)
    EditText newPwdEdt;
    @BindView(R.id.iv_showpwd1)
    ImageView iv_showpwd1;
    /**
     * Status icon for the new password. It is hidden while the field is empty and otherwise shows
     * right or wrong depending on the six-digit format.
     */
    @BindView(R.id.iv_showjypwd)
    ImageView iv_showjypwd;
    @BindView(R.id.secPwdEdt)
    EditText secPwdEdt;
    @BindView(R.id.iv_showpwd2)
    ImageView iv_showpwd2;
    /**
     * Status icon for the confirmation field. It is hidden while the field is empty and otherwise
     * shows right only when the text equals pwd.
     */
    @BindView(R.id.iv_showjypwd2)
    ImageView iv_showjypwd2;
    @BindView(R.id.finishBtn)
    Button finishBtn;

    /**
     * Username from UserSp, used as the phone number for the code request and for both server
     * calls.
     */
    private String phonenum;
    private UserHttpManager httpManager;
    private ProgressDialog progressDialog;
    /**
     * oldPwd, newPwd and verifyCode are captured on submit and read later by mHandler when
     * canRefact answers. canChangePayPwd starts as "true" so the first submit reaches the server.
     * After a reply, any value other than "true", including null from a missing key, blocks later
     * submits locally. pwd mirrors the new-password text for the confirmation watcher.
     */
    private String oldPwd, newPwd, verifyCode, canChangePayPwd = "true", pwd;
    /**
     * Show/hide state of the three password fields; each starts hidden and is flipped by its eye
     * icon.
     */
    private boolean isShowOldPwd = false, isShowNewPwd = false, isQrShowPwd = false;
    private SmsObserver smsObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refactpaypwd);
        ButterKnife.bind(this);

        UserSp sp = new UserSp(this);
        phonenum = sp.getUsername();
        userInputEdt.setText(phonenum);

        // mHandler is a field initializer, so it already exists here even though it is declared
        // further down; UserHttpManager delivers its replies to it.
        httpManager = new UserHttpManager(this, mHandler);

        // Registered here and unregistered in onDestroy; SMS accepted by the filter, built from
        // the number in resources, reach onCallbackSmsContent.
        smsObserver = new SmsObserver(this, this, new VerificationCodeSmsFilter(getResources().
                getString(R.string.sms_filternumber)));
        smsObserver.registerSMSObserver();
        // 180 * 1000 = 180000 is passed as the button's length, and the button is made clickable
        // so a code can be requested right away.
        getVerifynumBtn.setLenght(180 * 1000);
        getVerifynumBtn.setClickable(true);
        getVerifynumBtn.setEnabled(true);


        //监听新密码
        newPwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw, untrimmed text in pwd and checks its format. matches() must
                // cover the whole string, so "12345" and "1234567" both get the wrong icon.
                if (!StringUtils2.isNull(s)) {
                    pwd = s.toString();
                    iv_showjypwd.setVisibility(View.VISIBLE);
                    if (!s.toString().matches("\\d{6}$")) {
                        iv_showjypwd.setImageResource(R.drawable.icon_pwdwrong);
                    } else {
                        iv_showjypwd.setImageResource(R.drawable.icon_pwdright);
                    }
                    // Re-checks the confirmation icon too, because the confirmation watcher runs
                    // only when its own field changes. For example, with confirmation "123456",
                    // editing the new password to "123457" turns it wrong.
                    try {
                        if (!StringUtils2.isNull(secPwdEdt.getText()) && pwd.equals(secPwdEdt
                                .getText().toString())) {
                            iv_showjypwd2.setImageResource(R.drawable.icon_pwdright);
                        } else {
                            iv_showjypwd2.setImageResource(R.drawable.icon_pwdwrong);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Clearing the new password hides its icon; the confirmation icon keeps its
                    // last state until the confirmation field changes.
                    pwd = null;
                    iv_showjypwd.setVisibility(View.INVISIBLE);
                }
            }
        });

        //监听确认新密码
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
                    // With no new password stored in pwd, any confirmation text is marked wrong.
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

    @OnClick({R.id.backBtn, R.id.getVerifynumBtn, R.id.finishBtn, R.id.iv_showpwd, R.id
            .iv_showpwd1, R.id.iv_showpwd2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.getVerifynumBtn://获取验证码
                // Requests the SMS code for the stored number and lets the button start; the reply
                // or any error comes back through mHandler.
                httpManager.getValiCode(phonenum, "1");
                getVerifynumBtn.setCanStart(true);
                break;
            case R.id.finishBtn://提交重置密码
                // Once the server has reported the limit, further submits are refused here without
                // sending another request.
                if (!"true".equals(canChangePayPwd)) {
                    showResult("您今天修改支付密码的次数已经上限,请明日再试.");
                    return;
                }
                // Empty checks run in field order, so only the first missing field is reported.
                if (StringUtils2.isNull(idnumEdt.getText())) {
                    showResult("验证码不能为空");
                    return;
                } else if (StringUtils2.isNull(originalEdt.getText())) {
                    showResult("原密码不能为空");
                    return;
                } else if (StringUtils2.isNull(newPwdEdt.getText())) {
                    showResult("新密码不能为空");
                    return;
                } else if (StringUtils2.isNull(secPwdEdt.getText())) {
                    showResult("确认密码不能为空");
                    return;
                }

                // Values are trimmed before the format checks, so surrounding spaces are ignored
                // here, while the live icons compare untrimmed text.
                oldPwd = originalEdt.getText().toString().trim();
                newPwd = newPwdEdt.getText().toString().trim();
                String confirmPwd = secPwdEdt.getText().toString().trim();
                verifyCode = idnumEdt.getText().toString().trim();

                // The old password must be exactly six digits; this case shows both a toast and a
                // dialog.
                if (!oldPwd.matches("\\d{6}$")) {
                    ToastUtils.showToast(this, "原密码应为6位数字！", ToastUtils.LENGTH_SHORT);
                    showResult("原密码应为6位数字");
                    return;
                }
                // The code must be exactly four digits, so "0123" passes and "12345" fails. After
                // that, the new password format and then the confirmation match are checked.
                if (!verifyCode.matches("^\\d{4}$")) {
                    showResult("请输入正确格式的验证码");
                    return;
                } else {
                    if (!newPwd.matches("\\d{6}$")) {
                        showResult("新密码应为6位数字");
                        return;
                    } else {
                        if (!newPwd.equals(confirmPwd)) {
                            showResult("两次密码不一致");
                            return;
                        }
                    }
                }
                // Reusing the old password is rejected only after all the format checks have
                // passed.
                if (oldPwd.equals(newPwd)) {
                    showResult("新旧密码一致，无需更改。");
                    return;
                }
                // The dialog is built once, cannot be cancelled, and is reused on later submits.
                // Each of the three message types handled by mHandler dismisses it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("正在处理...");
                    progressDialog.show();
                }
                // Only the limit check is sent now; mHandler sends the actual change once this
                // reply allows it.
                httpManager.canRefact(phonenum);
                break;
            case R.id.iv_showpwd:
                // Flips the stored state and applies it; the other two icons work the same way on
                // their own fields.
                isShowOldPwd = isShowOldPwd ? false : true;
                oldPwdVisibility(isShowOldPwd);
                break;

            case R.id.iv_showpwd1:
                isShowNewPwd = isShowNewPwd ? false : true;
                setPwdVisibility(isShowNewPwd);
                break;

            case R.id.iv_showpwd2:
                isQrShowPwd = isQrShowPwd ? false : true;
                setQrPwdVisibility(isQrShowPwd);
                break;
        }
    }

    //旧密码是否显示
    private void oldPwdVisibility(boolean isShowPwd) {
        if (isShowPwd) {
            iv_showpwd.setImageResource(R.drawable.showpwd_on);
            // Switches the text input between the visible and the masked password variation, and
            // the icon reflects the current state.
            originalEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            iv_showpwd.setImageResource(R.drawable.showpwd_off);
            originalEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                    .TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    //新密码是否显示
    private void setPwdVisibility(boolean isShowPwd) {
        if (isShowPwd) {
            iv_showpwd1.setImageResource(R.drawable.showpwd_on);
            newPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            iv_showpwd1.setImageResource(R.drawable.showpwd_off);
            newPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                    .TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    //确认密码是否显示
    private void setQrPwdVisibility(boolean isQrShowPwd) {
        if (isQrShowPwd) {
            iv_showpwd2.setImageResource(R.drawable.showpwd_on);
            secPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            iv_showpwd2.setImageResource(R.drawable.showpwd_off);
            secPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                    .TYPE_TEXT_VARIATION_PASSWORD);
        }
    }


    /**
     * Created with the activity on the main thread, so the UI updates here run on that thread.
     * msg.what selects the step of the reset flow.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Final step: the password was changed, and the listener passed here finishes the
                // screen.
                case RequestConstant.GA_MODIFY_PAYPWD:
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                    showResultAndDosomething(RefactPayPwdActivity.this, "设置成功",
                            new DioLogListener() {
                                @Override
                                public void doSomething(AlertDialog dio) {
                                    finish();
                                }
                            });
                    break;

                // Error from any request: msg.obj is shown as text and becomes "null" if it is
                // null.
                case 0:
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;

                //是否可以重置支付密码
                case RequestConstant.CAN_REFACT_RESET_PWD:
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                    // msg.obj is expected to be a string map. Its "changePayPwd" entry is stored
                    // so that later submits can be blocked locally.
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    canChangePayPwd = resultMap.get("changePayPwd");
                    if ("true".equals(canChangePayPwd)) {
                        // Sends the change with the values captured at submit.
                        httpManager.modifyGaPwd(phonenum, oldPwd, newPwd, verifyCode);
                    } else {
                        showResult("您今天修改支付密码的次数已经上限,请明日再试.");
                    }

                    break;
            }
        }
    };

    @Override
    public void onCallbackSmsContent(String content) {
        // Puts the filtered SMS content straight into the code field, where it still has to pass
        // the four-digit check on submit.
        idnumEdt.setText(content);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops SMS callbacks once the screen is destroyed.
        smsObserver.unregisterSMSObserver();
    }
}
