/*
 * Runs the screen where a user opens the rental service by one of three check-box options,
 * checking a card number when the first option is chosen and then asking for a six-digit payment
 * password. RentHttpManager and UserHttpManager both post their replies to mHandler, and each
 * reply decides the next request, dialog or screen. If the balance is below 200, the screen
 * fetches a recharge fee list and starts OrderPayActivity. On return, onActivityResult sets
 * isPayResult and the balance query in onResume then retries the opening request. cardNo, payPwd,
 * account_balance, isPayResult and the shared pdWaiting spinner carry state between these
 * asynchronous steps.
 */
package cn.com.ralvivan.rent.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.ui.CheckPermissionsActivity;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.rent.entity.EarnestMoneyBean;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.bean.GaPayBean;
import cn.com.ralvivan.usercenter.bean.PayFeeInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.OrderPayActivity;
import cn.com.ralvivan.usercenter.ui.ResetPayPwdActivity;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The listeners make chosenaImg, chosenbImg and chosencImg behave as one radio group, and only
 * chosenaImg enables the card number field.
 */
public class RentOpenActivity extends CheckPermissionsActivity {
    @BindView(R.id.chosenaImg)
    CheckBox chosenaImg;
    @BindView(R.id.chosenbImg)
    CheckBox chosenbImg;
    @BindView(R.id.chosencImg)
    CheckBox chosencImg;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.cardLay)
    AutoRelativeLayout cardLay;
    @BindView(R.id.gaLay)
    AutoRelativeLayout gaLay;
    @BindView(R.id.xyLay)
    AutoRelativeLayout xyLay;
    /**
     * Agreement box: confirm is refused until it is checked, and the agreement dialog's two
     * buttons set or clear it.
     */
    @BindView(R.id.checkImg)
    CheckBox checkImg;
    /**
     * Shows digits in groups split by spaces; confirm removes the spaces before validating.
     */
    @BindView(R.id.et_cardNo)
    EditText et_cardNo;
    @BindView(R.id.ll_chosenaImg)
    LinearLayout ll_chosenaImg;
    @BindView(R.id.ll_chosenbImg)
    LinearLayout ll_chosenbImg;
    @BindView(R.id.ll_chosencImg)
    LinearLayout ll_chosencImg;
    @BindView(R.id.xy_firTv)
    TextView xy_firTv;

    /**
     * Source of the username, the credit flag, the user action marker and the rent status used
     * across the flow.
     */
    private UserSp sp;
    /**
     * A single spinner reused by every request; each path calls show() again on the same instance
     * instead of creating a second dialog.
     */
    public ProgressDialog pdWaiting;
    private RentHttpManager manager;
    private UserHttpManager httpManager;
    /**
     * Kept in fields so that later Handler cases (ERR_RENTOPEN_CONFIRM and the post-payment retry)
     * can resend the same opening request without asking again.
     */
    private String cardNo,payPwd;
    /**
     * Balance in units of amt divided by 100; it stays 0 until the first GA_INFO_QUERY reply, so
     * an early confirm goes down the recharge path.
     */
    private float account_balance;
    /**
     * Set only by onActivityResult for REQUEST_RECHARGE and cleared by GA_INFO_QUERY after one
     * attempt.
     */
    private boolean isPayResult=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rentopen);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        // Both managers get the same Handler, so every server reply, from either manager, is
        // routed through handleMessage on the main thread.
        manager = new RentHttpManager(this, mHandler);
        httpManager = new UserHttpManager(this, mHandler);
        initView();
    }

    private void initView() {

        // chosencImg is not reset here, so it keeps whatever state the layout gives it.
        chosenbImg.setChecked(false);
        chosenaImg.setChecked(false);

        // With the credit flag off, the xyLay row is disabled and greyed, so tapping the row no
        // longer checks chosencImg.
        if (!sp.getCreditOpenBike()) {
            xyLay.setEnabled(false);
            xyLay.setClickable(false);
            xy_firTv.setTextColor(Color.parseColor("#ff999999"));
        } else {
            xyLay.setEnabled(true);
            xyLay.setClickable(true);
            xy_firTv.setTextColor(Color.parseColor("#ff343434"));
        }

        chosenaImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Checking this option clears the other two. Each setChecked(false) fires that
                // box's own listener, which hides the keyboard before this listener goes on.
                if (isChecked == true) {
                    chosenbImg.setChecked(false);
                    chosencImg.setChecked(false);
                    et_cardNo.setEnabled(true);
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                // Reads the box's current state rather than isChecked, so the keyboard is toggled
                // only while this option stays selected and is otherwise hidden.
                if(chosenaImg.isChecked()==true){

                    et_cardNo.setFocusable(true);
                    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                }else{
                    imm.hideSoftInputFromWindow(et_cardNo.getWindowToken(),0);
                }
            }
        });

        chosenbImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // This option does not use a card number, so the field is disabled while it is
                // selected.
                if (isChecked == true) {
                    chosenaImg.setChecked(false);
                    chosencImg.setChecked(false);
                    et_cardNo.setEnabled(false);
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                // When this box has just become checked, chosenaImg has already been cleared
                // above, so the keyboard is hidden.
                if(chosenaImg.isChecked()==true && isChecked){

                    et_cardNo.setFocusable(true);
                    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                }else{
                    imm.hideSoftInputFromWindow(et_cardNo.getWindowToken(),0);
                }
            }
        });

        chosencImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Same exclusion as the other two boxes. The card field is disabled, and
                // inputPwdDialog later clears cardNo for this option.
                if (isChecked == true) {
                    chosenaImg.setChecked(false);
                    chosenbImg.setChecked(false);
                    et_cardNo.setEnabled(false);
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                if(chosenaImg.isChecked()==true && isChecked){

                    et_cardNo.setFocusable(true);
                    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                }else{
                    imm.hideSoftInputFromWindow(et_cardNo.getWindowToken(),0);
                }
            }
        });

        // The watcher is attached before any prefill below, so a card number passed in the intent
        // is grouped with spaces like typed input.
        setCardNoInputStyle();
        // This local variable shadows the cardNo field, which stays unset until confirm reads the
        // text box.
        String cardNo = getIntent().getStringExtra("cardNo");
        if (!TextUtils.isEmpty(cardNo)) {
            chosenbImg.setChecked(false);
            // A prefilled number selects the card option, and its listener then enables the field
            // and clears the other boxes.
            chosenaImg.setChecked(true);
            et_cardNo.setText(cardNo);
        }

    }

    /**
     * Reformats the card field on each edit into four-character groups and keeps the cursor after
     * the same digit.
     */
    private void setCardNoInputStyle() {
        et_cardNo.addTextChangedListener(new TextWatcher() {
            // Watcher state shared between the three callbacks of one edit: the lengths before and
            // after, a re-entry flag, the text copy and the count of spaces before the edit.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The buffer receives the new text here after beforeTextChanged emptied it, so it
                // holds only the current contents.
                onTextLength = s.length();
                buffer.append(s.toString());
                // Formatting runs only when the length changed and exceeds 3. The isChanged test
                // also absorbs the nested callback caused by setText below: that call resets the
                // flag and returns, so the nested afterTextChanged does nothing.
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                // Counts the spaces before the edit, so afterTextChanged can tell whether a new
                // group separator was added.
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // Cursor position taken from the widget before the text is rebuilt.
                    location = et_cardNo.getSelectionEnd();
                    int index = 0;
                    // Removes every space first. index only advances when no character was
                    // deleted, so consecutive spaces are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Inserts while the buffer grows, so the indices 4, 9, 14 and 19 are the
                        // places for groups of four. For example, "12345" becomes "1234 5".
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Moves the cursor past a newly added separator. For example, typing the fifth
                    // digit into "1234" gives location 5, one new space, and location 6, which is
                    // after the "5".
                    if (konggeNumberC > konggeNumberB) {
                        if (location == 5 || location == 10 || location == 15
                                || location == 20) {
                            location++;
                        }
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor to the rebuilt text, which can be shorter than the old one
                    // once spaces are dropped.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText re-enters this watcher; the isChanged handling in onTextChanged
                    // stops that nested pass from reformatting again.
                    et_cardNo.setText(str);
                    Editable etable = et_cardNo.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The spinner is created once and reused; it is not cancelable, so only a Handler reply or
        // onActivityResult dismisses it.
        if (pdWaiting == null) {
            pdWaiting = new ProgressDialog(this);
            pdWaiting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdWaiting.setMessage("正在处理，请稍等...");
            pdWaiting.setCancelable(false);
            pdWaiting.show();
        } else {
            pdWaiting.setMessage("正在处理，请稍等...");
            pdWaiting.show();
        }
        // The balance is queried on every resume. Android delivers onActivityResult before
        // onResume, so after a recharge isPayResult is already true when this reply arrives.
        httpManager.queryGaInfo(sp.getUsername());

    }


    /**
     * The Handler is created with the activity, so it uses the main looper and may update views
     * directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {

                case HttpTradeConstant.MSG_SERVER_ERROR:
                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }

                    // Concatenation turns a null obj into the text "null" instead of throwing.
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;
                case HttpTradeConstant.OPENRENTACCOUNT://开通成功

                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }

                    // Marks the rent status locally before the dialog appears.
                    sp.setRentStatus("00");
                    showResultAndDosomething(RentOpenActivity.this, "开通成功！", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            // A pending "rentbike" action is consumed and leads on to
                            // GreenAccountActiveActivity without finishing this screen; otherwise
                            // the screen closes.
                            if (sp.getUserAction().equals("rentbike")) {
                                sp.setUserAction("");
                                Intent toActiveIntent = new Intent();
                                toActiveIntent.setClass(RentOpenActivity.this, GreenAccountActiveActivity.class);
                                startActivity(toActiveIntent);
                            } else {
                                finish();
                            }
                        }
                    });
                    break;
                case HttpTradeConstant.OPENRENTCARD://开通成功

                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }

                    // Same handling as OPENRENTACCOUNT for the card-based opening reply.
                    sp.setRentStatus("00");
                    showResultAndDosomething(RentOpenActivity.this, "开通成功！", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            if (sp.getUserAction().equals("rentbike")) {
                                sp.setUserAction("");
                                Intent toActiveIntent = new Intent();
                                toActiveIntent.setClass(RentOpenActivity.this, GreenAccountActiveActivity.class);
                                startActivity(toActiveIntent);
                            } else {
                                finish();
                            }
                        }
                    });
                    break;
                case HttpTradeConstant.EARNEST_MONEY:

                    // Keeps the spinner showing while the payment for the returned payId is
                    // queried.
                    if (pdWaiting == null) {
                        pdWaiting = new ProgressDialog(RentOpenActivity.this);
                        pdWaiting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        pdWaiting.setMessage("正在处理，请稍等...");
                        pdWaiting.setCancelable(false);
                        pdWaiting.show();
                    } else {
                        pdWaiting.setMessage("正在处理，请稍等...");
                        pdWaiting.show();
                    }
                    EarnestMoneyBean earnestMoneyBean = (EarnestMoneyBean) msg.obj;
                    String payId = earnestMoneyBean.getPayId();
                    manager.queryPay(payId, RentOpenActivity.this);
                    break;
                case HttpTradeConstant.ERR_RENTOPEN_CONFIRM:

                    // Resends the opening request with the payPwd and cardNo saved at confirm
                    // time.
                    if (pdWaiting == null) {
                        pdWaiting = new ProgressDialog(RentOpenActivity.this);
                        pdWaiting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        pdWaiting.setMessage("正在处理，请稍等...");
                        pdWaiting.setCancelable(false);
                        pdWaiting.show();
                    } else {
                        pdWaiting.setMessage("正在处理，请稍等...");
                        pdWaiting.show();
                    }

                    manager.openBikeByGAccount(sp.getUsername(), payPwd,
                            cardNo);
                    break;

                case RequestConstant.GA_GET_RECHARGE_FEE:
                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }
                    // The fee list goes to OrderPayActivity, and its result arrives in
                    // onActivityResult as REQUEST_RECHARGE.
                    ArrayList<PayFeeInfo> infos = (ArrayList<PayFeeInfo>) msg.obj;
                    Intent intent = new Intent(RentOpenActivity.this, OrderPayActivity.class);
                    Bundle bundle = new Bundle();
                    // Records where the payment started before OrderPayActivity reads the same
                    // preferences.
                    sp.setPayFromeC("ZXC");
                    bundle.putParcelableArrayList("payfeeinfolist", infos);
                    bundle.putString("amt", "20000");
                    intent.putExtra("payfee", bundle);
                    startActivityForResult(intent, IntentConstant.REQUEST_RECHARGE);
                    break;

                case RequestConstant.GA_PAY_ORDER:

                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }

                    GaPayBean gaPayBean = (GaPayBean) msg.obj;
                    String gaPayId = gaPayBean.getPayId();
                    // Follows the order reply with a payment status query on the user manager.
                    httpManager.queryPay(gaPayId, RentOpenActivity.this);
                    break;
                case RequestConstant.GA_INFO_QUERY:
                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }

                    GaInfoBean bean = (GaInfoBean) msg.obj;
                    // The amount text is scaled by 100; for example, "15000" gives 150, which is
                    // below 200. A non-numeric or null amt makes Float.parseFloat throw.
                    Float balance_ga = Float.parseFloat(bean.getAmt());
                    account_balance = balance_ga / 100;
                    // Opening after payment only happens when returning from the REQUEST_RECHARGE
                    // request. The flag is cleared on both branches, so later balance refreshes do
                    // not retry.
                    if(isPayResult){
                        // A balance of at least 200 after payment repeats the opening request with
                        // the saved password and card number; otherwise the user is told the
                        // payment is still processing.
                        if (account_balance>=200) {
                            if (pdWaiting == null) {
                                pdWaiting = new ProgressDialog(RentOpenActivity.this);
                                pdWaiting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                pdWaiting.setMessage("正在处理，请稍等...");
                                pdWaiting.setCancelable(false);
                                pdWaiting.show();
                            } else {
                                pdWaiting.setMessage("正在处理，请稍等...");
                                pdWaiting.show();
                            }
                            manager.openBikeByGAccount(sp.getUsername(), payPwd,
                                    cardNo);

                            isPayResult=false;
                        }else
                        {
                            showResult("银联支付处理中，请稍后再试");
                            isPayResult=false;
                        }

                    }

                    break;


            }
        }
    };

    /**
     * Bound to the three option rows, the back button, confirm and the agreement link; a row tap
     * checks its box and so runs that box's listener.
     */
    @OnClick({R.id.cardLay, R.id.gaLay, R.id.xyLay,R.id.backBtn, R.id.confirmBtn, R.id.protocolTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardLay:
                 chosenaImg.setChecked(true);
                break;
            case R.id.gaLay:
                chosenbImg.setChecked(true);

                break;
            case R.id.xyLay:
                chosencImg.setChecked(true);
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.confirmBtn:
                if (chosenaImg.isChecked()) {
                    // Spaces added by the watcher are removed before validation and before the
                    // number is stored for the request.
                    cardNo = et_cardNo.getText().toString().trim().replace(" ", "");
                    if (TextUtils.isEmpty(cardNo)) {
                        showResult("请输入实体卡号");
                        return;
                    }

                    // A leading "3150" is dropped before the length check; for example,
                    // "315012345678" becomes "12345678", which has length 8 and passes.
                    if (cardNo.startsWith("3150")) {
                        cardNo = cardNo.substring(4, cardNo.length());
                    }

                    // Accepts only 8, 16 or 19 characters after the prefix is dropped; other
                    // lengths show an error and stop here.
                    if (cardNo.length() != 8 && cardNo.length() != 16
                            && cardNo.length() != 19) {
                        showResult("请确认输入的卡号是否有误");
                        return;
                    }

                }


                // The option check comes after the card check, so the card option has already been
                // validated at this point.
                if (!(chosenaImg.isChecked() || chosenbImg.isChecked() || chosencImg.isChecked())) {
                    ToastUtils.showToast(RentOpenActivity.this, "请选择开通方式", ToastUtils.LENGTH_SHORT);
                    return;
                }

                if (!checkImg.isChecked()) {
                    ToastUtils.showToast(RentOpenActivity.this, "请先阅读并同意条款", ToastUtils.LENGTH_SHORT);
                    return;
                }

                // All checks have passed, so the password dialog starts the server step.
                inputPwdDialog();
                break;

            case R.id.protocolTxt:
                showOpenDialog();
                break;
        }
    }

    /**
     * Collects the payment password and picks the request from the option and the last known
     * balance.
     */
    private void inputPwdDialog() {

        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(
                this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        // Stored in a field, because later Handler cases resend it without showing
                        // the dialog again.
                        payPwd = builder.contentView.getText().toString().trim();

                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码");
                            return;
                        }
                        // matches() needs the whole string to match, so only exactly six digits
                        // pass; "12345" and "12345a" are rejected.
                        if (!payPwd.matches("\\d{6}$")) {
                            showResult("支付密码为6位数字");
                            return;
                        }

                        // The chosencImg option sends openBikeByGAccount1 with an empty card
                        // number, shows no spinner and returns before the dialog is dismissed.
                        if(chosencImg.isChecked()){
                            cardNo="";
                            manager.openBikeByGAccount1(sp.getUsername(), payPwd,
                                    cardNo);
                            return;
                        }

                        // Any option other than the card option sends an empty card number.
                        if (!chosenaImg.isChecked()) {
                            cardNo="";
                        }

                        // The card option opens directly whatever the balance; the other option
                        // needs at least 200, otherwise it goes through the recharge flow.
                        if ( chosenaImg.isChecked() || account_balance >= 200) {
                            if (pdWaiting == null) {
                                pdWaiting = new ProgressDialog(RentOpenActivity.this);
                                pdWaiting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                pdWaiting.setMessage("正在处理，请稍等...");
                                pdWaiting.setCancelable(false);
                                pdWaiting.show();
                            } else {
                                pdWaiting.setMessage("正在处理，请稍等...");
                                pdWaiting.show();
                            }
                            manager.openBikeByGAccount(sp.getUsername(), payPwd,
                                    cardNo);

                        } else {

                            if (pdWaiting == null) {
                                pdWaiting = new ProgressDialog(RentOpenActivity.this);
                                pdWaiting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                pdWaiting.setMessage("正在处理，请稍等...");
                                pdWaiting.setCancelable(false);
                                pdWaiting.show();
                            } else {
                                pdWaiting.setMessage("正在处理，请稍等...");
                                pdWaiting.show();
                            }
                            // The fee list reply reaches GA_GET_RECHARGE_FEE, which starts the
                            // payment screen.
                            httpManager.getRechargeFeeList("01");//获取充值信息列表

                        }
                        builder.dialog.dismiss();
                        break;
                    // Opens the password reset screen and closes this dialog without sending
                    // anything.
                    case R.id.tv_forget_pwd:
                        Intent intent = new Intent();
                        intent.setClass(RentOpenActivity.this, ResetPayPwdActivity.class);
                        startActivity(intent);

                        builder.dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }).show();

        // Shows the keyboard after a 200 ms delay on a Timer thread; cancel() inside run() ends
        // that thread after one call.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);// wait 200 milliseconds before execution.

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dismisses the spinner for every request code, because the returning screen ends any wait
        // started here.
        if (pdWaiting != null) {
            pdWaiting.dismiss();
        }

        switch (requestCode) {
            case IntentConstant.REQUEST_RECHARGE:
                // Sets the flag whatever the resultCode, so a cancelled payment also leads to one
                // balance check and, if the balance is too low, to the "processing" message.
                isPayResult = true;
                break;
            default:
                break;
        }

    }

    /**
     * Shows the agreement page and lets its two buttons decide the state of the agreement box.
     */
    private void showOpenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        // The custom layout replaces the window content only after show().
        dialog.show();
        View view = LayoutInflater.from(this).inflate(
                R.layout.opendialog, null);
        Window window = dialog.getWindow();
        window.setContentView(view);

        WebView webView = (WebView) view.findViewById(R.id.webView);
        // The page address is built from RequestConst's base URL and a fixed path.
        webView.loadUrl(RequestConst.getURL() + "/upload/news/static/rent.html");

        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        registerTv.setTextColor(getResources().getColor(R.color.orange));

        tv_title.setText("自行车开通协议");

        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Declining the agreement clears the box, so confirm stays blocked.
                dialog.cancel();
                checkImg.setChecked(false);
            }
        });

        registerTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Accepting the agreement checks the box, which is one of the conditions for
                // confirm.
                dialog.cancel();
                checkImg.setChecked(true);
            }
        });

    }

}
