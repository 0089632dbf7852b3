/*
 * Collects a withdrawal to an Alipay account: the holder name, the account, a refund reason from a
 * spinner and, when no merchantSeq extra was passed, an amount checked against the balance.
 * UserHttpManager sends the requests and reports back to mHandler, which fills the spinner and
 * shows the balance hint, errors or the success dialog. onClick validates the form, then
 * inputPwdDialog takes a six-digit payment password and calls withdrawAll. It sends either
 * merchantSeq with no amount, or the amount in cents with an empty merchantSeq. One progressDialog
 * is created lazily and shared: starting a request shows it and the result cases dismiss it.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**支付宝提现
 */
public class WithdrawAlipayActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.et_amt)
    EditText etAmt;
    @BindView(R.id.tv_amt)
    TextView tvAmt;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.et_input_username)
    EditText etInputUsername;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.s_refundreason)
    Spinner refundReasonSpinner;
    @BindView(R.id.et_input_cardnum)
    EditText etInputCardnum;
    @BindView(R.id.ar_withdrawAmt)
    AutoRelativeLayout arWithdrawAmt;
    /**
     * Created on first use and reused afterwards. It is shown before queryGaInfo and withdrawAll
     * and dismissed in the handler's success, balance and error cases.
     */
    private ProgressDialog progressDialog;
    private UserHttpManager manager;
    /**
     * Read from the launching intent. When non-null, the withdrawal is sent with it, the amount
     * row is hidden and no balance is queried.
     */
    private String merchantSeq;

    /**
     * Balance in yuan, converted from the cents string in the query result. It stays 0 until that
     * result arrives, so any positive amount fails the balance check before then.
     */
    private float gaBalance;
    private List<String>refundReason=new ArrayList<String>();
    /**
     * These values are captured from the form in onClick and read later by the password dialog
     * when it sends the request.
     */
    private String bankName;
    private String userName;
    private String cardNum;
    private String amt;
    private String payPwd;
    private String selectedRefundReason;

    private ArrayAdapter<String> refundReasonAdpter;

    private UserSp sp;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_alipay);
        ButterKnife.bind(this);
        sp=new UserSp(this);
        // The manager reports to mHandler, so its results reach the main thread's message queue.
        // The system parameter request starts here, before the view setup below.
        manager=new UserHttpManager(this,mHandler);
        manager.getSysParams();
        // Must be read before initView, which uses it to choose the amount row's visibility.
        merchantSeq=getIntent().getStringExtra("merchantSeq");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance and its hint are refreshed each time the activity
        // returns to the foreground.
        if(merchantSeq==null){
            if (progressDialog==null){
                progressDialog=new ProgressDialog(WithdrawAlipayActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("正在处理...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }else {
                progressDialog.setMessage("正在处理...");
                progressDialog.show();
            }
            manager.queryGaInfo(sp.getUsername());
        }
    }

    /**
     * 初始化布局
     */
    private void initView(){
        Utils.setHint(etInputUsername, "请输入开户人姓名(与实名信息一致)",  12);
        Utils.setHint(etInputCardnum, "请输入本人支付宝账号", 12);
        // Visibility is set again when the balance arrives. This first setting covers the time
        // until then.
        if(merchantSeq!=null){
            arWithdrawAmt.setVisibility(View.GONE);
        }else {
            arWithdrawAmt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 输入密码界面
     */
    private void inputPwdDialog(){
        final SettingPwdDialog.Builder builder =new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        payPwd=builder.contentView.getText().toString().trim();
                        if(payPwd.isEmpty()){
                            showResult("请输入支付密码");
                            return;
                        }
                        // matches needs the whole string to match, so only exactly six digits
                        // pass: "123456" is accepted, while "12345" and "1234567" are rejected.
                        if(!payPwd.matches("\\d{6}$")){
                            showResult("支付密码为6位数字");
                            return;
                        }
                        if (progressDialog==null){
                            progressDialog=new ProgressDialog(WithdrawAlipayActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setMessage("正在处理...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        }else {
                            progressDialog.setMessage("正在处理...");
                            progressDialog.show();
                        }
                        if(merchantSeq==null){
                            // Converts yuan to cents, rounding half up. For example, "12.34" gives
                            // 1234.0 + 0.5, truncated to 1234, and "0.1" gives about
                            // 10.000000000000002 + 0.5, truncated to 10. Floating error below half
                            // a cent therefore does not change the result.
                            LogUtil.e("WithdrawAlipayActivity","amt:"+(long)(Double.parseDouble(amt)*100+0.5));
                            manager.withdrawAll("","" + (long)(Double.parseDouble(amt)*100+0.5), sp.getUsername(), userName, cardNum, bankName, payPwd, selectedRefundReason);
                        }else {
                            // With a merchantSeq the amount is sent empty and was never validated.
                            // The request carries merchantSeq instead.
                            manager.withdrawAll(merchantSeq, "", sp.getUsername(), userName, cardNum, bankName, payPwd, selectedRefundReason);
                        }
                        // The dialog closes as soon as the request is sent. Success or failure is
                        // shown later by mHandler.
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_forget_pwd:
                        Intent intent=new Intent();
                        intent.setClass(WithdrawAlipayActivity.this, ResetPayPwdActivity.class);
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();

        // Shows the keyboard 200 ms after the dialog, on the Timer's own thread. Cancelling inside
        // run ends that thread after its single run.
        final Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);
    }

    private void showResultDialog(String tip){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.onebtndialog, null);
        window.setContentView(view);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText(tip);
        registerTv.setText("完成");
        // Not cancelable, so the back key does not close it; only the button or another dismiss
        // call does.
        dialog.setCancelable(false);
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent=new Intent(WithdrawAlipayActivity.this, WithdrawRecordActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Any dismissal finishes the activity, including the one the button triggers, so the user
        // never comes back to this form after a successful withdrawal.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }

    /**
     * Receives UserHttpManager results keyed by message code. It is built as a field while the
     * activity is constructed on the main thread, so handleMessage runs there and may update
     * views.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case RequestConstant.GA_WITHDRAW:
                    if (progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    showResultDialog("退款成功，预计3-7个工作日到账，请到退款列表中查看退款进度");
                    break;
                case RequestConstant.GA_INFO_QUERY:
                    if (progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    GaInfoBean bean=(GaInfoBean)msg.obj;
                    // The amount string is in cents, so "1050" becomes 10.5 yuan. A non-numeric
                    // string throws NumberFormatException here.
                    Float balance_ga=Float.parseFloat(bean.getAmt());
                    gaBalance=balance_ga/100;
                    if (merchantSeq!=null){
                        arWithdrawAmt.setVisibility(View.GONE);
                    } else {
                        arWithdrawAmt.setVisibility(View.VISIBLE);
                        // The hint uses the float's default text, so a balance of 10.5 appears as
                        // "10.5".
                        Utils.setHint(etAmt, "输入金额不得超过"+gaBalance+"元", 12);
                    }
                    break;
                case 0:
                    if (progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    // Turns msg.obj into text by string concatenation, so a null object is shown
                    // as "null".
                    String errMsg=""+msg.obj;
                    showResult(errMsg);
                    break;
                case 12:
                    List<Map<String, String>> sysParam = (List<Map<String, String>>)msg.obj;
                    // Index 0 is a prompt, not a reason. Selecting it stores an empty reason.
                    // Parameters of type "global" are excluded from the list.
                    refundReason.add("请选择退款理由");
                    for (int i=0; i<sysParam.size(); i++) {
                        Map<String, String> sysmap = sysParam.get(i);
                        if (!"global" .equals(sysmap.get("sysParaType"))) {
                            refundReason.add(sysmap.get("sysParaValue"));
                        }
                    }
                    // The adapter receives an array copied from the list at this moment.
                    String[] reasonarr=refundReason.toArray(new String[refundReason.size()]);
                    refundReasonAdpter = new ArrayAdapter<String>(WithdrawAlipayActivity.this, R.layout.spinner_text_item, reasonarr);
                    refundReasonAdpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    refundReasonSpinner.setAdapter(refundReasonAdpter);
                    refundReasonSpinner.setOnItemSelectedListener(new refundReasonListener());
            }
        }
    };
    /**
     * Also receives the clicks forwarded by view binding. bt_withdraw_all has no bound field in
     * this class but is still handled by its id.
     */
    @OnClick({R.id.backBtn, R.id.bt_confirm, R.id.bt_withdraw_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bt_confirm:
                bankName="alipay";
                userName=etInputUsername.getText().toString().trim();
                cardNum=etInputCardnum.getText().toString().trim();
                amt=etAmt.getText().toString().trim();
                // Without merchantSeq the checks run in order and stop at the first failure: an
                // empty field, the amount format, the balance, then more than two from
                // Utils.checkDecimal. Only after all pass is the password asked for.
                if(merchantSeq==null){
                    if(bankName.isEmpty()||userName.isEmpty()||cardNum.isEmpty()||amt.isEmpty()){
                        showResult("输入内容不能为空");
                    }else if(!amt.matches("\\d+\\.?\\d*|\\.\\d+")){
                        showResult("请输入正确的退款金额");
                    }else {
                        // Compared in yuan as floats: with a balance of 10.5, "10.5" passes and
                        // "10.51" is rejected.
                        if(gaBalance<Float.parseFloat(amt)){
                            showResult("金额超过绿色账户余额");
                        }else {
                            if(Utils.checkDecimal(Float.parseFloat(amt))>2){
                                showResult("金额单位最小为分");
                            }else {
                                inputPwdDialog();
                            }
                        }
                    }
                }else {
                    // With merchantSeq the amount row is hidden, so the amount is neither checked
                    // nor sent.
                    if(bankName.isEmpty()||userName.isEmpty()||cardNum.isEmpty()){
                        showResult("输入内容不能为空");
                    }else {
                        inputPwdDialog();
                    }
                }
                break;
            case R.id.bt_withdraw_all:
                // Fills the field with the whole balance as float text, so 10.5 becomes "10.5".
                // Before the balance arrives this gives "0.0".
                etAmt.setText(""+gaBalance);
                break;
        }
    }
    /**
     * Keeps selectedRefundReason in step with the spinner. The field stays null until the spinner
     * first reports a selection.
     */
    class refundReasonListener implements AdapterView.OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Stores the item text, not its position, since the text is what gets sent with the
            // withdraw request. The prompt at position 0 counts as no reason.
            selectedRefundReason=position==0 ? "" : (String)refundReasonSpinner.getSelectedItem();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // Losing the selection counts as giving no reason, the same as choosing the prompt.
            selectedRefundReason="";
        }
    }
}
