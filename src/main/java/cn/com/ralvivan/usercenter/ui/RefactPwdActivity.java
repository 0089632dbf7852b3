/*
 * Lets the user either change an existing login password or set a first one, with the mode chosen
 * by the stored has-password flag in UserSp. Two text watchers share the cached new password in
 * pwd and update the tick or cross hint icons as the user types. The three eye icons switch each
 * field between masked and visible text. Pressing confirm validates the fields and sends modifyPwd
 * or settingPwd through UserHttpManager, which reports back through mHandler. On success the
 * handler saves the confirmed password in UserSp and closes the screen after a dialog.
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
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

public class RefactPwdActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.originalEdt) //原密码
    EditText originalEdt;
    @BindView(R.id.changePwdLay)
    RelativeLayout changePwdLay;
    @BindView(R.id.newPwdEdt)
    EditText newPwdEdt;
    @BindView(R.id.secPwdEdt)
    EditText secPwdEdt;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.iv_showpwd) //原密码
    ImageView iv_showpwd;
    @BindView(R.id.iv_showpwd2)  //新密码
    ImageView iv_showpwd2;
    @BindView(R.id.iv_showpwd3)  //确认密码
    ImageView iv_showpwd3;
    @BindView(R.id.iv_showjypwd)  //新密码修改提示
    ImageView iv_showjypwd ;
    @BindView(R.id.iv_showjypwd2)  //再次输入密码提示
    ImageView iv_showjypwd2 ;
    /**
     * Sends the password requests and posts their outcome to mHandler.
     */
    private UserHttpManager httpManager;

    /**
     * Confirmation text captured at submit time; kept in a field because mHandler saves it to
     * UserSp only after the server answers.
     */
    private String confirmPwd;
    private UserSp sp;
    /**
     * Per-field show/hide state; false means masked, and each eye-icon click flips exactly one of
     * these.
     */
    private boolean isShowOldPwd=false;
    private boolean isShowNewPwd=false;
    private boolean isQrShowPwd=false;
    private String phonenum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refactpwd);
        // Binding must come after setContentView, because the views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);
        // Phone number supplied by the caller; both requests use it to identify the account, and
        // it is null if the extra was not passed.
        phonenum = getIntent().getStringExtra("phonenum");
        // mHandler is already non-null here, since instance field initializers run when the
        // activity is constructed, before onCreate.
        httpManager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
        // When a password already exists, the old-password row is shown and checked on submit;
        // otherwise the row is hidden and only a new password is set.
        if (sp.getHasPwd()) {
            titleTxt.setText("修改登录密码");
            changePwdLay.setVisibility(View.VISIBLE);
        }else {
            titleTxt.setText("设置登录密码");
            changePwdLay.setVisibility(View.GONE);
        }

        newPwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caches the new password in pwd for the confirmation watcher and marks its format
                // with a tick or a cross.
                if (!StringUtils2.isNull(s)){
                    pwd = s.toString();
                  iv_showjypwd.setVisibility(View.VISIBLE);
                    // The two lookaheads reject all-digit and all-letter strings, then 6 to 10
                    // letters or digits are required: abc123 passes, 123456 and abcdef fail, and
                    // abc12 is too short.
                    if (!s.toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$") )

                    {
                        iv_showjypwd.setImageResource(R.drawable.icon_pwdwrong);
                    }
                    else {
                        iv_showjypwd.setImageResource(R.drawable.icon_pwdright);
                    }
                    // Re-judges the confirmation icon as well, so editing the new password after
                    // the confirmation has been typed refreshes the match state; a non-empty
                    // matching confirmation shows the format result, and anything else shows a
                    // cross.
                    try {
                        if (!StringUtils2.isNull(secPwdEdt.getText()) && pwd.equals(secPwdEdt.getText().toString())) {
                            if ( !s.toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$") )
                            {
                                iv_showjypwd2.setImageResource(R.drawable.icon_pwdwrong);
                            } else {
                                iv_showjypwd2.setImageResource(R.drawable.icon_pwdright);
                            }

                        } else {
                            iv_showjypwd2.setImageResource(R.drawable.icon_pwdwrong);
                        }
                    }catch (Exception e){
                       e.printStackTrace();
                        LogUtil.e("11","1111");

                    }
                }else {
                    // Cleared so that the confirmation watcher treats an empty new password as a
                    // mismatch.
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
                // Shows a tick only when the confirmation equals the cached new password and also
                // passes the format rule; an empty new password always gives a cross.
                if (!StringUtils2.isNull(s)){
                    iv_showjypwd2.setVisibility(View.VISIBLE);
                    if (!StringUtils2.isNull(pwd)) {
                        if (pwd.equals(s.toString())){
                            if ( !s.toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$") )
                            {
                                iv_showjypwd2.setImageResource(R.drawable.icon_pwdwrong);
                            } else {
                                iv_showjypwd2.setImageResource(R.drawable.icon_pwdright);
                            }

                        }else
                            iv_showjypwd2.setImageResource(R.drawable.icon_pwdwrong);
                    }else
                        iv_showjypwd2.setImageResource(R.drawable.icon_pwdwrong);

                }
                else
                    iv_showjypwd2.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Last non-empty text of newPwdEdt, written only by its watcher and read by both watchers;
     * null while that field is empty.
     */
    String pwd=null;
    @OnClick({R.id.backBtn, R.id.confirmBtn,R.id.iv_showpwd,R.id.iv_showpwd2,R.id.iv_showpwd3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.iv_showpwd:
                // Flips the flag, then applies the matching input type and eye icon.
                isShowOldPwd= isShowOldPwd ? false : true;
                setPwdVisibility(isShowOldPwd);
                break;
            case R.id.iv_showpwd2:
                isShowNewPwd= isShowNewPwd ? false : true;
                setNewPwdVisibility(isShowNewPwd);
                break;
            case R.id.iv_showpwd3:
                isQrShowPwd= isQrShowPwd ? false : true;
                setQrPwdVisibility(isQrShowPwd);
                break;
            case R.id.confirmBtn:
                // Each field is trimmed first, so leading and trailing spaces are neither checked
                // nor sent.
                String oldPwd = originalEdt.getText().toString().trim();
                String newPwd = newPwdEdt.getText().toString().trim();
                confirmPwd = secPwdEdt.getText().toString().trim();
                // In change mode the old password may match the letter-and-digit rule or be
                // exactly six digits; for example, 123456 is accepted here, though it is rejected
                // as a new password.
                if (sp.getHasPwd()) {
                    if (!oldPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$") && !oldPwd.matches("\\d{6}$") ) {
                       showResult("密码格式不对");
                        break;
                    } else if (oldPwd.isEmpty()) {
                        showResult("原密码不能为空");
                        break;
                    }
                }
                // Checks run in order, and the first failure shows its message and stops: the new
                // password's format, then equality with the confirmation, then that it differs
                // from the old one.
                if (!newPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$") ) {
                    showResult("新密码应为格式为6-10位字母和数字组合");
                    break;
                } else if (!newPwd.equals(confirmPwd)) {
                    showResult("两次密码输入不一致");
                    break;
                }else if (oldPwd.equals(newPwd)){
                    showResult("两次密码输入一样，无需更改");
                    break;
                }else if (newPwd.equals(confirmPwd)) {
                    if (sp.getHasPwd()) {
                        httpManager.modifyPwd(phonenum, oldPwd, newPwd);
                    } else {
                        httpManager.settingPwd(phonenum,  newPwd);
                    }
                }
                break;
        }

    }
    /**密码显示隐藏*/
    private void setPwdVisibility(boolean isShowOldPwd) {
        // The visible-password variation shows plain characters, while the password variation
        // masks them again.
        if (isShowOldPwd) {
            iv_showpwd.setImageResource(R.drawable.showpwd_on);
            originalEdt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            iv_showpwd.setImageResource(R.drawable.showpwd_off);
            originalEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }/**密码显示隐藏*/
    private void setNewPwdVisibility(boolean isShowNewPwd) {
        if (isShowNewPwd) {
            iv_showpwd2.setImageResource(R.drawable.showpwd_on);
            newPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            iv_showpwd2.setImageResource(R.drawable.showpwd_off);
            newPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
    /**密码显示隐藏*/
    private void setQrPwdVisibility(boolean isQrShowPwd) {
        if (isQrShowPwd) {
            iv_showpwd3.setImageResource(R.drawable.showpwd_on);
            secPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            iv_showpwd3.setImageResource(R.drawable.showpwd_off);
            secPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Receives the results from UserHttpManager: msg.what selects a successful change, a
     * successful set, or 0 for a failure whose text is in msg.obj.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.MODIFY_PWD:
                    // Saves the confirmation captured at submit time, which equals the new
                    // password because submission requires the two to match.
                    sp.setPassword(sp.getUsername(), confirmPwd);
                    // Only the change path sets this result code for the calling screen; the set
                    // path finishes without one.
                    setResult(IntentConstant.REFACTPWD_BACK);
                    showResultAndDosomething(RefactPwdActivity.this,"修改成功！", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            finish();
                        }
                    });
                    break;
                case RequestConstant.SETTING_PWD:
                    sp.setPassword(sp.getUsername(), confirmPwd);
                    showResultAndDosomething(RefactPwdActivity.this,"设置成功！", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            finish();
                        }
                    });
                    break;
                case 0:
                    // String concatenation turns a null obj into the text "null" instead of
                    // throwing.
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;
            }

        }

    };

}
