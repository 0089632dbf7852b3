/*
 * Collects a refund to a bank card, either of an entered amount from the account balance or, when
 * the starting Intent carries "merchantSeq", of that order. onCreate binds the views, requests
 * system parameters that later fill the reason spinner, and reads merchantSeq. Without
 * merchantSeq, each onResume shows a progress dialog and queries the account, and the reply sets
 * the balance and the amount hint. Confirm validates the fields and opens a six-digit password
 * dialog that calls withdrawAll. Every reply comes back as a Message to mHandler, which dismisses
 * the progress dialog and shows either a success dialog or the error text.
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
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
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

public class WithdrawActivity extends BaseActivity
{

    /**
     * Passed to initView as the bank name on create and whenever the unionpay row is tapped;
     * confirm requires bankName to be nonempty, and it goes to withdrawAll unchanged.
     */
    private static final String UNIONPAY="CCB";

    /**
     * 账户余额
     */
    private float gaBalance;

    /**
     * 商户订单号,退款使用
     */
    private String merchantSeq;

    /**
     * 开户人姓名
     */
    private String userName;

    /**
     * 卡号
     */
    private String cardNum;

    /**
     * 金额
     */
    private String amt;
    /**
     * 交易密码
     */
    private String payPwd;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 退款理由
     */
    private String selectedRefundReason;
    /**
     * Built in onCreate around mHandler, so each request's result arrives as a Message handled
     * there rather than as a return value.
     */
    private UserHttpManager manager;
    private UserSp sp;
    /**
     * Created lazily by onResume or by the password confirm, then reused; every handler case
     * except the spinner one dismisses it if it exists.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.ar_unionpay)
    AutoRelativeLayout arUnionpay;
    @BindView(R.id.backBtn)
    ImageView backBtn;

    @BindView(R.id.bt_withdraw_all)
    Button btWithdrawAll;

    @BindView(R.id.tv_unionpay)
    TextView tvUnionpay;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.view_unionpay)
    View viewUnionpay;
    @BindView(R.id.et_input_username)
    EditText etInputUsername;
    @BindView(R.id.et_input_cardnum)
    EditText etInputCardnum;
    @BindView(R.id.ar_withdrawAmt)
    AutoRelativeLayout arWithdrawAmt;
    @BindView(R.id.et_amt)
    EditText etAmt;

    @BindView(R.id.bt_confirm)
    Button btConfirm;

    @BindView(R.id.tv_other_way)
    TextView tvOtherWay;
    @BindView(R.id.tv_amt)
    TextView tvAmt;

    @BindView(R.id.tv_greenrefundsLimit)
    TextView tv_greenrefundsLimit;

    /**
     * Has no adapter until the system-parameter reply reaches the handler, so selectedRefundReason
     * stays null until then.
     */
    @BindView(R.id.s_refundreason)
    Spinner refundReasonSpinner;
    private ArrayAdapter<String> refundReasonAdpter;
    /**
     * Filled only in the handler, with the prompt at index 0 followed by the parameter values; it
     * is appended to and never cleared.
     */
    private List<String> refundReason=new ArrayList<>();

    /**
     * Replies from UserHttpManager are routed by msg.what; a what with no case is ignored.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case RequestConstant.GA_INFO_QUERY:
                    if (progressDialog != null)
                    {
                        progressDialog.dismiss();
                    }
                    // The reply's amount is text parsed as a float and divided by 100 for the hint
                    // and the limit check, so "12345" gives a balance of 123.45.
                    GaInfoBean bean= (GaInfoBean) msg.obj;
                    Float balance_ga= Float.parseFloat(bean.getAmt());
                    gaBalance =balance_ga / 100;

                    // A merchant-order refund has no amount to enter, so the amount row stays
                    // hidden.
                    if (null!=merchantSeq)
                    {
                        arWithdrawAmt.setVisibility(View.GONE);
                    }else
                    {
                        arWithdrawAmt.setVisibility(View.VISIBLE);
                        Utils.setHint(etAmt,"输入金额不得超过"+gaBalance+"元",12);
                    }
                    break;
                /**
                 * 线下提现
                 */
                case RequestConstant.GA_WITHDRAW:
                    if (progressDialog != null)
                    {
                        progressDialog.dismiss();
                    }
                    showResultDialog("退款成功，预计3-7个工作日到账，请到退款列表中查看退款进度");
                    break;
                case 0:
                    if (progressDialog != null)
                    {
                        progressDialog.dismiss();
                    }
                    // String concatenation turns any obj into text, and a null obj shows as
                    // "null".
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
                case 12:
                    // Each map with a sysParaType other than "global" contributes its sysParaValue
                    // as a spinner item after the prompt.
                    List<Map<String,String>> sysParam= (List<Map<String, String>>) msg.obj;
                    refundReason.add("请选择退款理由");
                    for (int i = 0; i < sysParam.size(); i++) {
                        Map<String,String> sysmap=sysParam.get(i);
                        if (!"global".equals(sysmap.get("sysParaType")))
                        {
                            refundReason.add(sysmap.get("sysParaValue"));
                        }
                    }
                    String[] reasonarr=refundReason.toArray(new String[refundReason.size()]);
                    // The array is taken from the list after the loop, so the items appear in
                    // reply order behind the prompt.
                    refundReasonAdpter=new ArrayAdapter<String>(WithdrawActivity.this,R.layout.spinner_text_item,reasonarr);
                    refundReasonAdpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    refundReasonSpinner.setAdapter(refundReasonAdpter);
                    refundReasonSpinner.setOnItemSelectedListener(new refundReasonListener());
                    break;

            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        sp=new UserSp(this);
        manager=new UserHttpManager(this,mHandler);
        manager.getSysParams();
        // Read before initView because initView uses it to choose whether the amount row is
        // visible.
        merchantSeq=getIntent().getStringExtra("merchantSeq");
        initView(UNIONPAY);
        // The limit text is shown as UserSp returns it, with no formatting.
        tv_greenrefundsLimit.setText(sp.getGreenRefundsLimit());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The balance is queried on every resume, so it is refreshed after coming back from the
        // alipay or password screens.
        if (null==merchantSeq)
        {
            if (progressDialog == null)
            {
                progressDialog = new ProgressDialog(WithdrawActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("正在处理...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else
            {
                progressDialog.setMessage("正在处理...");
                progressDialog.show();
            }
            manager.queryGaInfo(sp.getUsername());
        }
    }

    /**
     * Highlights the unionpay tab and resets the card field, its hints and its input type;
     * removing the watcher before adding it keeps exactly one instance attached across repeated
     * calls.
     */
    private void initView(String bankName)
    {
        this.bankName=bankName;
        if (null!=merchantSeq)
        {
            arWithdrawAmt.setVisibility(View.GONE);
        }else
        {
            arWithdrawAmt.setVisibility(View.VISIBLE);
        }
        etInputCardnum.setText("");
        // Grays the tab first, and the lines below color it again, so the highlight ends up set
        // whichever state it was in.
        hideAllView();
        Utils.setHint(etInputUsername,"请输入开户人姓名(与实名信息一致)",12);
        Utils.setHint(etInputCardnum,"请输入本人的银行卡号",12);
        tvAccount.setText("银行卡号");
        tvUnionpay.setTextColor(getResources().getColor(R.color.orange));
        viewUnionpay.setVisibility(View.VISIBLE);
        etInputCardnum.removeTextChangedListener(textWatcher);
        etInputCardnum.addTextChangedListener(textWatcher);
        etInputCardnum.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @OnClick({R.id.backBtn, R.id.ar_unionpay, R.id.bt_withdraw_all, R.id.ar_withdrawAmt, R.id.bt_confirm, R.id.tv_other_way})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            /**
             * 返回
             */
            case R.id.backBtn:
                finish();
                break;
            /**
             * 全部提现
             */
            case R.id.bt_withdraw_all:
                // Fills in the balance in float text form, for example 123.45, which then goes
                // through the same checks as a typed amount.
                etAmt.setText(""+gaBalance);
                break;
            /**
             * 银联提现
             */
            case R.id.ar_unionpay:
                initView(UNIONPAY);
                break;
            /**
             *其它方式
             */
            case R.id.tv_other_way:
                Intent intent=new Intent();
                intent.setClass(WithdrawActivity.this,WithdrawAlipayActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_confirm:
                amt=etAmt.getText().toString().trim();
                userName=etInputUsername.getText().toString().trim();
                cardNum=etInputCardnum.getText().toString().trim();
                // The watcher inserts spaces every four digits for display, and they are stripped
                // here so only digits are sent.
                cardNum=cardNum.replace(" ","");
                // Without merchantSeq this is a balance withdrawal. The empty check runs before
                // any parseFloat, so an empty amount is never parsed. Then come a numeric check,
                // the balance limit, at most two decimal places and a nonzero amount, in that order.
                if (null==merchantSeq)
                {
                    if (bankName.isEmpty() || userName.isEmpty() || cardNum.isEmpty() || amt.isEmpty())
                    {
                        showResult("输入内容不能为空");
                    }else if (!isNumeric(amt))
                    {
                        showResult("请输入正确的退款金额");
                    }else
                    {
                        if (gaBalance<Float.parseFloat(amt))
                        {
                            showResult("金额超过绿色账户余额");
                        }else
                        {
                            if (Utils.checkDecimal(Float.parseFloat(amt))>2)
                            {
                                showResult("金额单位最小为分");
                            }else
                            {
                                if (0==Float.parseFloat(amt))
                                {
                                    showResult("请输入正确的退款金额");
                                }else
                                {
                                    inputPwdDialog();
                                }
                            }
                        }
                    }
                }else
                {
                    // A merchant-order refund needs no amount, so only the bank, name and card
                    // fields are checked before the password.
                    if (bankName.isEmpty() || userName.isEmpty() || cardNum.isEmpty())
                    {
                        showResult("输入内容不能为空");
                    }else
                    {
                        inputPwdDialog();
                    }
                }
                break;
        }
    }

    /**
     * 输入交易密码弹窗
     */
    private void inputPwdDialog()
    {
        //设置交易密码弹窗
        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(WithdrawActivity.this);
        // The listener handles confirm, forgot-password and back, and builder.contentView holds
        // the typed password.
        builder.create(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    //确认
                    case R.id.tv_confirm:
                        payPwd=builder.contentView.getText().toString().trim();
                        if (payPwd.isEmpty())
                        {
                            showResult("请输入支付密码");
                        }else if (!payPwd.matches("\\d{6}$"))
                        {
                            showResult("支付密码为6位数字");
                        }else
                        {
                            if (progressDialog == null)
                            {
                                progressDialog = new ProgressDialog(WithdrawActivity.this);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.setMessage("正在处理...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            } else
                            {
                                progressDialog.setMessage("正在处理...");
                                progressDialog.show();
                            }
                            // Both calls pass the same user, card, bank, password and reason, and
                            // differ only in the order number and amount arguments.
                            if (null==merchantSeq)
                            {
                                // Yuan are turned into whole cents by adding 0.5 and truncating,
                                // which absorbs double error: "19.99" gives 1998.9999999999998 +
                                // 0.5, truncated to 1999.
                                LogUtil.e("WithdrawActivity","amt:"+(long)(Double.parseDouble(amt)*100+ 0.5));
                                manager.withdrawAll("",""+(long)(Double.parseDouble(amt)*100+ 0.5),sp.getUsername(),userName,cardNum,bankName,payPwd,selectedRefundReason);
                            }else
                            {
                                // Passes merchantSeq with an empty amount string, the opposite of
                                // the balance call above it.
                                manager.withdrawAll(merchantSeq,"",sp.getUsername(),userName,cardNum,bankName,payPwd,selectedRefundReason);
                            }
                            // Closed only after a valid password has been sent, so an invalid
                            // entry leaves the dialog open for another try.
                            builder.dialog.dismiss();
                        }
                        break;
                    //忘记密码
                    case R.id.tv_forget_pwd:
                        Intent intent=new Intent();
                        intent.setClass(WithdrawActivity.this, ResetPayPwdActivity.class);
                        intent.putExtra("resetpaypwd","resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                    //返回
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();
        //默认打开键盘
        Timer timer=new Timer();
        // Runs once after 200 ms on the Timer's own thread and then cancels that timer, so no
        // thread is left running.
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                builder.showKeyboard();
                timer.cancel();
            }
        },200);
    }

    /**
     * Both the button and any dismissal finish the activity; the button first opens
     * WithdrawRecordActivity, and setCancelable(false) keeps Back from closing the dialog.
     */
    private void showResultDialog(String tip)
    {
        final android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(this);
        final android.support.v7.app.AlertDialog dialog=builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view= LayoutInflater.from(this).inflate(R.layout.onebtndialog,null);
        // The inflated layout replaces the dialog's content after show(), so the views are looked
        // up in this inflated view and not in the activity.
        window.setContentView(view);
        TextView registerTv= (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv= (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText(tip);
        registerTv.setText("完成");
        dialog.setCancelable(false);
        registerTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                Intent intent=new Intent(WithdrawActivity.this,WithdrawRecordActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                finish();
            }
        });
    }

    /**
     * Accepts whatever Float.parseFloat accepts, so forms such as "1e2" pass and are then checked
     * as 100.
     */
    private boolean isNumeric(String s)
    {
        try
        {
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * Grays the unionpay label and hides its underline.
     */
    private void hideAllView()
    {
        tvUnionpay.setTextColor(getResources().getColor(R.color.gray_text));
        viewUnionpay.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the card number in groups of four digits. beforeTextChanged records the old length and
     * space count, onTextChanged copies the new text and decides whether to reformat, and
     * afterTextChanged rebuilds the text and cursor. Its own setText fires the callbacks again,
     * and isChanged makes that nested pass skip formatting.
     */
    private TextWatcher textWatcher=new TextWatcher()
    {
        int beforeTextLength=0;
        int onTextLength=0;
        boolean isChanged=false;
        int location=0;
        private char[] tempChar;
        private StringBuffer buffer=new StringBuffer();
        int konggeNumberB=0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            onTextLength=s.length();
            buffer.append(s.toString());
            // A user edit sets isChanged when the length changed and exceeds 3; during the nested
            // pass from setText, isChanged is already true, so it flips to false and
            // afterTextChanged does nothing.
            if(onTextLength!=beforeTextLength && onTextLength>3 && !isChanged){
                isChanged=true;
            }else{
                isChanged=false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            beforeTextLength=s.length();

            // buffer is cleared here so onTextChanged leaves it holding only the new text.
            if(buffer.length()>0){
                buffer.delete(0,buffer.length());
            }
            konggeNumberB=0;
            for(int i=0;i<s.length();i++){
                if(s.charAt(i)==' '){
                    konggeNumberB++;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            if(isChanged){
                location=etInputCardnum.getSelectionEnd();
                int index=0;
                // All spaces are removed first, so digits are regrouped from scratch after inserts
                // or deletes in the middle.
                while(index<buffer.length()){
                    if(buffer.charAt(index)==' '){
                        buffer.deleteCharAt(index);
                    }else{
                        index++;
                    }
                }

                index=0;
                int konggeNumberC=0;
                while(index<buffer.length()){
                    // Spaces go at indexes 4, 9, 14 and 19 of the growing string, so "12345678"
                    // becomes "1234 5678" and digits past the twentieth are not grouped.
                    if(index==4 || index==9 || index==14 || index==19){
                        buffer.insert(index,' ');
                        konggeNumberC++;
                    }
                    index++;
                }

                // Moves the cursor past a newly added space: typing the fifth digit of "1234"
                // leaves the cursor at 5, and with the text now "1234 5" it moves to 6.
                if(konggeNumberC>konggeNumberB){
                    if(location==5 || location==10 || location==15 || location==20){
                        location++;
                    }
                }

                tempChar=new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String str=buffer.toString();
                // Keeps the cursor within 0 and the new length before it is applied to the
                // reformatted text.
                if(location>str.length()){
                    location=str.length();
                }else if(location<0){
                    location=0;
                }

                etInputCardnum.setText(str);
                Editable etable=etInputCardnum.getText();
                Selection.setSelection(etable, location);
                // Resets the flag after the nested setText pass, so the next user edit is judged
                // afresh.
                isChanged=false;
            }
        }
    };

    /**
     * Keeps selectedRefundReason in step with the spinner; the value is read only when withdrawAll
     * is called.
     */
    class refundReasonListener implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
        {
            // The chosen reason is passed to withdrawAll. It stays null until the spinner reports
            // a selection, and the prompt at position 0 counts as no reason.
            selectedRefundReason=i==0 ? "" : (String) refundReasonSpinner.getSelectedItem();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0)
        {
            // An empty string, as for the prompt, is what goes to withdrawAll when nothing is
            // selected.
            selectedRefundReason="";
        }
    }

}
