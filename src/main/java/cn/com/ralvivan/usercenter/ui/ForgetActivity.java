/*
 * Resets a forgotten password in three steps: the user enters a phone number, requests an SMS
 * code, then types a new password twice. Text watchers keep the code button and the password check
 * icons in step with the input. Taps are handled in onClick, which validates the form and sends
 * requests through UserHttpManager. Results come back as messages to mHandler, which shows errors
 * or saves the new password and closes the screen. An SmsObserver is registered in onCreate and
 * unregistered in onDestroy; it can fill the code field from an incoming message.
 */
package cn.com.ralvivan.usercenter.ui;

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

import com.robin.lazy.sms.SmsObserver;
import com.robin.lazy.sms.SmsResponseCallback;
import com.robin.lazy.sms.VerificationCodeSmsFilter;

/**
 * 忘记密码界面
 */
public class ForgetActivity extends BaseActivity implements SmsResponseCallback {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.userInputEdt)
    EditText userInputEdt;
    @BindView(R.id.idnumEdt)
    EditText idnumEdt;
    @BindView(R.id.getVerifynumBtn)
    TimeButton1 getVerifynumBtn;
    @BindView(R.id.newPwdEdt)
    EditText newPwdEdt;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    @BindView(R.id.iv_showpwd)
    ImageView ivShowpwd;
    @BindView(R.id.iv_showpwd1)
    ImageView iv_showpwd1;
    @BindView(R.id.secPwdEdt)
    EditText secPwdEdt;
    @BindView(R.id.iv_showjypwd)
    ImageView iv_showjypwd;
    @BindView(R.id.iv_showjypwd1)
    ImageView iv_showjypwd1;
    @BindView(R.id.tv_mobilephone_tip)
    TextView tv_mobilephone_tip;

    /**
     * Built with mHandler, so every request result returns to this activity as a Message.
     */
    private UserHttpManager manager;

    /**
     * The watchers cache the new password here as typed, and the confirmation watcher compares
     * against it. Submission overwrites it with the trimmed value.
     */
    String pwd = null;
    String qrpwd = null;
    String verifyCode = null;
    String inviteCode = null;
    private UserSp sp;

    /**
     * Visibility flags for the two password fields. Each tap flips the flag and reapplies the
     * matching input type.
     */
    private boolean isShowPwd = false;
    private boolean isQrShowPwd = false;
    /**
     * Set from the trimmed phone field both when a code is requested and when the form is
     * submitted.
     */
    private String phoneNo=null;
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what){
                // What 0 carries is decided by the manager; this branch stops the countdown on the
                // code button and shows msg.obj as text.
                case 0:
                    getVerifynumBtn.stopTimer();
                    showResult(""+msg.obj);
                    break;
                case RequestConstant.TYPE_USER_FORGET_PWD : // 忘记密码
                    // The phone and new password are reread from the fields here, not taken from
                    // phoneNo and pwd. They are trimmed in the same way as at submission.
                    sp.setPassword(userInputEdt.getText().toString().trim(),newPwdEdt.getText().toString().trim());
                    // The activity closes only from the dialog's callback, so the success message
                    // is seen first.
                    showResultAndDosomething(ForgetActivity.this,"设置成功", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            finish();
                        }
                    });
                    break;
            }

        }
    };
    private SmsObserver smsObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        manager = new UserHttpManager(this,mHandler);
        sp = new UserSp(this);
        // The filter is built from a sender string in resources. The observer reports codes back
        // through onCallbackSmsContent, since this activity is passed in as the callback.
        smsObserver=new SmsObserver(this,this,new VerificationCodeSmsFilter(getResources().getString(R.string.sms_filternumber)));
        smsObserver.registerSMSObserver();
        // Configures the countdown button before use. The button starts disabled until
        // userInputEdt holds exactly 11 characters.
        getVerifynumBtn.setLenght(180000);

        getVerifynumBtn.setClickable(false);
        getVerifynumBtn.setEnabled(false);

        newPwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the format icon. Otherwise the icon shows whether the text
                // fits the password rule.
                if (!StringUtils2.isNull(s)) {
                    pwd = s.toString();
                    iv_showjypwd.setVisibility(View.VISIBLE);

                    // The rule allows 6 to 10 letters or digits but rejects all-digit and
                    // all-letter values. For example, "abc123" passes, while "123456", "abcdef"
                    // and "ab1" fail.
                    if (!s.toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$"))
                        iv_showjypwd.setImageResource(R.drawable.icon_pwdwrong);
                    else
                        iv_showjypwd.setImageResource(R.drawable.icon_pwdright);

                    //要判断是否密码格式一致
                    try {
                        // Re-checks the confirmation icon as well, so editing the first field
                        // updates the match state without touching the second. A match counts only
                        // if the password is valid and both texts are equal.
                        if( pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$") ){
                            if( !StringUtils2.isNull(secPwdEdt.getText()) && pwd.equals(secPwdEdt.getText().toString()))
                                iv_showjypwd1.setImageResource(R.drawable.icon_pwdright);
                            else
                                iv_showjypwd1.setImageResource(R.drawable.icon_pwdwrong);
                        }else{
                            iv_showjypwd1.setImageResource(R.drawable.icon_pwdwrong);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
                    iv_showjypwd1.setVisibility(View.VISIBLE);
                    // Shows the tick only when the cached password is non-empty, valid and equal
                    // to this text, so a matching but invalid pair still shows the wrong icon.
                    if (!StringUtils2.isNull(pwd) && pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$")) {
                        if (pwd.equals(s.toString()))
                            iv_showjypwd1.setImageResource(R.drawable.icon_pwdright);
                        else
                            iv_showjypwd1.setImageResource(R.drawable.icon_pwdwrong);
                    } else {
                        iv_showjypwd1.setImageResource(R.drawable.icon_pwdwrong);
                    }
                } else {
                    iv_showjypwd1.setVisibility(View.INVISIBLE);
                }
            }
        });

        userInputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here; whether the number's format is valid is decided
                // when the button is tapped.
                if (userInputEdt.length() == 11) {
                    getVerifynumBtn.setTextColor(getResources().getColor(R.color.orange));
                    getVerifynumBtn.setClickable(true);
                    getVerifynumBtn.setEnabled(true);
                } else {
                    getVerifynumBtn.setTextColor(getResources().getColor(R.color.grey));
                    getVerifynumBtn.setClickable(false);
                    getVerifynumBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_showpwd, R.id.getVerifynumBtn, R.id.iv_showpwd1, R.id.finishBtn, R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.getVerifynumBtn:
                phoneNo= userInputEdt.getText().toString().trim();
                // Requires 11 digits: a 1, then 3 to 9, then nine more digits. For example,
                // "13812345678" passes and "12812345678" fails. Only a matching number sends the
                // code request, and the flag passed to setCanStart follows the result.
                if(!phoneNo.matches("^1[3456789][0-9]{9}$")){
                    getVerifynumBtn.setCanStart(false);
                    showResult("手机号格式不对");
                }else {
                    manager.getValiCode(phoneNo, "1");
                    getVerifynumBtn.setCanStart(true);
                }

                break;
            // Empty checks run first, in field order, so only the first missing field is reported.
            // The format checks follow on trimmed values.
            case R.id.finishBtn:
                //提交
                if(StringUtils2.isNull(userInputEdt.getText())){
                    showResult("手机号不能为空");
                }else if(StringUtils2.isNull(idnumEdt.getText())){
                    showResult("验证码不能为空");
                }else if(StringUtils2.isNull(newPwdEdt.getText())){
                    showResult("密码不能为空");
                }else if(StringUtils2.isNull(secPwdEdt.getText())){
                    showResult("确认密码不能为空");
                }else{
                    phoneNo= userInputEdt.getText().toString().trim();
                    pwd=newPwdEdt.getText().toString().trim();
                    qrpwd=secPwdEdt.getText().toString().trim();
                    verifyCode=idnumEdt.getText().toString().trim();
                    if(!phoneNo.matches("^1[3456789][0-9]{9}$")){
                        showResult("手机号格式不对");
                    }else if(!verifyCode.matches("^\\d{4}$")){
                        showResult("请输入正确格式的验证码");
                    }else if(!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$")){
                        showResult("密码格式不对，输入6-10位字母和数字");
                    }else if(!pwd.equals(qrpwd)){
                        showResult("两次密码不一致，请重新输入");
                    }else{
                        //提交更改资料
                        manager.forgetPwd(phoneNo, pwd, verifyCode);
                    }

                }
                break;
            // The two eye icons each control their own field: iv_showpwd the new password and
            // iv_showpwd1 the confirmation.
            case R.id.iv_showpwd:
                //设置密码是否可见或不可见情况
                isShowPwd = !isShowPwd;
                setPwdVisibility(isShowPwd);
                break;

            case R.id.iv_showpwd1:
                //设置确认密码是否可见或不可见
                isQrShowPwd = !isQrShowPwd;
                setQrPwdVisibility(isQrShowPwd);
                break;


        }
    }

    /**
     * Swaps the input type between visible-password and password text, then moves the cursor to
     * the end so typing carries on after the existing text.
     */
    private void setPwdVisibility(boolean isShowPwd) {
        if (isShowPwd) {
            ivShowpwd.setImageResource(R.drawable.showpwd_on);
            newPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ivShowpwd.setImageResource(R.drawable.showpwd_off);
            newPwdEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        newPwdEdt.setSelection(newPwdEdt.length());
    }

    private void setQrPwdVisibility(boolean isQrShowPwd) {
        if (isQrShowPwd) {
            iv_showpwd1.setImageResource(R.drawable.showpwd_on);
            secPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            iv_showpwd1.setImageResource(R.drawable.showpwd_off);
            secPwdEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        secPwdEdt.setSelection(secPwdEdt.length());
    }


    @Override
    public void onCallbackSmsContent(String code) {
        // Puts the received code into the code field. It is not submitted; the user still taps
        // finish.
        idnumEdt.setText(code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the SMS observer does not outlive the
        // activity.
        smsObserver.unregisterSMSObserver();
    }
}
