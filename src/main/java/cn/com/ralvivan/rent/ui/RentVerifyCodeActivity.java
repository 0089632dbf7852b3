/*
 * Lets the user confirm a bike rental with an SMS verification code. onCreate reads the station,
 * lock, bike and order details from the launching Intent, starts the resend countdown and
 * registers an SmsObserver whose callback fills the code field. Button taps go through
 * RentHttpManager, and its replies arrive on mHandler. A resend reply swaps in a fresh orderNo and
 * tradeId. A successful rent records the rental state in SqApplication and opens
 * RentSuccessInfoActivity. The observer registered in onCreate is unregistered in onDestroy, so
 * the two calls must stay paired.
 */
package cn.com.ralvivan.rent.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.rent.entity.RentInfoBean;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.ui.view.TimeButton;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.robin.lazy.sms.SmsObserver;
import com.robin.lazy.sms.SmsResponseCallback;
import com.robin.lazy.sms.VerificationCodeSmsFilter;

/**
 * 租车验证码获取界面
 */
public class RentVerifyCodeActivity extends BaseActivity implements SmsResponseCallback{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.tv_bicycle_num)
    TextView tvBicycleNum;
    @BindView(R.id.tv_rent_area)
    TextView tvRentArea;
    @BindView(R.id.tb_get_verifycode)
    TimeButton tbGetVerifycode;
    @BindView(R.id.et_input_verifycode)
    EditText etInputVerifycode;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Seeded from Intent extras in onCreate; orderNo and tradeId are replaced whenever a new code
     * is requested.
     */
    private String lockId, stationName, stationCode, tradeId, orderNo,bikeId;
    private RentHttpManager manager;
    private SmsObserver smsObserver;
    private ProgressDialog progressDialog;
    private UserSp sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_verifycode);
        ButterKnife.bind(this);
        // Starts the 30000 ms (30-second) countdown as soon as the screen opens, before any tap on
        // the button.
        tbGetVerifycode.setLenght(30000L);
        tbGetVerifycode.startTimer();
        //设置短信监听传入的机构电话
        smsObserver = new SmsObserver(this, this, new VerificationCodeSmsFilter(getResources().getString(R.string.sms_filternumber)));
        // Only messages accepted by VerificationCodeSmsFilter for the number in
        // R.string.sms_filternumber reach onCallbackSmsContent.
        smsObserver.registerSMSObserver();
        tvTitleText.setText("租车");
        tvRightTitleText.setVisibility(View.GONE);
        // The extras are read without null checks. lockId must be present and at least two
        // characters long because it is cut below: a lockId ending in 07 is shown as 07号.
        stationCode = getIntent().getStringExtra("stationCode");
        lockId = getIntent().getStringExtra("lockId");
        stationName = getIntent().getStringExtra("stationName");
        tradeId = getIntent().getStringExtra("tradeId");
        orderNo = getIntent().getStringExtra("orderNo");
        bikeId = getIntent().getStringExtra("bikeId");
        //lockId截后两位
        tvBicycleNum.setText(lockId.substring(lockId.length() - 2, lockId.length()) + "号");
        tvRentArea.setText(stationName);
        // mHandler is a field initializer, so it already exists when the manager is built here.
        manager = new RentHttpManager(this, mHandler);
        sp = new UserSp(this);
    }

    @OnClick({R.id.iv_back, R.id.tb_get_verifycode, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tb_get_verifycode:
                // Lets the TimeButton restart its countdown, then requests a new code; the reply
                // comes back as CHOOSEBIKEWITHGACCOUNT.
                tbGetVerifycode.setCanStart(true);
                manager.chooseWithGAccount(sp.getUsername(),  stationCode, lockId);
                break;
            case R.id.bt_confirm:
                // matches() requires the whole trimmed input to be exactly four digits: 0428
                // passes, while 12345 and 12a4 fail.
                String codeReg = "\\d{4}$";
                String code = etInputVerifycode.getText().toString().trim();
                if (code.matches(codeReg)) {
                    // The loading dialog is hidden again by either the error branch or the success
                    // branch of mHandler.
                    rotateImageLoadingDialog.show();
                    manager.rentWithGAccount(sp.getUsername(), stationCode, lockId, code, orderNo,tradeId,bikeId);
                } else {
                    showResult("请输入4位数字");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开锁短信回调
     *
     * @param smsContent
     */
    @Override
    public void onCallbackSmsContent(String smsContent) {
        // Overwrites whatever the user typed with the filtered SMS content; the rental is still
        // sent only from the confirm button.
        etInputVerifycode.setText(smsContent);
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HttpTradeConstant.MSG_SERVER_ERROR:
                    rotateImageLoadingDialog.hidde();
                    // String concatenation turns a null payload into the text null instead of
                    // throwing.
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;
                case HttpTradeConstant.RENTWITHGACCOUNT:
                    //租车结果
                    final RentInfoBean rentInfoBean = (RentInfoBean) msg.obj;
                    rotateImageLoadingDialog.hidde();
                    String time = rentInfoBean.getTime();
                    // Global rental state is set here: status 00, and the start time as epoch
                    // milliseconds held in a string.
                    SqApplication.bikeStatus = "00";
                    SqApplication.rentTime = System.currentTimeMillis() + "";
                    setResult(IntentConstant.RENTVERIFY_STATION);
                    Intent intent = new Intent();
                    intent.putExtra("stationName", stationName);
                    // The success screen receives the bike id under the lockId key.
                    intent.putExtra("lockId",  bikeId);
                    intent.putExtra("time", time);
                    intent.setClass(RentVerifyCodeActivity.this, RentSuccessInfoActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case HttpTradeConstant.CHOOSEBIKEWITHGACCOUNT:
                    // A re-sent code belongs to a new order; the confirmation must carry it.
                    Bundle bundle = (Bundle) msg.obj;
                    orderNo = bundle.getString("orderNo");
                    tradeId = bundle.getString("tradeId");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsObserver.unregisterSMSObserver();
    }
}
