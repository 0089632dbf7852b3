/*
 * Shows a refund (withdrawal) form that sends money from the user's green account balance to
 * either an Alipay account or a bank card (sent as bank name "CCB"). onCreate builds one tab per
 * entry in the stored refund-sort list and preselects the first; tab clicks call initView, which
 * records the chosen channel in bankName and restyles the tabs. Requests to UserHttpManager answer
 * through mHandler, which loads refund reasons, the balance and the success result. When a
 * "merchantSeq" extra is present the amount field is hidden and no balance is queried. The confirm
 * button validates input, then inputPwdDialog asks for a six-digit payment password before
 * withdrawAll is sent.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.PixelUtils;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WithdrawNewActivity extends BaseActivity{
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.bt_withdraw_all)
    Button btWithdrawAll;
    @BindView(R.id.et_amt)
    EditText etAmt;
    @BindView(R.id.ar_withdrawAmt)
    AutoRelativeLayout arWithdrawAmt;
    @BindView(R.id.et_input_username)
    EditText etInputUsername;
    @BindView(R.id.et_input_cardnum)
    EditText etInputCardnum;
    @BindView(R.id.tv_other_way)
    TextView tvOtherWay;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.tv_amt)
    TextView tvAmt;
    @BindView(R.id.tv_withdraw_tip)
    TextView tv_withdraw_tip;
    @BindView(R.id.s_refundreason)
    Spinner refundReasonSpinner ;
    @BindView(R.id.tv_greenrefundsLimit)
    TextView tv_greenrefundsLimit;

    @BindView(R.id.al_titlesth)
    AutoLinearLayout al_titlesth;

    private ProgressDialog progressDialog;
    private UserSp sp;
    private UserHttpManager manager;
    /**
     * Bank name sent to the server for card refunds and compared against bankName to pick card
     * formatting and hints.
     */
    private static final String UNIONPAY = "CCB";
    private static final String ALIPAY = "alipay";
    /**
     * Null until a tab is chosen through initView; confirm rejects a null value.
     */
    private String bankName;
    /**
     * Balance in yuan, 0 until the GA_INFO_QUERY reply arrives.
     */
    private float gaBalance;
    private String userName;
    private String cardNum;
    private String amt;
    private String payPwd;
    /**
     * Non-null only when started with a "merchantSeq" extra, which switches the screen to merchant
     * mode for the whole activity.
     */
    private String merchantSeq;

    private ArrayAdapter<String> refundReasonAdpter;
    /**
     * Spinner entries; index 0 is always the prompt added in the handler, real reasons follow.
     */
    private List<String> refundReason = new ArrayList<>();
    /**
     * Reason text sent with withdrawAll; stays null if the spinner listener has not fired yet.
     */
    private String selectedRefundReason;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawnew);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        // The manager posts its results to mHandler, so the handler must already exist; as a field
        // initializer it does.
        manager = new UserHttpManager(this, mHandler);
        // The reply arrives as message 12 and fills the refund reason spinner.
        manager.getSysParams();
        merchantSeq = getIntent().getStringExtra("merchantSeq");
        // The stored value is a comma-separated list of tab keys such as
        // "refund_alipay,refund_ccb"; its order sets the tab order and the first key picks the
        // initial channel.
        String[] refundsort = sp.getRefundSort().split(",");
        if(!StringUtils2.isNull(sp.getRefundSort())){
            for(int i = 0;i<refundsort.length;i++){
                al_titlesth.addView(makeRefundTab(refundsort[i],i));
            }
                if("refund_alipay".equals(refundsort[0])){
                    initView(ALIPAY,0);
                } else if("refund_ccb".equals(refundsort[0])){
                    initView(UNIONPAY,0);
                }
        }
        etInputCardnum.addTextChangedListener(textWatcher);  //银行卡号自动加空格
        // The limit text is stored as HTML and rendered with its markup.
        tv_greenrefundsLimit.setText(Html.fromHtml(sp.getGreenRefundsLimit()));
    }

    /**
     * Builds one channel tab: only "refund_alipay" and "refund_ccb" get a label and click
     * behavior, and position 0 starts in the selected style. The position is later used as the
     * child index in al_titlesth, so tabs must be added in order.
     */
    private View makeRefundTab(String refundType,final int position) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(PixelUtils.dip2px(this, 100),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.setMargins(PixelUtils.dip2px(this, 15), 0, 0, 0);
        View view = LayoutInflater.from(this).inflate(R.layout.item_withdrawnew,null);
        TextView tv_adview = (TextView) view.findViewById(R.id.tv_withdraw);
        if("refund_alipay".equals(refundType)){
            tv_adview.setText("支付宝退款");
        } else if("refund_ccb".equals(refundType)){
            tv_adview.setText("银行卡退款");
        }
        if(position==0){
            tv_adview.setBackgroundResource(R.drawable.btn_wdn_choose);
            tv_adview.setTextColor(getResources().getColor(R.color.orange));
        } else{
            tv_adview.setBackgroundResource(R.drawable.btn_wdn_unchoose);
            tv_adview.setTextColor(getResources().getColor(R.color.white));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("refund_alipay".equals(refundType)){
                    initView(ALIPAY,position);
                } else if("refund_ccb".equals(refundType)){
                    initView(UNIONPAY,position);
                }
            }
        });
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is dismissed by the handler on the GA_INFO_QUERY reply or on an error
        // message.
        if (merchantSeq == null) {//只有普通提现才会去查询钱包余额，商户提现不需要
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
            // Runs on every resume, so the balance is refreshed after returning from other
            // screens.
            manager.queryGaInfo(sp.getUsername());
        }
    }

    @OnClick({R.id.backBtn, R.id.bt_withdraw_all, R.id.ar_withdrawAmt, R.id.bt_confirm, R.id.tv_other_way})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.backBtn) {
           finish();
        } else if (i == R.id.tv_other_way) {
            Intent intent = new Intent();
            intent.setClass(this, WithdrawAlipayActivity.class);
            startActivity(intent);
        } else if (i == R.id.bt_confirm) {
            userName = etInputUsername.getText().toString().trim();
            // Alipay accounts are kept as typed; card numbers lose the grouping spaces added by
            // textWatcher.
            if(ALIPAY.equals(bankName)){
                cardNum = etInputCardnum.getText().toString().trim();
            } else {
                //银行卡号去掉所有的空格
                cardNum = etInputCardnum.getText().toString().trim().replace(" ", "");
            }
            amt = etAmt.getText().toString().trim();
            // In merchant mode the amount is not entered, so only channel, name and account are
            // required.
            if(merchantSeq == null){//只有普通提现才需要输入金额
                // Emptiness and the number's form are checked first so parseFloat never fails. Then
                // come the balance limit, at most two decimals (fen) and a nonzero amount.
                if (bankName == null || bankName.isEmpty() || userName.isEmpty() || cardNum.isEmpty() || amt.isEmpty()) {
                    showResult("输入内容不能为空");
                }else if (!amt.matches("\\d+\\.?\\d*|\\.\\d+")) {
                    showResult("请输入正确的退款金额");
                }else  if (gaBalance < Float.parseFloat(amt)){
                    showResult("金额超过绿色账户余额");
                }else if(Utils.checkDecimal(Float.parseFloat(amt))>2) {
                    showResult("金额单位最小为分");
                }else if(0 == Float.parseFloat(amt)){
                    showResult("请输入正确的退款金额");
                }else {
                    inputPwdDialog();
                }
            }else {
                if (bankName == null || bankName.isEmpty() || userName.isEmpty() || cardNum.isEmpty()) {
                    showResult("输入内容不能为空");
                } else {
                    inputPwdDialog();
                }
            }
        } else if (i == R.id.bt_withdraw_all) {  //提取全部金额
            // Fills in the float balance as text, e.g. 123.45 becomes "123.45"; before the balance
            // loads this gives "0.0", which the zero check rejects.
            etAmt.setText("" + gaBalance);
        }
    }

    /**
     * Switches the form to a channel: clears the account field, resets all tabs to unselected,
     * then highlights the tab at index and sets hints, label, input type and tip for that channel.
     * Each tab's root must be a RelativeLayout whose first child is the title TextView.
     */
    private void initView(String bankName,int index) {
        this.bankName = bankName;
        if(merchantSeq!=null){
            arWithdrawAmt.setVisibility(View.GONE);//为商户提现，不显示转出金额
        } else{
            arWithdrawAmt.setVisibility(View.VISIBLE);//为普通提现，显示转出金额
        }
        // Clearing first stops a card number formatted with spaces from staying in the field when
        // switching to Alipay, or the reverse.
        etInputCardnum.setText("");
        hideAllView();
        if(al_titlesth.getChildCount()>0){
            RelativeLayout rl_titlesth = (RelativeLayout) al_titlesth.getChildAt(index);
            TextView tvTitle = (TextView) rl_titlesth.getChildAt(0);
            Utils.setHint(etInputUsername, "请输入本人姓名(与实名信息一致)", 12);
            if (ALIPAY.equals(bankName)) {
                Utils.setHint(etInputCardnum, "请输入本人支付宝账号", 12);
                tvAccount.setText("支  付  宝");
                // Alipay accounts may contain letters, so plain text input is used; card numbers
                // are digits only.
                etInputCardnum.setInputType(InputType.TYPE_CLASS_TEXT);
                tv_withdraw_tip.setText("您的款项将在您退款后，3-7个工作日内退到您的支付宝账户。");
            } else if (UNIONPAY.equals(bankName)) {
                Utils.setHint(etInputCardnum, "请输入本人的银行卡号", 12);
                tvAccount.setText("银行卡号");
                etInputCardnum.setInputType(InputType.TYPE_CLASS_NUMBER);
                tv_withdraw_tip.setText("您的款项将在您退款后，3-7个工作日内退到您的银行卡账户。");
            }
            tvTitle.setTextColor(getResources().getColor(R.color.orange));
            tvTitle.setBackgroundResource(R.drawable.btn_wdn_choose);}
    }

    /**
     * Shows the password dialog; its buttons close it, submit, or open the reset-password screen
     * with a "resetpaypwd" extra.
     */
    private void inputPwdDialog() {
        SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_back) {
                    builder.dialog.dismiss();
                } else if (i == R.id.tv_confirm) {
                    payPwd = builder.contentView.getText().toString().trim();
                    if (payPwd.isEmpty()) {
                        showResult("请输入支付密码");
                    }else if(!payPwd.matches("\\d{6}$")){
                        showResult("支付密码为6位数字");
                    }else {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(WithdrawNewActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setMessage("正在处理...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        } else {
                            progressDialog.setMessage("正在处理...");
                            progressDialog.show();
                        }
                        if(merchantSeq == null){ //正常提现
                            // Converts yuan to fen with rounding: "12.34" times 100 may give
                            // 1233.999..., adding 0.5 and truncating yields 1234.
                            LogUtil.e("WithdrawActivity","amt:"+(long)((Double.parseDouble(amt) * 100) + 0.5));
                            manager.withdrawAll("",""+(long)((Double.parseDouble(amt) * 100) + 0.5),sp.getUsername(), userName, cardNum, bankName, payPwd,selectedRefundReason);
                        } else{
                            //商户提现  商户提现不传金额
                            manager.withdrawAll(merchantSeq,"",sp.getUsername(), userName, cardNum, bankName, payPwd,selectedRefundReason);
                        }
                        builder.dialog.dismiss();
                    }
                } else if (i == R.id.tv_forget_pwd) {

                    Intent intent = new Intent();
                    intent.setClass(WithdrawNewActivity.this, ResetPayPwdActivity.class);
                    intent.putExtra("resetpaypwd", "resetpaypwd");
                    startActivity(intent);
                    builder.dialog.dismiss();
                }
            }
        }).show();
        //200毫秒后弹起键盘
        Timer timer = new Timer();
        // Waits 200 ms so the dialog is on screen before the keyboard is requested; the timer
        // cancels itself after one run so its thread ends.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);
    }

    /**
     * Groups card digits as "1234 5678 9012 3456 789" while typing. beforeTextChanged counts the
     * old spaces, onTextChanged copies the new text and decides whether to reformat, and
     * afterTextChanged rebuilds the text and moves the cursor.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        private char[] tempChar;

        int beforeTextLength = 0;

        int onTextLength = 0;

        // Also guards against reentry: setText inside afterTextChanged fires these callbacks again
        // while this is true, so the nested onTextChanged resets it and the nested
        // afterTextChanged does nothing.
        boolean isChanged = false;

        int location = 0;

        private StringBuffer buffer = new StringBuffer();

        // Number of spaces in the text before the current edit.
        int konggeNumberB = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextLength = s.length();
            buffer.append(s.toString());
            // Skips reformatting when the length did not change or the text has three or fewer
            // characters, since no space is needed yet.
            if (onTextLength == beforeTextLength || onTextLength <= 3
                    || isChanged) {
                isChanged = false;
                return;
            }
            isChanged = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            beforeTextLength = s.length();
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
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
                location = etInputCardnum.getSelectionEnd();
                int index = 0;
                // Removes every space so grouping always starts from the bare digits; the index
                // only advances when nothing was deleted.
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == ' ') {
                        buffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }
                index = 0;
                int konggeNumberC = 0;
                //当账户类型为支付宝的时候，不用做格式限制
                if (!ALIPAY.equals(bankName)) {
                    while (index < buffer.length()) {
                        // After each insert the buffer grows by one, so spaces fall at 4, 9, 14
                        // and 19, giving groups of four; longer numbers get no more spaces after
                        // the fourth.
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }
                }
                // If a space was added just before the cursor, the cursor jumps past it: typing
                // the fifth digit of "6228" gives "6228 1" and moves the cursor from 5 to 6.
                if (konggeNumberC > konggeNumberB) {
                    if (location == 5 || location == 10 || location == 15 || location == 20) {
                        location++;
                    }
                }
                tempChar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String str = buffer.toString();
                // Clamps the cursor to the rebuilt text, which may be shorter than before once
                // spaces are removed.
                if (location > str.length()) {
                    location = str.length();
                } else if (location < 0) {
                    location = 0;
                }
                etInputCardnum.setText(str);
                Editable etable = etInputCardnum.getText();
                Selection.setSelection(etable, location);
                isChanged = false;
            }
        }
    };

    /**
     * Handles replies posted by UserHttpManager: 0 carries an error message, 12 the system
     * parameters, GA_INFO_QUERY the account info and GA_WITHDRAW a successful refund.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://错误信息
                    if (progressDialog != null) progressDialog.dismiss();
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
                case 12:
                    List<Map<String, String>> sysParam = (List<Map<String, String>>) msg.obj;
                    // The prompt goes first so spinner position 0 means no reason chosen.
                    refundReason.add("请选择退款理由");
                    for(int i = 0;i<sysParam.size();i++){
                        Map<String, String> sysmap = sysParam.get(i);
                        // Only parameters of type "refundReason" become spinner entries; others
                        // are ignored.
                        if("refundReason".equals(sysmap.get("sysParaType"))){
                            refundReason.add(sysmap.get("sysParaValue"));
                        }
                    }
                    String[] reasonarr = refundReason.toArray(new String[refundReason.size()]);
                    refundReasonAdpter = new ArrayAdapter<>(WithdrawNewActivity.this,R.layout.spinner_text_item,reasonarr);
                    refundReasonAdpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    refundReasonSpinner.setAdapter(refundReasonAdpter);
                    refundReasonSpinner.setOnItemSelectedListener(new refundReasonListener());
                    break;
                case RequestConstant.GA_INFO_QUERY:
                    if (progressDialog != null) progressDialog.dismiss();
                    GaInfoBean bean = (GaInfoBean) msg.obj;
                    Float balance_ga = Float.parseFloat(bean.getAmt());
                    // The reply amount is divided by 100 to get yuan, e.g. "12345" becomes 123.45.
                    gaBalance = balance_ga / 100f;
                    if(merchantSeq != null){
                        arWithdrawAmt.setVisibility(View.GONE);
                    }else {
                        arWithdrawAmt.setVisibility(View.VISIBLE);
                        Utils.setHint(etAmt, "输入金额不得超过" + gaBalance + "元", 12);
                    }
                    break;
                case RequestConstant.GA_WITHDRAW://提现成功
                    if (progressDialog != null) progressDialog.dismiss();
                    showResultDialog("退款成功，预计3-7个工作日到账，请到退款列表中查看退款进度");
                    break;
            }
        }
    };

    /**
     * Shows a non-cancelable result dialog whose only button opens the refund record list and
     * closes this screen; any dismissal also finishes the activity.
     */
    private void showResultDialog(String tip) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();

        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.onebtndialog, null);
        window.setContentView(view);

        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText(tip);
        registerTv.setText("完成");

        dialog.setCancelable(false);
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(WithdrawNewActivity.this, WithdrawRecordActivity.class);
                startActivity(intent);
                finish();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Puts every tab in the unselected style so initView can then highlight just one.
     */
    private void hideAllView() {
        if(al_titlesth.getChildCount()>0){
        for(int k = 0; k<al_titlesth.getChildCount();k++){
            RelativeLayout rl_titlesth = (RelativeLayout) al_titlesth.getChildAt(k);
            TextView tvTitle = (TextView) rl_titlesth.getChildAt(0);
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                tvTitle.setBackgroundResource(R.drawable.btn_wdn_unchoose);}
        }
    }

    /**
     * Keeps selectedRefundReason in step with the spinner; the empty string means no reason
     * chosen.
     */
    class refundReasonListener implements android.widget.AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
            // The prompt at position 0 counts as no reason.
            selectedRefundReason = i == 0 ? "" : (String) refundReasonSpinner.getSelectedItem();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            selectedRefundReason = "";
        }
    }
}
