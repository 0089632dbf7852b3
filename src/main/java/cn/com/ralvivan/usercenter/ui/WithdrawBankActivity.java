/*
 * Collects a bank card number, the holder's name and an amount, checks them, asks for a six-digit
 * pay password and sends a withdrawal request in cents through UserHttpManager. The amount starts
 * as the commission passed in the Intent and cannot be edited; the withdraw-all button rewrites it
 * with the parsed balance. Confirm stores the trimmed inputs in fields that the password dialog
 * reads later. The result comes back as a Message on mHandler, which closes the progress dialog
 * and shows either a final dialog that ends the activity or the error text.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class WithdrawBankActivity extends BaseActivity {
    @BindView(R.id.et_input_username)
    EditText et_input_username;
    @BindView(R.id.et_input_cardNum)
    EditText et_input_cardNum;
    @BindView(R.id.et_input_withdraw)
    EditText et_input_withdraw;

    @BindView(R.id.withDrawTop)
    TextView withDrawTop;
    private ProgressDialog progressDialog;
    private UserSp sp;
    private UserHttpManager manager;
    private String cardNum;//银行卡账号
    private String userName;//银行卡开户人姓名
    /**
     * Parsed once from the commission extra, and the upper bound that the entered amount is
     * compared against.
     */
    private float balance;//可提现金额
    /**
     * Amount text in yuan, such as "12.34"; it is turned into cents only when the request is sent.
     */
    private String withdraw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_bank);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        manager = new UserHttpManager(this,mHandler);
        // The extra must hold a decimal number, since parseFloat below throws on a missing or
        // non-numeric value.
        String commission = getIntent().getStringExtra("commission");
        withDrawTop.setText("可提现金额"+commission+"元");
        et_input_withdraw.setText(commission);
        // Disabling the field keeps the amount equal to the commission, so only withdrawAll can
        // change its text.
        et_input_withdraw.setClickable(false);
        et_input_withdraw.setEnabled(false);
        balance = Float.parseFloat(commission);
    }
    @OnClick({R.id.backBtn, R.id.bt_confirm,R.id.withdrawAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bt_confirm:
                 cardNum = et_input_cardNum.getText().toString().trim();
                 userName = et_input_username.getText().toString().trim();
                  withdraw = et_input_withdraw.getText().toString().trim();
                // The checks run in order and only the first one that fails shows a message; the
                // password dialog opens only when all of them pass.
                if (cardNum.isEmpty()) {
                    showResult("请输入银行卡号");
                } else if (userName.isEmpty()) {
                    showResult("请输入银行卡开户人姓名");
                } else if (withdraw.isEmpty()) {
                    showResult("请输入提现金额");
                }else if (!cardNum.matches("^(\\d{16}|\\d{19})$")) {
                    showResult("银行卡号长度错误！");
                }else if (!userName.matches("^[\u4e00-\u9fa5]{2,10}(?:·[\u4e00-\u9fa5]{1,10})*$")) {
                    showResult("姓名必须为2-10位中文字符！");
                }else if(Utils.checkDecimal(Float.parseFloat(withdraw))>2){
                    showResult("金额单位最小为分");
                } else if(Float.parseFloat(withdraw)==0f){
                    showResult("请填写金额");
                }else if(balance<Float.parseFloat(withdraw)){
                    showResult("金额超过佣金账户余额");
                }else{
                    // Adding 0.5 before the cast to long rounds to the nearest cent: "12.34" times
                    // 100 gives about 1234, and even a product of 1233.9999 becomes 1234.4999,
                    // which truncates to 1234.
                    LogUtil.e("WithdrawBankActivity","withdraw:"+((long)((Double.parseDouble(withdraw)*100)+0.5)));
                    inputPwdDialog();
                }
                break;
            case R.id.withdrawAll:
                // The text comes from the float's string form, so a balance of 50 becomes "50.0".
                et_input_withdraw.setText(""+balance);
                break;
        }
    }

    /**
     * Created as a field initializer, so it exists before onCreate hands it to UserHttpManager;
     * the no-argument constructor ties it to the looper of the thread that builds the activity.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RequestConstant.PROXY_WITHDRAW://提现成功
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    showResultDialog("提现请求受理成功，5-7个工作日内到账。");
                    break;
                // A message with what 0 carries the error text in obj, and a null obj shows as
                // "null".
                case 0:
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    String error_info = ""+msg.obj;
                    showResult(error_info);
                    break;
            }
        }};
    /**
     * The custom layout is set after show() so it replaces the content the AlertDialog builds when
     * shown; the dialog cannot be cancelled, and closing it in any way finishes the activity.
     */
    private void showResultDialog(String tip){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.onebtndialog, null);
        window.setContentView(view);
        TextView registerTv = (TextView)view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView)view.findViewById(R.id.contentTv);
        contentTv.setText(tip);
        registerTv.setText("完成");
        dialog.setCancelable(false);
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }

    private void inputPwdDialog() {
        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_forget_pwd:
                        Intent intent = new Intent();
                        intent.setClass(WithdrawBankActivity.this, ResetPayPwdActivity.class);
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        String payPwd = builder.contentView.getText().toString().trim();
                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码。");
                        } else if (!payPwd.matches("\\d{6}$")) {
                            showResult("支付密码为6位数字");
                        } else {
                            // One progress dialog is created on first use and reused after that,
                            // with only its message set again before it is shown.
                            if(progressDialog==null){
                                progressDialog = new ProgressDialog(WithdrawBankActivity.this);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.setMessage("正在处理...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            }else{
                                progressDialog.setMessage("正在处理...");
                                progressDialog.show();
                            }
                            // Sends the UserSp username, the holder name, the card number, the
                            // amount in cents as a decimal string and the password; the reply
                            // arrives as a Message on mHandler.
                            manager.proxyWithdraw(sp.getUsername(), userName,cardNum, ""+((long)((Double.parseDouble(withdraw)*100)+0.5)), payPwd);
                            builder.dialog.dismiss();
                        }

                        break;
                }
            }
        }).show();
        // After 200 ms the Timer's own thread calls showKeyboard once, then cancel() ends the
        // timer so its thread does not stay alive.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);
    }
}
