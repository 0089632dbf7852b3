/*
 * Runs the order-pay screen for topping up an NFC card (citizen card "01", wallet "02" or transit
 * card "03") from the user's green account. onCreate reads the card data from the Intent and
 * requests the list of top-up channels. onResume queries the green account balance, and both
 * answers come back through mHandler. If the balance covers the amount, confirming the six-digit
 * password sends the prepay request straight away. Otherwise a top-up order is placed for the
 * chosen channel, and its reply is handed to in-app payment, a web view or a status query. When
 * that payment returns, shared flags (IsAlipayBack, IsWeChatBack, IsCHBack, isPayResult) make the
 * next balance result send the prepay request. onReqSucceeded then opens SwipingToRechargeActivity
 * with the new recharge record.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_payforchion.adpter.PayForChionRecyclerViewAdapter;
import cn.com.ralvivan.about_payforchion.entity.payforchionBean;
import cn.com.ralvivan.guzhangshengbao.biz.GuZhangHttpManager;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCCardInfo;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCUserInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardBasicInfo;
import cn.com.ralvivan.nfc_recharge.bean.ECashCardInfo;
import cn.com.ralvivan.nfc_recharge.bean.JTCardBasicInfo;
import cn.com.ralvivan.nfc_recharge.cardoperation.CommonMethods;
import cn.com.ralvivan.base.network.HttpReqListener;
import cn.com.ralvivan.nfc_recharge.net.NFCOperation;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.bean.GaPayBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.CCBWebViewActivity;
import cn.com.ralvivan.usercenter.ui.CHWebViewActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.ResetPayPwdActivity;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity extends NFCBaseActivity implements HttpReqListener {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this instance, so an
     * older instance being destroyed never clears a newer one.
     */
    public static OrderPayActivity instence = null;
    /**
     * When true, the next onResume skips the balance query and clears the flag, so one return to
     * this screen does not reload the balance.
     */
    public static boolean ISCHGO = false;
    /**
     * Order id from the last top-up order reply; it is static, so it outlives this instance.
     */
    public static String orderId;
    /**
     * 传入的充值金额、卡类型和卡号
     */
    public String rechargeMoney, cardType, cardNum;
    /**
     * Only one of these three card records is filled from the Intent, chosen by cardType;
     * sendPrePayRequest reads the same one.
     */
    public ECashCardInfo info_cash = new ECashCardInfo();
    public CardBasicInfo info_wallet = new CardBasicInfo();

    public JTCardBasicInfo info_jtwallet = new JTCardBasicInfo();

    /**
     * Card balance passed in by the caller as text; it is kept here but not used in the requests
     * below, which read the balances in NFCCardInfo.
     */
    public String balance;
    @BindView(R.id.ar_green_account_pay)
    AutoRelativeLayout arGreenAccountPay;
    @BindView(R.id.rc_qudao)
    RecyclerView rc_qudao;
    PayForChionRecyclerViewAdapter payForChionRecyclerViewAdapter;
    private UserHttpManager httpManager;
    @BindView(R.id.iv_back)
    ImageView ivBack;                    // 返回键
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;                // 页面标题
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.tv_recharge_amt)
    TextView tvRechargeAmt;            // 充值金额
    @BindView(R.id.tv_cardType)
    TextView tvCardType;                // 支付标签
    @BindView(R.id.account_balance)
    TextView accountBalance;            // 账户余额
    @BindView(R.id.iv_green_account_checked)
    ImageView ivGreenAccountChecked;    // 绿色账户支付状态
    @BindView(R.id.bt_pay)
    Button btPay;                        // 确认支付
    @BindView(R.id.iv_green_account)
    ImageView ivGreenAccount;
    @BindView(R.id.tv_gapay)
    TextView tvGapay;
    private DecimalFormat df;
    /**
     * Set on each balance result: true when account_balance is at least the recharge amount.
     */
    private boolean ifGreenEnough;//绿色账户是否充足
    /**
     * Green account balance in the same unit as rechargeMoney; the server amount is divided by 100
     * to get it.
     */
    private float account_balance;//绿色账户金额
    /**
     * Read from the Intent only for card types "02" and "03", and forwarded only for "02".
     */
    private boolean eWlletIsAllEnable;
    /**
     * Six-digit password from the password dialog; it is sent with the prepay request.
     */
    private String payPwd;
    private String btn_String;
    private GuZhangHttpManager guZhangHttpManager;
    /**
     * Starts empty and is replaced when the channel list reply (message 151) arrives, so the
     * balance result may find it still empty.
     */
    private List<payforchionBean> payforchionList = new ArrayList<>();
    private UserSp sp;
    /**
     * Set by onActivityResult when a payment screen reports success; the next balance result then
     * sends the prepay request if the balance now covers the amount.
     */
    private boolean isPayResult = false;
    /**
     * 微信支付
     */
    private IWXAPI wxApi;
    /**
     * 支付宝支付
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Pay type of the selected channel, sent with the top-up order; null until a channel is
     * selected.
     */
    private String payType;
    /**
     * Set when the Alipay result is a success; the balance result it triggers then sends the
     * prepay request.
     */
    private boolean IsAlipayBack = false;
    public static boolean IsCHBack = false;
    public static boolean IsWeChatBack = false;
    /**
     * Total to charge in hundredths, recharge amount plus channel fee, built by initPayMoneyChion;
     * it stays null if no channel was ever applied.
     */
    private String payAmt;

    @Override
    public int layoutId() {
        return R.layout.activity_nfc_orderpay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Sets the labels from rechargeMoney and cardType, so both must already hold the Intent
        // values. Card type "03" gets no card label here.
        tvTitleText.setText(R.string.order_pay);
        tvRightTitleText.setText("绿色账户充值");
        tvRechargeAmt.setText("￥" + rechargeMoney);
        if (cardType.equals("01")) {
            tvCardType.setText("市民卡充值");
        } else if (cardType.equals("02")) {
            tvCardType.setText("甬城通卡充值");
        }
        btn_String = "确认支付￥" + rechargeMoney + "元";
        btPay.setText(btn_String);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate runs. Whichever of "01", "02" or "03" matches
        // decides which record and flags are filled.
        instence = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        rechargeMoney = bundle.getString("rechargeMoney");
        cardType = bundle.getString("cardType");
        if ("01".equals(cardType)) {
            info_cash = bundle.getParcelable("info");
            cardNum = info_cash.getCardNum();
            balance = bundle.getString("balance");
            LogUtil.e("NFCCardOperationAct", "cardType:" + cardType + "===info:" + info_cash + "===money:" + balance);
        } else if (cardType.equals("02")) {
            info_wallet = bundle.getParcelable("info");
            cardNum = info_wallet.getCardNum();
            eWlletIsAllEnable = bundle.getBoolean("eWalletIsAllEnable");
            balance = bundle.getString("balance");
        } else if (cardType.equals("03")) {
            info_jtwallet = bundle.getParcelable("info");
            cardNum = info_jtwallet.getCardNum();
            eWlletIsAllEnable = bundle.getBoolean("eWalletIsAllEnable");
            balance = bundle.getString("balance");
        }
        sp = new UserSp(this);
        initWX();
        // Views are bound only after super.onCreate, so the view calls that follow depend on the
        // content view being in place by then.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ivGreenAccountChecked.setImageResource(R.drawable.choice_on);
        // Both managers post replies to mHandler. The channel list comes back as message 151.
        guZhangHttpManager = new GuZhangHttpManager(this, mHandler);
        guZhangHttpManager.PayForChionList(rechargeMoney);
        httpManager = new UserHttpManager(this, mHandler);
        df = new DecimalFormat("0.00");
        btn_String = "确认支付￥" + rechargeMoney + "元";
        btPay.setText(btn_String);

    }

    /**
     * Creates the WeChat API object once and registers the app id. The "04" branch of mHandler
     * uses it to send the payment request.
     */
    private void initWX() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
    }

    /**
     * Builds the list on the first call with a one-column layout and the click listener. Later
     * calls only hand the new list to the adapter.
     */
    private void showPayForChionRecyclerView(List<payforchionBean> myAppsList) {
        if (payForChionRecyclerViewAdapter == null) {
            rc_qudao.setLayoutManager(generateLayoutManager(1));
            rc_qudao.setHasFixedSize(true);
            rc_qudao.setNestedScrollingEnabled(false);
            payForChionRecyclerViewAdapter = new PayForChionRecyclerViewAdapter(this, myAppsList);
            payForChionRecyclerViewAdapter.setClickListener(onClickListener);
            rc_qudao.setAdapter(payForChionRecyclerViewAdapter);
        } else {
            payForChionRecyclerViewAdapter.updateDatas(myAppsList);
        }
    }

    /**
     * Type 0 gives a three-column grid, and any other value gives a plain vertical list. The
     * channel list passes 1.
     */
    public LinearLayoutManager generateLayoutManager(int type) { //设置布局
        LinearLayoutManager linearLayoutManager;
        if (type == 0) {
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            linearLayoutManager = manager;
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
        } else {
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
        }
        return linearLayoutManager;
    }

    private PayForChionRecyclerViewAdapter.OnClickListener onClickListener = new PayForChionRecyclerViewAdapter.OnClickListener() {
        @Override
        public void onClick(int position) {
            // Applies the tapped channel's fee to the button and payAmt. It also records its
            // payType, which the password dialog then sends with the top-up order.
            initPayMoneyChion(payforchionList.get(position));
            payType = payforchionList.get(position).getPayType();
        }
    };

    /**
     * With rechargeMoney "50" and fee "0.35", the button shows 50.35 (df keeps two decimals) and
     * payAmt is 5000 + round(35.0) = "5035". rechargeMoney must parse as an int here.
     */
    private void initPayMoneyChion(payforchionBean bean) {
        tvRechargeAmt.setText("￥" + Integer.parseInt(rechargeMoney));
        double payFeeD = Double.parseDouble(bean.getPayFee());
        double pay = Integer.parseInt(rechargeMoney) + payFeeD;
        payType = bean.getPayType();
        String btn_String_chion = "确认支付￥" + df.format(pay);
        // The fee is rounded to whole hundredths so that fractions such as 0.35 * 100 = 34.99…
        // still add 35.
        payAmt = "" + (Integer.parseInt(rechargeMoney) * 100 + (int) Math.round(Double.parseDouble(bean.getPayFee()) * 100));
        btPay.setText(btn_String_chion);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a success it records is picked up by the
        // balance query made here, unless ISCHGO skips this resume.
        if (ISCHGO) {
            ISCHGO = false;
        } else {
            rotateImageLoadingDialog.hidde();
            // The dialog is hidden first so a dialog already showing is not shown twice.
            rotateImageLoadingDialog.show();
            httpManager.queryGaInfo(NFCUserInfo.phoneNum);
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_pay, R.id.tv_right_title_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_pay:
                LogUtil.e("OrderPayActivity", "account_balance:" + account_balance + "===rechargeMoney:" + rechargeMoney);
                //交易密码
                inputPwdDialog();
                break;
            case R.id.tv_right_title_text:
                Intent intent = new Intent(this, GreenAccountActiveActivity.class);
                startActivity(intent);
                break;
        }
    }


    private static final String TAG = "OrderPayActivity";


    /**
     * Receives the replies of both HTTP managers and the Alipay result on the main thread, keyed
     * by msg.what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Channel list reply: "channelRateDtos" is parsed with fastjson into beans. Only
                // when the balance already known is below the amount is the first channel applied
                // and the list shown. Any parse error is only printed.
                case 151:
                    rotateImageLoadingDialog.hidde();
                    try {
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        if (jsonObject.has("channelRateDtos") && jsonObject.optJSONArray("channelRateDtos").length() > 0) {
                            payforchionList = JSON.parseArray(jsonObject.optString("channelRateDtos", ""), payforchionBean.class);
                            if (account_balance < Float.parseFloat(rechargeMoney)) {
                                initPayMoneyChion(payforchionList.get(0));
                                showPayForChionRecyclerView(payforchionList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Request error: the message is shown, and the pay button is disabled and blanked
                // only when the balance text still ends with "00".
                case 0:
                    rotateImageLoadingDialog.hidde();
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    if (accountBalance.getText().toString().endsWith("00")) {
                        tvGapay.setText("绿色账户余额获取失败");
                        accountBalance.setText("账户余额：未知 ");
                        btPay.setEnabled(false);
                        btPay.setBackgroundColor(getResources().getColor(R.color.gray));
                        btPay.setText("");
                    }
                    break;
                case SDK_PAY_FLAG:
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String s = result.get("result");
                    String resultStatus = result.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The balance is queried again first; its result sees IsAlipayBack and
                        // then sends the prepay request.
                        IsAlipayBack = true;
                        rotateImageLoadingDialog.show();
                        httpManager.queryGaInfo(NFCUserInfo.phoneNum);
                    } else {
                        ToastUtils.showToast(OrderPayActivity.this, "支付失败", 3000);
                    }
                    break;
                // Balance reply: for an amt of "12345" the balance is 123.45. When it falls short
                // of the amount, the first channel is preselected and the channel list shown.
                // After that, each set return flag is cleared and the prepay request sent.
                case RequestConstant.GA_INFO_QUERY:
                    rotateImageLoadingDialog.hidde();
                    GaInfoBean bean = (GaInfoBean) msg.obj;
                    Float balance = Float.parseFloat(bean.getAmt());
                    account_balance = balance / 100;
                    accountBalance.setText("账户余额：￥ " + account_balance);
                    if (account_balance < Float.parseFloat(rechargeMoney)) {
                        ifGreenEnough = false;
                        //先默认第一个
                        if (payforchionList.size() != 0) {
                            initPayMoneyChion(payforchionList.get(0));
                        }
                        showPayForChionRecyclerView(payforchionList);
                        rc_qudao.setVisibility(View.VISIBLE);
                        tvGapay.setText("余额不足，绿色账户充值" + rechargeMoney + "元");
                    } else {
                        ifGreenEnough = true;
                        rc_qudao.setVisibility(View.GONE);
                        tvGapay.setText("绿色账户支付");
                    }
                    if (IsAlipayBack) {
                        IsAlipayBack = false;
                        rotateImageLoadingDialog.show();
                        sendPrePayRequest();
                    }
                    if (IsWeChatBack) {
                        IsWeChatBack = false;
                        rotateImageLoadingDialog.show();
                        sendPrePayRequest();
                    }
                    if (IsCHBack) {
                        IsCHBack = false;
                        rotateImageLoadingDialog.show();
                        sendPrePayRequest();
                    }
                    if (isPayResult) {
                        // After a success in onActivityResult, a balance still below the amount
                        // means the top-up has not arrived. The flag is cleared and the method
                        // returns without the prepay request.
                        if (account_balance < Float.parseFloat(rechargeMoney)) {
                            showResult("银联支付处理中，请稍后再试");
                            isPayResult = false;
                            return;
                        }
                        rotateImageLoadingDialog.show();
                        sendPrePayRequest();
                    }
                    isPayResult = false;
                    break;
                // Top-up order reply. The local payType is the server's, not the field, and it
                // picks the route: "01" queries the payment by payId, while "02" opens a web view
                // and closes this screen.
                case RequestConstant.GA_PAY_ORDER:
                    //支付下订单
                    rotateImageLoadingDialog.hidde();
                    GaPayBean gaPayBean = (GaPayBean) msg.obj;
                    String payType = gaPayBean.getPayType();
                    orderId = gaPayBean.getOrderId();
                    String payId = gaPayBean.getPayId();
                    String url = gaPayBean.getUrl();
                    if ("01".equals(payType)) {
                        httpManager.queryPay(payId, OrderPayActivity.this);
                    } else if ("02".equals(payType)) {//建行
                        Intent intent = new Intent(OrderPayActivity.this, CCBWebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        finish();
                    } else if ("06".equals(payType)) {//中行
                        Intent intent = new Intent(OrderPayActivity.this, CHWebViewActivity.class);
                        Map<String, Object> bocMap = gaPayBean.getBocMap();
                        intent.putExtra("orderUrl", bocMap.get("orderUrl") + "");
                        intent.putExtra("orderAmount", bocMap.get("orderAmount") + "");
                        intent.putExtra("orderNo", bocMap.get("orderNo") + "");
                        intent.putExtra("orderNote", "aaaaa");
                        intent.putExtra("curCode", bocMap.get("curCode") + "");
                        intent.putExtra("orderTimeoutDate", bocMap.get("orderTimeoutDate") + "");
                        intent.putExtra("payType", bocMap.get("payType") + "");
                        intent.putExtra("orderTime", bocMap.get("orderTime") + "");
                        intent.putExtra("merchantNo", bocMap.get("merchantNo") + "");
                        intent.putExtra("requestUrl", bocMap.get("requestUrl") + "");
                        startActivityForResult(intent, 180);
                    } else if ("04".equals(payType)) {//微信
                        // The map's timestamp is read as a Double, truncated to a whole number and
                        // sent as text. IsWeChatBack is a public static flag, so the code that
                        // handles the WeChat return must set it for the prepay request to follow.
                        sp.setRechargefrom("nfcrecharge");
                        Map<String, Object> wechatMap = gaPayBean.getWechatMap();
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WX_APP_ID";
                        req.partnerId = (String) wechatMap.get("partnerid");
                        req.prepayId = (String) wechatMap.get("prepayid");
                        req.nonceStr = (String) wechatMap.get("noncestr");
                        req.timeStamp = ((Double) wechatMap.get("timestamp")).longValue() + "";
                        req.packageValue = (String) wechatMap.get("package");
                        req.sign = (String) wechatMap.get("sign");
                        wxApi.sendReq(req);
                    } else if ("05".equals(payType)) {//支付宝
                        // Without an Alipay map the order cannot be paid, so the method shows a
                        // failure and returns.
                        if (gaPayBean.getAlipayMap() == null) {
                            ToastUtils.showToast(OrderPayActivity.this, "支付失败", ToastUtils.LENGTH_SHORT);
                            return;
                        }
                        final String orderInfo = (String) gaPayBean.getAlipayMap().get("data");
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the user finishes. It therefore runs on a
                                // worker thread, and its result map is posted back to mHandler as
                                // SDK_PAY_FLAG so the UI work happens on the main thread.
                                PayTask alipay = new PayTask(OrderPayActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);

                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                    break;
            }
        }
    };

    @Override
    public void onReqSucceeded(int opt, String url, String response) {
        rotateImageLoadingDialog.hidde();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String rspnMsg = jsonObject.getString("rspnMsg");
            JSONObject rspnMsgObj = new JSONObject(rspnMsg);
            if (rspnMsgObj.has("rjctCd")) {
                if ("100012".equals(rspnMsgObj.getString("rjctCd"))) {
                    showResult("银联支付处理中，请稍后再试");
                    return;
                }
            }
            String rechargeRecordId = jsonObject.getString("rechargeRecordId");
            Intent intent = new Intent(this, SwipingToRechargeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cardNum", cardNum);
            bundle.putString("amt", rechargeMoney);
            bundle.putString("cardType", cardType);
            bundle.putString("rechargeRecordId", rechargeRecordId);
            // Only card type "02" forwards the wallet flag, even though "03" also reads it in
            // onCreate.
            if (cardType.equals("02")) {
                bundle.putBoolean("eWalletIsAllEnable", eWlletIsAllEnable);
            }
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            showResult("充值失败，请稍后再试");
        }
    }

    @Override
    public void onReqStart(int opt) {

    }

    @Override
    public void onReqError(int opt, String url, String errorMsg) {
        rotateImageLoadingDialog.hidde();
        showResult(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent is ignored, so a cancelled screen changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Log.e("OrderPayActivity2", "getresult =" + data.getStringExtra("result"));
            // Code 180 is the bank web view started from the "06" branch. Its "success" sets
            // IsCHBack and queries the balance, whose result sends the prepay request.
            if (requestCode == 180) {
                String info = data.getStringExtra("result");
                if ("success".equals(info)) {
                    OrderPayActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IsCHBack = true;
                            rotateImageLoadingDialog.show();
                            httpManager.queryGaInfo(NFCUserInfo.phoneNum);
                        }
                    });
                } else {
                    ToastUtils.showToast(this, "支付失败", 3000);
                }
            } else {
                /**
                 * 支付结果
                 */
                String payResult = data.getExtras().getString("pay_result");
                if ("success".equalsIgnoreCase(payResult)) {
                    isPayResult = true;
                }
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored pay-from value that the password dialog sends with the top-up order.
        sp.setPayFromeC("");
        if (instence == this) {
            instence = null;
        }
    }

    /**
     * 支付密码弹出框
     */
    /**
     * Asks the server for the top-up order of the tapped card: the citizen card, its wallet, or the
     * transit card (sent with the wallet's card code "02").
     */
    private void sendPrePayRequest() {
        if (cardType.equals("01")) {//市民卡
            NFCOperation.nfcPrePayRequest(cardType, payPwd, NFCUserInfo.phoneNum, info_cash.getCardNum(),
                    CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                    info_cash.getRegionalCode().substring(0, 4), info_cash.getMainCardType(),
                    info_cash.getChildCardType(), CommonMethods.moneyTo12String(NFCCardInfo.cardBalance_cash, 12),
                    OrderPayActivity.this, OrderPayActivity.this);
        } else if (cardType.equals("02")) {//钱包
            NFCOperation.nfcPrePayRequest(cardType, payPwd, NFCUserInfo.phoneNum, info_wallet.getCardNum(),
                    CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12), info_wallet.getAreaNum(),
                    info_wallet.getMainCardType(), info_wallet.getChildCardType(), CommonMethods.moneyTo12String(NFCCardInfo.cardBalance_wallet, 12),
                    OrderPayActivity.this, OrderPayActivity.this);
        } else if (cardType.equals("03")) {//交通卡
            // The transit card is sent with card type "02" and the wallet balance from
            // NFCCardInfo.
            NFCOperation.nfcPrePayRequest("02", payPwd, NFCUserInfo.phoneNum, info_jtwallet.getCardNum(),
                    CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                    info_jtwallet.getAreaNum(), info_jtwallet.getMainCardType(),
                    info_jtwallet.getChildCardType(), CommonMethods.moneyTo12String(NFCCardInfo.cardBalance_wallet, 12),
                    OrderPayActivity.this, OrderPayActivity.this);
        }
    }

    private void inputPwdDialog() {
        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_confirm:
                        // The password must be exactly six digits, since matches tests the whole
                        // string. Empty or wrong input shows a message and leaves the dialog open.
                        payPwd = builder.contentView.getText().toString().trim();
                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码");
                            return;
                        }
                        if (!payPwd.matches("\\d{6}$")) {
                            showResult("支付密码为6位数字");
                            return;
                        }
                        // A balance below the amount places a top-up order instead. With "50" the
                        // amount is "5000" and payAmt includes the fee; its reply arrives as
                        // GA_PAY_ORDER.
                        if (account_balance < Float.parseFloat(rechargeMoney)) {
                            rotateImageLoadingDialog.show();
                            httpManager.gaRechargeOrder(NFCUserInfo.phoneNum, (Integer.parseInt(rechargeMoney) * 100) + "", payAmt, sp.getPayFromeC(), payType);
                            builder.dialog.dismiss();
                            return;
                        }
                        // A balance that covers the amount sends the prepay request directly, and
                        // its reply reaches onReqSucceeded.
                        rotateImageLoadingDialog.show();
                        sendPrePayRequest();
                        builder.dialog.dismiss();
                        break;
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    // Opens the password reset screen with a marker extra and closes the dialog.
                    // Nothing is paid on this path.
                    case R.id.tv_forget_pwd:
                        Intent intent = new Intent();
                        intent.setClass(OrderPayActivity.this, ResetPayPwdActivity.class);
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();
        // Shows the keyboard once the dialog is on screen, so the password field takes input at
        // once.
        builder.showKeyboard();
    }
}
