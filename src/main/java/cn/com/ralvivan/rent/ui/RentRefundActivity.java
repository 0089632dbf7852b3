/*
 * Collects a name and an Alipay account, asks for the rental deposit back through
 * RentHttpManager.earnestmoneyBack, and records the outcome as a rent status in UserSp. Leaving by
 * the back key or the back icon, or getting a server error, stores "02". A GIVEBACKEARNESTMONEY
 * reply stores "01", opens BikeShutDownActivity and closes this screen. A spinner covers the wait
 * between the request and either reply.
 */
package cn.com.ralvivan.rent.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;

/**支付宝退款
 */
public class RentRefundActivity extends RentBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.et_input_username)
    EditText etInputUsername;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_input_cardnum)
    EditText etInputCardnum;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    private RentHttpManager manager;
    private UserSp sp;
    private ProgressDialog pdWaiting;

    @Override
    public int layoutId() {
        return R.layout.activity_rent_refund;
    }

    @Override
    protected void initData() {

        // mHandler is a field initializer, so it already exists when passed here. sp must be set
        // before any back press or reply uses it.
        manager = new RentHttpManager(this, mHandler);
        sp = new UserSp(this);
    }

    @Override
    protected void initView() {
        tvTitleText.setText("支付宝退款");
        tvRightTitleText.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is intercepted; held-key repeats, with a repeat count above 0,
        // go to the default handling. Returning true stops the default back action from also
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            sp.setRentStatus("02");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HttpTradeConstant.MSG_SERVER_ERROR:
                    // The status is reset before the error is shown, using the same value as when
                    // the user backs out.
                    sp.setRentStatus("02");
                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
                case HttpTradeConstant.GIVEBACKEARNESTMONEY:
                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }
                    sp.setRentStatus("01");
                    Intent closeIntent = new Intent();
                    closeIntent.setClass(RentRefundActivity.this, BikeShutDownActivity.class);
                    startActivity(closeIntent);
                    finish();
                    break;
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                sp.setRentStatus("02");
                finish();
                break;
            case R.id.bt_confirm:
                String name = etInputUsername.getText().toString().trim();
                String bank = "alipay";
                String account = etInputCardnum.getText().toString().trim();
                // Name and account are trimmed, so input of only whitespace counts as empty; in
                // that case no request is sent and no spinner appears.
                if (name.isEmpty() || bank.isEmpty() || account.isEmpty()) {
                    showResult("输入内容不能为空");
                    return;
                }

                // The spinner is reused on later taps and cannot be cancelled until mHandler
                // dismisses it.
                if (pdWaiting == null) {
                    pdWaiting = new ProgressDialog(this);
                    pdWaiting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pdWaiting.setMessage("正在处理...");
                    pdWaiting.setCancelable(false);
                    pdWaiting.show();
                } else {
                    pdWaiting.setMessage("正在处理...");
                    pdWaiting.show();
                }

                // The reply comes back through mHandler; the bank argument is the fixed "alipay"
                // value.
                manager.earnestmoneyBack(sp.getUsername(), name, bank, account);
                break;
        }
    }
}
