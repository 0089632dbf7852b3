/*
 * Runs the registration form: phone number, four-digit verification code, password and a terms
 * checkbox. Asking for a code first checks the phone number. It then disables the code button for
 * three minutes while a CountDownTimer shows the remaining seconds, and sends the request through
 * NFCOperation. Finishing checks each field and the checkbox in turn and sends the registration
 * request only when all pass. The eye icon switches the password field between masked and plain
 * text.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.network.HttpReqListener;
import cn.com.ralvivan.nfc_recharge.net.NFCOperation;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class NFCRegisterActivity extends NFCBaseActivity implements HttpReqListener {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.titileLay)
    AutoRelativeLayout titileLay;
    @BindView(R.id.numTxt)
    ImageView numTxt;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.userInputEdt)
    EditText userInputEdt;
    @BindView(R.id.firstLay)
    AutoRelativeLayout firstLay;
    @BindView(R.id.idnumEdt)
    EditText idnumEdt;
    @BindView(R.id.getVerifynumBtn)
    Button getVerifynumBtn;
    @BindView(R.id.secLay)
    AutoRelativeLayout secLay;
    @BindView(R.id.pwdImg)
    ImageView pwdImg;
    @BindView(R.id.pwdInputEdt)
    EditText pwdInputEdt;
    @BindView(R.id.iv_showpwd)
    ImageView ivShowpwd;
    @BindView(R.id.thirdLay)
    AutoRelativeLayout thirdLay;

    @BindView(R.id.checkImg)
    CheckBox checkImg;
    @BindView(R.id.protocolTxt)
    TextView protocolTxt;
    @BindView(R.id.checkLay)
    AutoLinearLayout checkLay;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    @BindView(R.id.loginLay)
    AutoLinearLayout loginLay;
    @BindView(R.id.versionLay)
    AutoRelativeLayout versionLay;


    /**
     * Whether the password is shown as plain text. It starts false and flips on each tap of the
     * eye icon.
     */
    private boolean isShowPwd;

    /**
     * Created in initView and cancelled in onDestroy, so its callbacks do not touch the button
     * after the activity is gone.
     */
    private MyCount resendCountDown;

    @Override
    public int layoutId() {
        return R.layout.activity_nfc_register;
    }

    @Override
    protected void initData() {

    }

    /**
     * Creates the three-minute countdown (180000 ms, ticking every 1000 ms) and gives the code
     * button the same enabled look that MyCount.onFinish restores.
     */
    @Override
    protected void initView() {

        //初始化
        resendCountDown = new MyCount(3 * 60 * 1000, 1000);
        getVerifynumBtn.setEnabled(true);
        getVerifynumBtn.setText("获取验证码");
        getVerifynumBtn.setTextColor(Color.parseColor("#FFFFFF"));
        getVerifynumBtn.setBackgroundResource(R.drawable.getverifynum_on);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (resendCountDown != null) {
            resendCountDown.cancel();
        }
        super.onDestroy();
    }


    @OnClick({R.id.backBtn, R.id.getVerifynumBtn, R.id.finishBtn, R.id.iv_showpwd, R.id.protocolTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.getVerifynumBtn:
                String phone = userInputEdt.getText().toString().trim();
                // Accepts exactly 11 digits that start with 1 followed by 3, 4, 5, 7 or 8. A
                // number starting 12, or one of 10 digits, is rejected before the timer starts.
                if (!phone.matches("^1[34578][0-9]{9}$")) {
                    showResult("手机号格式不对");
                    break;
                }
                // The timer starts and the button is disabled before the request goes out. Only
                // onFinish enables it again, three minutes later, whatever the request's outcome.
                resendCountDown.start();
                getVerifynumBtn.setBackgroundResource(R.drawable.verify_code_unable);
                getVerifynumBtn.setEnabled(false);
                NFCOperation.getVerify_nfc(phone, this, this);
                break;
            case R.id.finishBtn:
                String pwd = pwdInputEdt.getText().toString().trim();
                String phonenum = userInputEdt.getText().toString().trim();
                String verifyNum = idnumEdt.getText().toString().trim();
                // Checks run in the order phone, code, password, checkbox. The first failure shows
                // its message and breaks out, so at most one message appears per tap.
                if (!phonenum.matches("^1[34578][0-9]{9}$")) {
                    showResult("手机号格式不对");
                    break;
                }
                // The code must be exactly four digits; five digits, or any letter, fails.
                if (!verifyNum.matches("^\\d{4}$")) {
                    showResult("请输入正确格式的验证码");
                    break;
                }
                // The two lookaheads reject all-digit and all-letter strings, so the password
                // needs 6 to 10 characters that mix letters and digits. abc123 passes; 123456 and
                // abcdefg fail, and abc12 fails for being five long.
                if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$")) {
                    showResult("密码格式不对，输入6-10位字母或数字");
                    break;
                }


                if (!checkImg.isChecked()) {
                    showResult("请先阅读并同意条款！");
                    break;
                }


                NFCOperation.nfcRegisterRequest(phonenum, verifyNum, pwd, this, this);

                break;
            case R.id.iv_showpwd:
                isShowPwd = !isShowPwd;
                setPwdVisibility(isShowPwd);
                break;
        }
    }

    /**
     * 设置密码是否显示
     *
     * @param showPwd
     */
    private void setPwdVisibility(boolean showPwd) {
        if (showPwd) {
            ivShowpwd.setImageResource(R.drawable.showpwd_on);
            // Both input types keep TYPE_CLASS_TEXT; only the variation changes, between visible
            // password and masked password.
            pwdInputEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ivShowpwd.setImageResource(R.drawable.showpwd_off);
            pwdInputEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }


    @Override
    public void onReqSucceeded(int opt, String url, String response) {

    }

    @Override
    public void onReqStart(int opt) {

    }

    @Override
    public void onReqError(int opt, String url, String errorMsg) {

    }

    /**
     * Drives the resend button: each tick rewrites its label and the finish restores its enabled
     * state. As an inner class it reaches the activity's button field directly.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getVerifynumBtn.setEnabled(true);
            getVerifynumBtn.setText("获取验证码");
            getVerifynumBtn.setTextColor(Color.parseColor("#FFFFFF"));
            getVerifynumBtn.setBackgroundResource(R.drawable.getverifynum_on);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 179500 ms left shows as 179 seconds.
            getVerifynumBtn.setText((millisUntilFinished / 1000) + "秒后可重发");
        }
    }
}
