/*
 * Drives one screen of an SMS code check that has two modes, picked in onCreate by whether the
 * launching Intent carries a "resetpaypwd" extra. Without it, the user types a phone number in
 * nameEdt, requests a code for it and submits number plus code; with it, the number field is
 * hidden and every request uses the stored username from UserSp. The UserHttpManager receives
 * mHandler, and the replies that arrive there as message codes either report an error or open the
 * next screen. An SmsObserver registered in onCreate fills in the code from an incoming SMS until
 * onDestroy unregisters it.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.ui.view.TimeButton;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.robin.lazy.sms.SmsObserver;
import com.robin.lazy.sms.SmsResponseCallback;
import com.robin.lazy.sms.VerificationCodeSmsFilter;
import com.zhy.autolayout.AutoRelativeLayout;

public class VerifynumActivity extends BaseActivity implements SmsResponseCallback {
    @BindView(R.id.idnumEdt)
    EditText idnumEdt;
    @BindView(R.id.nameEdt)
    EditText nameEdt;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.getVerifynumBtn)
    TimeButton getVerifynumBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.usernumLay)
    AutoRelativeLayout usernumLay;
    @BindView(R.id.lineV)
    View lineV;
    /**
     * 验证码
     */
    String verifyCode;
    private UserHttpManager manager;
    private UserSp sp;
    private SmsObserver smsObserver;
    /**
     * Non-null only in the pay-password reset mode; it is read once in onCreate and then selects
     * the branch in the text watcher, the click handler and the success message.
     */
    private String from;
    /**
     * Set only when "next" is tapped, so it holds the number that went with the last submitted
     * check, not whatever the field shows now.
     */
    String phonenum;
    /**
     * Runs on the thread that creates the activity, so the manager's replies can touch views and
     * start activities here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 32:
                    finish();
                    break;
                // Carries error text in obj; stopping the timer first re-arms the request button
                // before the message is shown.
                case 0:
                    String errMsg = msg.obj + "";
                    getVerifynumBtn.stopTimer();
                    showResult(errMsg);
                    break;
                // Success of the code check: the default mode hands the phone number to
                // NewPwdSettingActivity, while the reset mode opens ResetPayPwdActivity with no
                // extras.
                case 20:
                    if (from == null) {
                        // The number read from nameEdt on the last "next" tap is passed on as
                        // "phonenum".
                        Intent intent = new Intent();
                        intent.putExtra("phonenum", phonenum);
                        intent.setClass(VerifynumActivity.this, NewPwdSettingActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        //重置支付密码的流程
                        Intent resetIntent = new Intent();
                        resetIntent.setClass(VerifynumActivity.this, ResetPayPwdActivity.class);
                        startActivity(resetIntent);
                        finish();
                    }

                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getverifynum);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        // Only whether this extra is present is tested, never its value.
        from = getIntent().getStringExtra("resetpaypwd");
        // The filter is built from a string resource, so which senders are matched lives in
        // resources rather than here.
        smsObserver = new SmsObserver(this, this, new VerificationCodeSmsFilter(getResources().getString(R.string.sms_filternumber)));
        smsObserver.registerSMSObserver();
        // In reset mode the number comes from UserSp, so the number row and its divider are hidden
        // and the request button starts out enabled.
        if (from != null) {
            lineV.setVisibility(View.GONE);
            usernumLay.setVisibility(View.GONE);
            getVerifynumBtn.setBackgroundResource(R.drawable.getverifynum_selector);
            getVerifynumBtn.setClickable(true);
            getVerifynumBtn.setEnabled(true);
        } else {
            getVerifynumBtn.setClickable(false);
            getVerifynumBtn.setEnabled(false);
        }
        // Created after mHandler exists, so replies always have a handler to land on.
        manager = new UserHttpManager(this, mHandler);
        nameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (from == null) {
                    // An 11-character number only unlocks the button; digits and prefix are
                    // checked on click. For example, typing the tenth character keeps it disabled
                    // and the eleventh enables it.
                    if (nameEdt.length() == 11) {
                        getVerifynumBtn.setBackgroundResource(R.drawable.getverifynum_selector);
                        getVerifynumBtn.setClickable(true);
                        getVerifynumBtn.setEnabled(true);
                    } else {
                        getVerifynumBtn.setBackgroundResource(R.drawable.verify_code_unable);
                        getVerifynumBtn.setClickable(false);
                        getVerifynumBtn.setEnabled(false);
                    }
                } else {
                    // In reset mode typing never disables the button.
                    getVerifynumBtn.setBackgroundResource(R.drawable.getverifynum_selector);
                    getVerifynumBtn.setClickable(true);
                    getVerifynumBtn.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.backBtn, R.id.getVerifynumBtn, R.id.nextBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.getVerifynumBtn:
                String phoneNo = nameEdt.getText().toString().trim();
                if (from != null) {
                    //不需要判断手机号码了，直接拿钱包号码请求
                    manager.getValiCode(sp.getUsername(), "1");
                    // Tells the TimeButton it may start after a request has been sent; the
                    // invalid-number branch passes false instead.
                    getVerifynumBtn.setCanStart(true);
                } else {
                    // Requires 11 digits, a leading 1 and a second digit from 3 to 9.
                    // "13800000000" passes, "12800000000" fails on its second digit, and
                    // "1380000000" fails with only ten digits.
                    if (!phoneNo.matches("^1[3456789][0-9]{9}$")) {
                        getVerifynumBtn.setCanStart(false);
                        showResult("手机号码格式错误");
                    } else {
                        manager.getValiCode(phoneNo, "1");
                        getVerifynumBtn.setCanStart(true);
                    }
                }
                break;
            case R.id.nextBtn:
                phonenum = nameEdt.getText().toString().trim();
                String checkCode = idnumEdt.getText().toString().trim();
                if (from != null) {
                    // Reset mode checks only the code, which must be exactly four digits: "1234"
                    // passes and "12a4" or "12345" fail.
                    if (checkCode.isEmpty()) {
                        showResult("验证码不能为空");
                    } else if (!checkCode.matches("^\\d{4}$")) {
                        showResult("请输入正确的验证码");
                    } else {
                        manager.userPhoneVali(sp.getUsername(), checkCode);
                    }
                } else {
                    // Checks run in a fixed order (empty number, number format, empty code, code
                    // format), so only the first failure is shown.
                    if (phonenum.isEmpty()) {
                        showResult("手机号码不能为空");
                    } else if (!phonenum.matches("^1[3456789][0-9]{9}$")) {
                        showResult("手机号码格式错误");
                    } else if (checkCode.isEmpty()) {
                        showResult("验证码不能为空");
                    } else if (!checkCode.matches("^\\d{4}$")) {
                        showResult("请输入正确的验证码");
                    } else {
                        manager.userPhoneVali(phonenum, checkCode);
                    }
                }
                break;
        }

    }

    @Override
    public void onCallbackSmsContent(String code) {
        // Only fills the field; the user still has to tap "next" to submit it.
        idnumEdt.setText(code);
    }


    @Override
    protected void onDestroy() {
        // The observer registered in onCreate must be dropped here, or it would keep calling back
        // into a destroyed activity.
        super.onDestroy();
        //销毁短信监听
        smsObserver.unregisterSMSObserver();
    }



}
