/*
 * Shows the rental passed in the launching intent, lets the user confirm its payment, and reports
 * the outcome. onCreate takes the first RentRecord from the "bean" extra, binds the views and
 * starts a balance query. onResume formats the record's times, stations, duration and amount into
 * the views. The confirm button opens a password dialog, and a six-digit entry is sent with the
 * record through RentHttpManager.billConfirm. Both network managers post their replies to
 * mHandler, which dismisses the shared progress dialog and then shows an error, fills in the
 * balance, or opens RentPayResultActivity and closes this screen.
 */
package cn.com.ralvivan.rent.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.rent.entity.RentRecord;
import cn.com.ralvivan.rent.util.Converts;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.ResetPayPwdActivity;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**租车支付界面
 */

public class RentPayActivity extends RentBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.tv_rent_time)
    TextView startTimeTv;
    @BindView(R.id.tv_rent_area)
    TextView startStationTv;
    @BindView(R.id.tv_rent_date)
    TextView dateTv;
    @BindView(R.id.tv_revert_time)
    TextView revertTimeTv;
    @BindView(R.id.tv_revert_area)
    TextView revertStationTv;
    @BindView(R.id.al_rent_desitination)
    AutoRelativeLayout alRentDesitination;
    @BindView(R.id.tv_jishi)
    TextView tvJishi;
    @BindView(R.id.tv_using_time)
    TextView usingTimeTv;
    @BindView(R.id.tv_zujin_right)
    TextView tvZujinRight;
    @BindView(R.id.tv_using_amt_right)
    TextView amtTv;
    @BindView(R.id.al_rent_amt_right)
    AutoLinearLayout alRentAmtRight;
    @BindView(R.id.tv_green_account_balance)
    TextView tvGreenAccountBalance;
    @BindView(R.id.al_green_account_pay)
    AutoLinearLayout alGreenAccountPay;
    @BindView(R.id.bt_confirm_pay)
    Button btConfirmPay;
    /**
     * Sends the bill confirmation; its replies are delivered to mHandler.
     */
    private RentHttpManager manager;
    private String payPwd;
    /**
     * A single spinner dialog, shown for the balance query in onCreate and again for payment; each
     * handled reply dismisses it if it exists.
     */
    private ProgressDialog progressDialog;
    private UserSp sp;
    /**
     * The rental being paid. It is set in onCreate before the views exist and is read by onResume,
     * the payment request and the success branch.
     */
    private RentRecord recordBean;


    @Override
    public int layoutId() {
        return R.layout.activity_rent_pay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        tvTitleText.setText("支付");
        tvRightTitleText.setText("充值");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // recordBean comes from the intent in onCreate, so this branch is skipped only when that
        // list element was itself null.
        if (recordBean != null) {
            String startTime = recordBean.getStartTime();
            // Times are read by character position. Characters 8-11 are hour and minute, so a
            // value whose characters 8-11 are "1432" shows "14:32". Each string needs at least 12
            // characters, or substring throws.
            startTime = startTime.substring(8, 10) + ":" + startTime.substring(10, 12);

            // Characters 4-5 and 6-7 of the start time, joined by a dot, form the date label.
            String date = recordBean.getStartTime().substring(4, 6) + "." +
                    recordBean.getStartTime().substring(6, 8);

            String endTime = recordBean.getEndTime();
            // A null end time shows a placeholder instead of being sliced.
            if (endTime != null) {
                endTime = endTime.substring(8, 10) + ":" + endTime.substring(10, 12);
            } else {
                endTime = "--:--";
            }

            startTimeTv.setText(startTime);
            startStationTv.setText(recordBean.getStartStation());
            revertStationTv.setText(recordBean.getEndStation());
            revertTimeTv.setText(endTime);
            dateTv.setText(date);
            usingTimeTv.setText(Converts.getTimeBySec(recordBean.getRentTime()));
            // The trade sum is a string in hundredths. Parsing it as a float and dividing by 100
            // turns "1250" into 12.5, shown as " ￥12.5", and "300" into "3.0". A non-numeric sum
            // makes parseFloat throw.
            amtTv.setText(" ￥" + Float.parseFloat(recordBean.getTradeSum()) / 100);
            btConfirmPay.setText("确定支付￥" + Float.parseFloat(recordBean.getTradeSum())/100);


        } else {
            showResult("没有正在进行的租车交易");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The caller must pass a non-empty "bean" list, and only its first record is used; a
        // missing extra or an empty list throws here. It is read before super.onCreate, so
        // recordBean is already set for anything the base class runs during creation.
        ArrayList<RentRecord> bean = getIntent().getParcelableArrayListExtra("bean");
        recordBean = bean.get(0);
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view for each required id, so the layout has to be
        // in place by this point. onResume runs afterwards and relies on these fields.
        ButterKnife.bind(this);

        manager = new RentHttpManager(this, mHandler);
        // Used only for the balance query below; like the rent manager, it posts its results to
        // mHandler.
        UserHttpManager httpManager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);

        // The spinner cannot be cancelled, so it stays until mHandler dismisses it on
        // GA_INFO_QUERY or MSG_SERVER_ERROR.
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
        // Queries the account info for the stored username; the GA_INFO_QUERY reply fills
        // tvGreenAccountBalance.
        httpManager.queryGaInfo(sp.getUsername());


    }

    /**
     * Created as a field initializer, so it exists before onCreate hands it to both managers.
     * Messages are dispatched by their what code, and other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //失败
                case HttpTradeConstant.MSG_SERVER_ERROR:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing.
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
                // Payment confirmed: bikeStatus is cleared and result code PAY_REVERT is set before
                // finish so the caller can see it. The raw hundredths string is passed on as
                // "amt".
                case HttpTradeConstant.BILLCONFIRM:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    SqApplication.bikeStatus = "";
                    setResult(IntentConstant.PAY_REVERT);
                    Intent successIntent = new Intent();
                    successIntent.setClass(RentPayActivity.this, RentPayResultActivity.class);
                    successIntent.putExtra("amt", recordBean.getTradeSum());
                    startActivity(successIntent);
                    finish();
                    break;
                case RequestConstant.GA_INFO_QUERY:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    GaInfoBean bean = (GaInfoBean) msg.obj;
                    // The balance is also in hundredths: "5000" becomes 50.0 and is shown as
                    // "账户余额：￥ 50.0".
                    Float balance = Float.parseFloat(bean.getAmt());
                    balance = balance / 100;
                    tvGreenAccountBalance.setText("账户余额：￥ " + balance);

                    break;
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.bt_confirm_pay, R.id.tv_right_title_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confirm_pay:
                inputPwdDialog();
                break;
            // The right title, labelled in initView, opens GreenAccountActiveActivity without
            // finishing this screen.
            case R.id.tv_right_title_text:
                Intent intent = new Intent(RentPayActivity.this, GreenAccountActiveActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the password dialog. Its listener handles close, confirm and forgot-password by view
     * id, and it captures the builder so each case can dismiss the dialog.
     */
    private void inputPwdDialog() {
        SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(RentPayActivity.this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        payPwd = builder.contentView.getText().toString().trim();

                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码");
                            return;
                        }

                        // matches() must cover the whole input, so only exactly six digits pass.
                        // "123456" is sent, while "12345" or "1234567" get the format hint and the
                        // dialog stays open.
                        if (payPwd.matches("\\d{6}$")) {
                            if (progressDialog == null) {
                                progressDialog = new ProgressDialog(RentPayActivity.this);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                                progressDialog.setMessage("正在处理...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            } else {
                                progressDialog.setMessage("正在处理...");
                                progressDialog.show();
                            }

                            // The request is sent before the dialog closes, and the spinner then
                            // covers the wait until mHandler dismisses it.
                            manager.billConfirm(sp.getUsername(), recordBean, payPwd);
                            builder.dialog.dismiss();
                        } else {
                            showResult("支付密码为6位数字");
                        }
                        break;
                    case R.id.tv_forget_pwd:
                        // Opens ResetPayPwdActivity with a "resetpaypwd" extra and closes the
                        // dialog; this screen stays open underneath.
                        Intent intent = new Intent();
                        intent.setClass(RentPayActivity.this, ResetPayPwdActivity.class);
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();
        // A one-shot Timer asks the builder to show the keyboard 200 ms after the dialog appears.
        // Cancelling inside run ends the timer's thread after that single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);
    }
}
