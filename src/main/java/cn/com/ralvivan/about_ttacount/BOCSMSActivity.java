/*
 * Shows a four-digit SMS code entry screen. A hidden-cursor numeric EditText drives four digit
 * TextViews and four underline Views, and a 60-second SMSCountDownTimer controls when the resend
 * tip can be tapped. onFinishBindView builds the two view arrays, masks the stored username as the
 * target number and starts the timer, so the arrays exist before the first text change. The same
 * timer object is restarted by onClick and cancelled in onDestroy.
 */
package cn.com.ralvivan.about_ttacount;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

public class BOCSMSActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.sms_1_text)
    TextView sms_1_text;
    @BindView(R.id.sms_2_text)
    TextView sms_2_text;
    @BindView(R.id.sms_3_text)
    TextView sms_3_text;
    @BindView(R.id.sms_4_text)
    TextView sms_4_text;
    @BindView(R.id.sms_1_line)
    View sms_1_line;
    @BindView(R.id.sms_2_line)
    View sms_2_line;
    @BindView(R.id.sms_3_line)
    View sms_3_line;
    @BindView(R.id.sms_4_line)
    View sms_4_line;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.timeTip)
    TextView timeTip;
    @BindView(R.id.input)
    EditText input;

    /**
     * Underline color for the current slot and the filled slots; onTextChanged paints every slot
     * with sms_unselectedLineColor first, then applies this one.
     */
    private int sms_selectedLineColor = Color.parseColor("#ff29a5f7");

    private int sms_unselectedLineColor = Color.parseColor("#ffcccccc");

    /**
     * Index i of each array is slot i of the code; both are null until onFinishBindView fills them
     * with four entries.
     */
    private TextView[] smsTextArray = null;
    private View[] smsLineArray = null;

    /**
     * Created once by startCountDownTimer; a resend tap restarts this object rather than building
     * a new one.
     */
    private SMSCountDownTimer smsCountDownTimer = null;

    private String phoneNum;
    private String smsContent;
    private UserSp sp;


    @Override
    protected void onResume() {
        super.onResume();
        // Focus and keyboard are requested on every resume, so coming back to the screen puts
        // typing straight into the hidden input.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        showSoftKeyboard(input);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with showSoftKeyboard in onResume, so the keyboard is closed whenever the screen
        // is paused.
        hiddenSoftKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to the views of a destroyed screen.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_bocsms);
    }

    @OnClick({R.id.timeTip, R.id.confirmButton,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.timeTip:
                // timeTip becomes clickable only in onFinish, because onTick keeps setting it
                // unclickable, so taps during a countdown do nothing; start() begins a fresh 60
                // seconds.
                if (timeTip.isClickable()) {
                    smsCountDownTimer.start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("中银宁波市民卡");
        smsTextArray = new TextView[]{sms_1_text, sms_2_text, sms_3_text, sms_4_text};
        smsLineArray = new View[]{sms_1_line, sms_2_line, sms_3_line, sms_4_line};
        sp=new UserSp(this);
        String tel=sp.getUsername();
        if (!TextUtils.isEmpty(tel)){
            // Keeps the first three and last four digits of any eleven-digit run, e.g. 12345678901
            // becomes 123****8901; a username with no such run is shown unchanged.
            String phoneNumber = tel.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            phone.setText("短信验证码已发送至  " + phoneNumber);

        }

        startCountDownTimer();

        // The EditText is a hidden source of digits, with no cursor, numbers only and at most four
        // characters, so every index used below stays within 0..3 of the arrays.
        input.setCursorVisible(false);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                smsContent = s.toString();
                // Slot 0 is always marked; with 1 to 3 digits, slots 0..n are marked so the next
                // empty slot also shows as current, e.g. "12" marks slots 0, 1 and 2; with four
                // digits the first branch marks all four, which keeps i from reaching index 4.
                for (View view : smsLineArray) {
                    view.setBackgroundColor(sms_unselectedLineColor);
                }
                smsLineArray[0].setBackgroundColor(sms_selectedLineColor);
                if (smsContent.length() == 4) {
                    for (int i = 0; i < smsContent.length(); i++) {
                        smsLineArray[i].setBackgroundColor(sms_selectedLineColor);
                    }
                } else if (smsContent.length() > 0) {
                    for (int i = 0; i <= smsContent.length(); i++) {
                        smsLineArray[i].setBackgroundColor(sms_selectedLineColor);
                    }
                }

                // Digits are copied one per slot and the remaining slots cleared, e.g. "73" shows
                // 7 and 3 and blanks slots 2 and 3, so deleting a digit also empties its box.
                if (TextUtils.isEmpty(smsContent)) {
                    for (TextView textView : smsTextArray) {
                        textView.setText("");
                    }
                } else {
                    for (int i = 0; i < smsContent.length(); i++) {
                        smsTextArray[i].setText(String.valueOf(smsContent.charAt(i)));
                    }
                    for (int i = smsContent.length(); i <= 3; i++) {
                        smsTextArray[i].setText("");
                    }
                }
                if (smsContent.length() == 4) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void startCountDownTimer() {
        // Sixty seconds in total, ticking once per second.
        smsCountDownTimer = new SMSCountDownTimer(60 * 1000, 1000);
        smsCountDownTimer.start();
    }

    class SMSCountDownTimer extends CountDownTimer {
        public SMSCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 45800 ms left shows 45.
            time.setText(millisUntilFinished / 1000 + "");
            time.setVisibility(View.VISIBLE);
            timeTip.setTextColor(Color.parseColor("#FFCCCCCC"));
            timeTip.setText(" 秒后可重新获取");
            timeTip.setClickable(false);

        }

        @Override
        public void onFinish() {
            // At the end the seconds count is hidden and the tip turns into a clickable resend
            // link.
            time.setVisibility(View.GONE);
            timeTip.setClickable(true);
            timeTip.setTextColor(getResources().getColor(R.color.blue_text));
            timeTip.setText("重新发送");
        }
    }

}
