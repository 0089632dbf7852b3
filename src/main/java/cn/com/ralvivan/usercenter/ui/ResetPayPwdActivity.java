/*
 * Resets a six-digit payment password for the phone number stored in UserSp, using an SMS code, an
 * ID entry and a new password typed twice. onCreate binds the views, fills in the phone number,
 * and starts an SMS observer that writes a received code into the code field. It also adds
 * watchers that show right or wrong icons while the passwords are typed. On submit the input is
 * checked locally, a spinner is shown, and UserHttpManager asks whether a reset is still allowed
 * today. The reply arrives on mHandler, which sends the reset itself using fields captured at
 * submit, then closes the screen after a success dialog.
 */
package cn.com.ralvivan.usercenter.ui;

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

import com.robin.lazy.sms.SmsObserver;
import com.robin.lazy.sms.SmsResponseCallback;
import com.robin.lazy.sms.VerificationCodeSmsFilter;

import java.util.Map;

public class ResetPayPwdActivity extends BaseActivity implements SmsResponseCallback {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.userInputEdt)
    TextView userInputEdt;
    @BindView(R.id.idnumEdt)
    EditText idnumEdt;
    @BindView(R.id.originalEdt)
    EditText originalEdt;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    @BindView(R.id.newPwdEdt)
    EditText newPwdEdt;
    @BindView(R.id.secPwdEdt)
    EditText secPwdEdt;
    @BindView(R.id.getVerifynumBtn)
    TimeButton1 getVerifynumBtn;
    @BindView(R.id.iv_showjypwd)
    ImageView iv_showjypwd;
    @BindView(R.id.iv_showjypwd2)
    ImageView iv_showjypwd2;
    @BindView(R.id.iv_showpwd1)
    ImageView iv_showpwd1;
    @BindView(R.id.iv_showpwd2)
    ImageView iv_showpwd2;

    /**
     * phonenum is read once in onCreate and used for every request; pwd follows the live
     * new-password text (null when empty) for the confirm watcher, while newPwd is the trimmed
     * value captured at submit.
     */
    private String phonenum, newPwd, pwd;
    /**
     * Set when finish is clicked and read later by mHandler when the quota reply arrives, so they
     * carry the submitted values between the two requests.
     */
    private String msgCode, idCode;
    private UserHttpManager manager;
    /**
     * Starts as "true" so the first submit reaches the server. Once the server answers anything
     * else, later submits are refused here without a request.
     */
    private String canResetPayPwd = "true";
    /**
     * Created on the first submit and reused afterwards; every mHandler branch dismisses it.
     */
    private ProgressDialog progressDialog;
    private SmsObserver smsObserver;
    /**
     * Each eye icon click flips one flag and applies it, so the two fields toggle independently.
     */
    private boolean isShowNewPwd=false,isQrShowPwd=false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newpwd_setting);
        ButterKnife.bind(this);
        // mHandler is a field initializer, so it already exists when the manager is built here.
        manager = new UserHttpManager(this, mHandler);
        UserSp sp = new UserSp(this);
        phonenum = sp.getUsername();
        userInputEdt.setText(phonenum);

        //设置短信内容监听处理
        smsObserver = new SmsObserver(this, this,
                new VerificationCodeSmsFilter(getResources().getString(R.string.sms_filternumber)));
        // Registered here and unregistered in onDestroy, so callbacks stop when the activity goes
        // away.
        smsObserver.registerSMSObserver();

        //设置倒计时时长以及开始点击状态
        getVerifynumBtn.setLenght(3 * 60 * 1000);
        getVerifynumBtn.setClickable(true);
        getVerifynumBtn.setEnabled(true);


        newPwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils2.isNull(s)) {
                    pwd = s.toString();
                    iv_showjypwd.setVisibility(View.VISIBLE);
                    // matches needs the whole string to fit, so "123456" shows the right icon
                    // while "12345" or "1234567" shows the wrong one.
                    if (!s.toString().matches("\\d{6}$")) {
                        iv_showjypwd.setImageResource(R.drawable.icon_pwdwrong);
                    } else {
                        iv_showjypwd.setImageResource(R.drawable.icon_pwdright);
                    }
                    try {
                        // The confirm icon is checked again here, so editing the new password
                        // after the confirmation updates the match. For example, confirm "123456"
                        // then new "12345" turns the confirm icon wrong.
                        if (!StringUtils2.isNull(secPwdEdt.getText()) && pwd.equals(secPwdEdt.getText().toString())) {
                            iv_showjypwd2.setImageResource(R.drawable.icon_pwdright);
                        } else {
                            iv_showjypwd2.setImageResource(R.drawable.icon_pwdwrong);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else {
                    pwd = null;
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
                    // pwd is reset to null when the new-password field is cleared, so an empty
                    // new password never counts as a match.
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

    @OnClick({R.id.backBtn, R.id.finishBtn, R.id.getVerifynumBtn,R.id.iv_showpwd1,R.id.iv_showpwd2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            //提交
            case R.id.finishBtn:
                if (!"true".equals(canResetPayPwd)) {
                    showResult("您今天重置支付密码的次数已经上限,请明日再试.");
                    return;
                }
                // The checks stop at the first empty field, so their order decides which message
                // the user sees.
                if (StringUtils2.isNull(idnumEdt.getText())) {
                    showResult("验证码不能为空");
                    return;
                }
                if (StringUtils2.isNull(originalEdt.getText())) {
                    showResult("身份证不能为空");
                    return;
                }
                if (StringUtils2.isNull(newPwdEdt.getText())) {
                    showResult("新密码不能为空");
                    return;
                }
                if (StringUtils2.isNull(secPwdEdt.getText())) {
                    showResult("确认密码不能为空");
                    return;
                }

                //获取用户输入的密码
                newPwd = newPwdEdt.getText().toString().trim();
                //确认密码
                String confirmPwd = secPwdEdt.getText().toString().trim();

                msgCode = idnumEdt.getText().toString().trim();
                idCode = originalEdt.getText().toString().trim();

                if (!newPwd.matches("\\d{6}$")) {
                    showResult("密码应为6位数字");
                    return;
                }
                if (!newPwd.equals(confirmPwd)) {
                    showResult("密码不一致，请确认后输入");
                    return;
                }

                // The spinner is not cancelable and stays until mHandler receives a reply.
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
                //先判断今日是否还能重置
                manager.canRefact(phonenum);

                break;
            //点击获取验证码
            case R.id.getVerifynumBtn:
                // The countdown is allowed to start right after the request is sent, without
                // waiting for the server's answer.
                manager.getValiCode(phonenum, "1");
                getVerifynumBtn.setCanStart(true);
                break;
            case R.id.iv_showpwd1:
                isShowNewPwd = !isShowNewPwd;
                setPwdVisibility(isShowNewPwd);
                break;
            case R.id.iv_showpwd2:
                isQrShowPwd = !isQrShowPwd;
                setQrPwdVisibility(isQrShowPwd);
                break;

        }
    }

    /**
     * Toggles between the visible-password and password text variations; the icon changes together
     * with the input type.
     */
    private void setPwdVisibility(boolean isShowPwd) {
        if (isShowPwd){
            iv_showpwd1.setImageResource(R.drawable.showpwd_on);
            newPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            iv_showpwd1.setImageResource(R.drawable.showpwd_off);
            newPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void setQrPwdVisibility(boolean isQrShowPwd) {
        if (isQrShowPwd){
            iv_showpwd2.setImageResource(R.drawable.showpwd_on);
            secPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            iv_showpwd2.setImageResource(R.drawable.showpwd_off);
            secPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Receives every result the manager posts: quota reply, reset success, or a failure with what
     * 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //获取校验结果
                case RequestConstant.CAN_REFACT_RESET_PWD:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Assumes the manager posts a Map<String, String> for this code; any other
                    // object throws ClassCastException here.
                    Map<String, String> can_refact_reset_pwd = (Map<String, String>) msg.obj;
                    // A missing "resetPayPwd" key gives null, which counts as not allowed and is
                    // kept in canResetPayPwd.
                    canResetPayPwd = can_refact_reset_pwd.get("resetPayPwd");
                    //true是允许,false不允许
                    if ("true".equals(canResetPayPwd)) {
                        // Sends the reset using the values captured at submit; its success comes
                        // back as GA_RESETPWD.
                        manager.resetGaPwd(phonenum, msgCode, idCode, newPwd);
                    } else {
                        showResult("您今天重置支付密码的次数已经上限,请明日再试.");
                    }
                    break;
                //设置结果
                case RequestConstant.GA_RESETPWD:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The screen closes only after the user acts on the success dialog.
                    showResultAndDosomething(ResetPayPwdActivity.this, "设置成功", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            finish();
                        }
                    });
                    break;
                //回传失败信息
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The concatenation turns a null msg.obj into the text "null" instead of
                    // throwing.
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;

            }
        }
    };


    @Override
    public void onCallbackSmsContent(String content) {
        // Puts the text the verification-code filter passed on straight into the code field,
        // replacing what the user typed.
        idnumEdt.setText(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销短信监听
        smsObserver.unregisterSMSObserver();
    }
}
