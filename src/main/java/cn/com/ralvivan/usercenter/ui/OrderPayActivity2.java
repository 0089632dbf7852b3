/*
 * Runs the payment screen for a green-account card top-up. It shows the account balance. If the
 * balance covers the amount, it issues BDCharge straight away; otherwise it lets the user pick an
 * online channel, pays through it, and then issues BDCharge. onCreate reads the amount, card type
 * and card number from the launching intent and asks for the channel list, and onResume asks for
 * the balance. Server replies arrive as messages on mHandler, which updates the screen and starts
 * the next request. The flags IsCHBack, IsAlipayBack and isPayResult record that an external
 * payment came back successful, so that the next balance reply sends BDCharge.
 */
package cn.com.ralvivan.usercenter.ui;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_payforchion.adpter.PayForChionRecyclerViewAdapter;
import cn.com.ralvivan.about_payforchion.entity.payforchionBean;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.guzhangshengbao.biz.GuZhangHttpManager;
import cn.com.ralvivan.base.network.HttpReqListener;
import cn.com.ralvivan.nfc_recharge.ui.activity.NFCBaseActivity;
import cn.com.ralvivan.nfc_recharge.ui.activity.SwipingToRechargeActivity;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.bean.GaPayBean;
import cn.com.ralvivan.usercenter.bean.PayFeeInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.PopWindowDialog;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.PayResult;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity2 extends NFCBaseActivity implements HttpReqListener {


    /**
     * Message code under which the Alipay result is posted from the payment thread back to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final String TAG = "OrderPayActivity2";
    private GuZhangHttpManager guZhangHttpManager;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.tv_recharge_amt)
    TextView tvRechargeAmt;
    @BindView(R.id.account_balance)
    TextView accountBalance;
    @BindView(R.id.tv_gapay)
    TextView tvGapay;
    @BindView(R.id.iv_green_account)
    ImageView ivGreenAccount;
    @BindView(R.id.iv_green_account_checked)
    ImageView ivGreenAccountChecked;
    @BindView(R.id.ar_green_account_pay)
    AutoRelativeLayout arGreenAccountPay;
    @BindView(R.id.tv_cardType)
    TextView tvCardType;
    PayForChionRecyclerViewAdapter payForChionRecyclerViewAdapter;
    @BindView(R.id.rc_qudao)
    RecyclerView rc_qudao;
    @BindView(R.id.tv_bdcardno)
    TextView tv_bdcardno;
    @BindView(R.id.ll_bd_cardno)
    AutoLinearLayout ll_bd_cardno;
    private List<payforchionBean> payforchionList = new ArrayList<>();
    private ArrayList<PayFeeInfo> cbc_infos;
    private ArrayList<PayFeeInfo> unionpay_infos;
    private PopWindowDialog popWindowDialog;
    /**
     * 账户余额
     */
    private float account_balance;
    //判断银联返回
    private boolean isPayResult = false;

    //判断CH支付返回
    public static boolean IsCHBack = false;
    /**
     * One-shot flag checked in onResume: when it is set, that resume clears it and skips the
     * balance query.
     */
    public static boolean ISCHGO = false;
    public static OrderPayActivity2 instance = null;
    /**
     * Set from each GA_PAY_ORDER reply; being static, it outlives this instance.
     */
    public static String orderId;

    //判断支付宝返回
    private boolean IsAlipayBack = false;

    public String rechargeMoney;
    /**
     * Amount in fen, made by appending "00" to the yuan string, so "50" becomes "5000"; this only
     * holds when rechargeMoney is a whole number of yuan.
     */
    public String rechargeMoneyamt;
    private String cardNo;
    public String cardNum;
    /**
     * Card number from the "balance" extra with every space removed; it is the card argument of
     * each BDCharge call and stays null when StringUtils2.isNull reports the extra as empty.
     */
    private String cardNum2;
    /**
     * 1 shows the card-number row in onCreate; any other value hides it.
     */
    private int IsBDcharge;
    private String btn_String;
    public String cardType;
    public String balance;

    /**
     * 返回码
     */
    private static final int RETURN_GET_STRATEGY = 151;

    @Override
    public int layoutId() {
        return R.layout.activity_nfc_orderpay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitleText.setText(R.string.order_pay);
        tvRightTitleText.setText("绿色账户充值");
        tvRechargeAmt.setText("￥" + rechargeMoney);
        tvCardType.setText("补登充值");
        btn_String = "确认支付￥" + rechargeMoney + "元";
        btPay.setText(btn_String);
    }


    //支付金额
    private String payAmt;
    //支付类型
    private String payType;
    //支付密码
    private String payPwd;
    /**
     * 请求类
     */
    private UserHttpManager httpManager;
    UserSp sp;
    private boolean eWlletIsAllEnable;
    /**
     * 微信支付API
     */
    private IWXAPI wxApi;
    /**
     * Two-decimal format used for the button total in initPayMoneyChion.
     */
    private DecimalFormat df;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = OrderPayActivity2.this;
        // The intent extras are read before super.onCreate so that rechargeMoney, cardType and the
        // card number are already set by the time the base class runs.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        rechargeMoney = bundle.getString("rechargeMoney");
        rechargeMoneyamt = bundle.getString("rechargeMoney") + "00";
        cardType = bundle.getString("cardType");
        cardNo = bundle.getString("balance");
        if (!StringUtils2.isNull(cardNo)) {
            cardNum2 = cardNo.replace(" ", "");
        }

        IsBDcharge = bundle.getInt("isBDcharge");
        if (cardType.equals("03")) {

        } else {

        }
        unionpay_infos = (ArrayList<PayFeeInfo>) bundle.get("payfeeinfolist");

        initWX();

        super.onCreate(savedInstanceState);
        // Views are bound here, after super.onCreate; every view access later in this method
        // depends on it.
        ButterKnife.bind(this);

        sp = new UserSp(this);
        ivGreenAccountChecked.setImageResource(R.drawable.choice_on);


        // Both managers post their replies to mHandler, which routes them by msg.what.
        httpManager = new UserHttpManager(this, mHandler);

        guZhangHttpManager = new GuZhangHttpManager(this, mHandler);
        // Asks for the payment channels for this amount; the reply carrying channelRateDtos fills
        // payforchionList.
        guZhangHttpManager.PayForChionList(rechargeMoney);

        df = new DecimalFormat("0.00");


        btn_String = "确认支付￥" + rechargeMoney + "元";
        btPay.setText(btn_String);


        if (IsBDcharge == 1) {
            ll_bd_cardno.setVisibility(View.VISIBLE);
            tv_bdcardno.setText(cardNo);
        } else {
            ll_bd_cardno.setVisibility(View.GONE);
        }

    }


    /**
     * Creates the WeChat API once and registers the app id; the same id is set as appId on every
     * PayReq.
     */
    private void initWX() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
    }


    /**
     * Handles replies from both HTTP managers, the Alipay result and errors, keyed by msg.what,
     * and from each reply decides the next request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.GA_INFO_QUERY://查询绿色账户余额
                    GaInfoBean gaInfoBean = (GaInfoBean) msg.obj;
                    // The server amount is in fen, and dividing by 100 gives yuan, so "12345"
                    // becomes 123.45.
                    Float balance = Float.parseFloat(gaInfoBean.getAmt());
                    account_balance = balance / 100;
                    accountBalance.setText("账户余额：￥ " + account_balance);

                    // A balance below the amount means an online channel must pay first. hasPayFee
                    // is set so that a channel list arriving later is shown, and the channel
                    // picker becomes visible.
                    if (account_balance < Float.parseFloat(rechargeMoney)) {
                        hasPayFee = true;
                        rc_qudao.setVisibility(View.VISIBLE);
                        tvGapay.setText("余额不足，绿色账户充值" + rechargeMoney+"元");
                        // Pre-selecting the first channel sets payAmt and payType before the user
                        // picks one. If the channel list has not arrived yet, its reply
                        // pre-selects the first channel.
                        if (payforchionList.size() != 0) {
                            initPayMoneyChion(payforchionList.get(0));
                        }
                        showPayForChionRecyclerView(payforchionList);
                    } else {
                        hasPayFee = false;
                        rc_qudao.setVisibility(View.GONE);
                        tvGapay.setText("绿色账户支付");
                    }

                    // A successful return from the CH web page or from Alipay is completed here:
                    // 200 ms after this reply, BDCharge is sent with the password the user
                    // entered, and the flag is cleared inside the delayed task. When neither flag
                    // is set, the loading dialog is simply closed.
                    if (IsCHBack) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                httpManager.BDCharge(sp.getUsername(), rechargeMoneyamt, cardNum2, payPwd);
                                IsCHBack = false;
                            }
                        }, 200);
                    } else if (IsAlipayBack) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                httpManager.BDCharge(sp.getUsername(), rechargeMoneyamt, cardNum2, payPwd);
                                IsAlipayBack = false;
                            }
                        }, 200);
                    } else {
                        rotateImageLoadingDialog.hidde();
                    }

                    // isPayResult comes from onActivityResult after a UnionPay success. If the
                    // balance still falls short, the top-up has not arrived yet; otherwise
                    // BDCharge is sent. The flag is reset either way, so it acts on one balance
                    // reply only.
                    if (isPayResult) {
                        if (account_balance < Float.parseFloat(rechargeMoney)) {  // 余额小不是账户支付
                            showResult("银联支付处理中，请稍后再试");
                            isPayResult = false;
                        } else {
                            rotateImageLoadingDialog.show();
                            httpManager.BDCharge(sp.getUsername(), rechargeMoneyamt, cardNum2, payPwd);
                        }

                    }
                    isPayResult = false;

                    break;
                case RequestConstant.GA_PAY_ORDER:
                    rotateImageLoadingDialog.hidde();
                    GaPayBean gaPayBean = (GaPayBean) msg.obj;
                    String payType = gaPayBean.getPayType();
                    orderId = gaPayBean.getOrderId();
                    String payId = gaPayBean.getPayId();
                    String url = gaPayBean.getUrl();// CCB支付链接
                    // The reply's payType picks the channel. "01" queries the UnionPay order with
                    // this activity as listener, so onReqSucceeded gets the answer. "02" and "06"
                    // open web pages, "04" calls WeChat and "05" calls Alipay; any other value
                    // does nothing.
                    if ("01".equals(payType)) {// 银联支付
                        httpManager.queryPay(payId, OrderPayActivity2.this);
                    } else if ("02".equals(payType)) {
                        // 调用CCB支付页面
                        Intent intent = new Intent(OrderPayActivity2.this, CCBWebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        // The CCB page is started without waiting for a result, and this screen
                        // finishes.
                        finish();

                    } else if ("06".equals(payType)) {
                        Intent intent = new Intent(OrderPayActivity2.this, CHWebViewActivity.class);
                        Map<String, Object> bocMap = gaPayBean.getBocMap();
                        intent.putExtra("orderUrl", "" + bocMap.get("orderUrl"));
                        intent.putExtra("orderAmount", "" + bocMap.get("orderAmount"));
                        intent.putExtra("orderNo", "" + bocMap.get("orderNo"));
                        intent.putExtra("orderNote", "aaaaa");
                        intent.putExtra("curCode", "" + bocMap.get("curCode"));
                        intent.putExtra("orderTimeoutDate", "" + bocMap.get("orderTimeoutDate"));
                        intent.putExtra("payType", "" + bocMap.get("payType"));
                        intent.putExtra("orderTime", "" + bocMap.get("orderTime"));
                        intent.putExtra("merchantNo", "" + bocMap.get("merchantNo"));
                        intent.putExtra("requestUrl", "" + bocMap.get("requestUrl"));
                        // Request code 180 routes the web page's answer to the IsCHBack branch of
                        // onActivityResult.
                        startActivityForResult(intent, 180);

                    } else if ("04".equals(payType)) {//微信支付
                        sp.setRechargefrom("otherrecharge");
                        Map<String, Object> wechatMap = gaPayBean.getWechatMap();
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WX_APP_ID";
                        req.partnerId = (String) wechatMap.get("partnerid");
                        req.prepayId = (String) wechatMap.get("prepayid");
                        req.nonceStr = (String) wechatMap.get("noncestr");
                        // The timestamp must arrive as a Double or the cast throws; it is cut to a
                        // whole long, so 1.7E9 becomes "1700000000".
                        req.timeStamp = "" + ((Double) wechatMap.get("timestamp")).longValue();
                        req.packageValue = (String) wechatMap.get("package");
                        req.sign = (String) wechatMap.get("sign");
                        wxApi.sendReq(req);
                    } else if ("05".equals(payType)) {
                        // A missing alipayMap ends the attempt with a failure toast and no
                        // request.
                        if (gaPayBean.getAlipayMap() == null) {
                            Toast.makeText(OrderPayActivity2.this, "支付失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Map<String, Object> alipayMap = gaPayBean.getAlipayMap();
                            final String orderInfo = (String) alipayMap.get("data");
                            LogUtil.e("11111111111111111111111", orderInfo);
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until Alipay finishes, so it runs on a new
                                    // thread, and its result map comes back to mHandler as
                                    // SDK_PAY_FLAG.
                                    PayTask alipay = new PayTask(OrderPayActivity2.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Log.i("msp", result.toString());
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 支付宝支付需在子线程中调用
                            new Thread(payRunnable).start();


                        }

                    }
                    break;
                case RequestConstant.BDCHARGE:
                    rotateImageLoadingDialog.hidde();
                    // The text of the charge reply is shown in a dialog, and closing that dialog
                    // finishes the screen.
                    String validDay = msg.obj + "";
                    popWindowDialog = new PopWindowDialog(OrderPayActivity2.this).builder()
                            .setContent(validDay)
                            .setCloseButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popWindowDialog.dismiss();
                                    finish();
                                }
                            });
                    popWindowDialog.show();
                    break;

                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        IsAlipayBack = true;
                    } else {
                        LogUtil.e("11111111111111111", payResult.getMemo());
                        LogUtil.e("11111111111111111", payResult.getResultStatus());
                        LogUtil.e("11111111111111111", payResult.getResult());

                        Toast.makeText(OrderPayActivity2.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 0:
                    rotateImageLoadingDialog.hidde();
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    // When the balance label text still ends with "00", the pay button is
                    // disabled, greyed and blanked, so no payment can start from this screen.
                    if (accountBalance.getText().toString().endsWith("00")) {
                        tvGapay.setText("绿色账户余额获取失败");
                        accountBalance.setText("账户余额：未知 ");
                        btPay.setEnabled(false);
                        btPay.setBackgroundColor(getResources().getColor(R.color.gray));
                        btPay.setText("");
                    }
                    break;
                case RETURN_GET_STRATEGY:
                    rotateImageLoadingDialog.hidde();
                    try {
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        // A missing key or an empty array leaves the current list as it is. The
                        // first channel is pre-selected here only when the balance reply has
                        // already set hasPayFee; otherwise that reply does it with this list.
                        // Parse failures are printed and ignored.
                        if (jsonObject.has("channelRateDtos")) {
                            if (jsonObject.optJSONArray("channelRateDtos").length() > 0) {
                                payforchionList = JSON.parseArray(jsonObject.optString("channelRateDtos", ""), payforchionBean.class);
                                if (hasPayFee && payforchionList.size() != 0) {
                                    initPayMoneyChion(payforchionList.get(0));
                                    showPayForChionRecyclerView(payforchionList);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * True while the balance is below the amount; it decides whether a channel list reply is
     * shown.
     */
    private boolean hasPayFee = false;

    private PayForChionRecyclerViewAdapter.OnClickListener onClickListener = new PayForChionRecyclerViewAdapter.OnClickListener() {
        @Override
        public void onClick(int position) {
            // Selecting a row recomputes payAmt, payType and the button total for that channel.
            initPayMoneyChion(payforchionList.get(position));
            payType = payforchionList.get(position).getPayType();
        }
    };

    /**
     * On the first call this builds the adapter and a vertical list; later calls hand the new list
     * to the existing adapter.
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

    // 0 为三列网格，其它为纵向列表
    public LinearLayoutManager generateLayoutManager(int layoutType) {
        LinearLayoutManager manager = null;
        if (layoutType == 0) {
            manager = new GridLayoutManager(this, 3);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
        } else {
            manager = new LinearLayoutManager(this);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
        }
        return manager;
    }

    private void initPayMoneyChion(payforchionBean payforchionBean) {
        double pay = 0;
        double payFeeD = 0.0;

        // rechargeMoney must be a whole number of yuan here, because Integer.parseInt throws for a
        // value such as "50.5".
        tvRechargeAmt.setText("￥" + Integer.parseInt(rechargeMoney));


        payFeeD = Double.parseDouble(payforchionBean.getPayFee());
        // pay is the amount plus the channel fee in yuan and is used for the button only: 50 plus
        // a fee of "0.35" shows "确认支付￥50.35".
        pay = Integer.parseInt(rechargeMoney) + payFeeD;
        payType = payforchionBean.getPayType();
        String btn_String_chion = "确认支付￥" + df.format(pay);
        // payAmt is the total in fen: the amount plus the fee times 100. For example, "5000" plus
        // a fee of "0.35" gives 5000 + 35 = "5035". Any fraction of a fen is dropped.
        payAmt = (Integer.parseInt(rechargeMoneyamt) + new BigDecimal(payforchionBean.getPayFee().trim()).movePointRight(2).intValue()) + "";
        btPay.setText(btn_String_chion);

    }

    @Override
    protected void onResume() {
        // Each resume refreshes the balance with the loading dialog shown, unless ISCHGO asks to
        // skip one refresh; the reply then runs any pending step in mHandler.
        super.onResume();
        rotateImageLoadingDialog.hidde();
        if (ISCHGO) {
            ISCHGO = false;
        } else {
            rotateImageLoadingDialog.show();
            httpManager.queryGaInfo(sp.getUsername());
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_right_title_text, R.id.bt_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            // The pay button only opens the password dialog; whether to pay from the account or
            // online is decided after the password passes its checks.
            case R.id.bt_pay:
                LogUtil.e(TAG, "account_balance:" + account_balance + "===rechargeMoneyamt:" + rechargeMoneyamt);
                inputPwdDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_title_text:
                Intent intent = new Intent(this, GreenAccountActiveActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onReqSucceeded(int opt, String url, String response) {
        rotateImageLoadingDialog.hidde();
        try {

            JSONObject jsonObject = new JSONObject(response);
            String rspnMsg = jsonObject.getString("rspnMsg");
            JSONObject rspnMsgObj = new JSONObject(rspnMsg);
            if (rspnMsgObj.has("rjctCd") && "100012".equals(rspnMsgObj.getString("rjctCd"))) {
                // 弹出提示消息
                showResult("银联支付处理中，请稍后再试");
            } else {
                String rechargeRecordId = jsonObject.getString("rechargeRecordId");
                // 调用刷卡充值界面
                Intent intent = new Intent(this, SwipingToRechargeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cardNum", cardNum);
                bundle.putString("amt", rechargeMoneyamt);
                bundle.putString("cardType", cardType);
                bundle.putString("rechargeRecordId", rechargeRecordId);
                // 是否支持手机钱包一体门
                if (cardType.equals("02")) {
                    bundle.putBoolean("eWalletIsAllEnable", eWlletIsAllEnable);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                finish();

            }

        } catch (JSONException e) {
            e.printStackTrace();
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
    protected void onDestroy() {
        // Clears the stored payFromeC, which is the value passed to gaRechargeOrder.
        super.onDestroy();
        sp.setPayFromeC("");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Log.e(TAG, "getresult =" + data.getStringExtra("result"));

            if (requestCode == 180) {
                String info = data.getStringExtra("result");
                if ("success".equals(info)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OrderPayActivity2.IsCHBack = true;
                            rotateImageLoadingDialog.show();
                            httpManager.queryGaInfo(sp.getUsername());
                        }
                    });
                } else {
                    ToastUtils.showToast(this, "支付失败", 3000);
                }
            } else {
                /**
                 * 银联支付返回标志
                 */
                String str = data.getExtras().getString("pay_result");
                if ("success".equalsIgnoreCase(str)) {
                    isPayResult = true;
                }
            }
        }
    }


    /**
     * 输入密码
     */

    private void inputPwdDialog() {
        // Shows the payment password dialog and, on confirm, starts either the online order or the
        // direct account charge.
        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        payPwd = builder.contentView.getText().toString().trim();
                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码");
                        } else if (!payPwd.matches("\\d{6}$")) {
                            showResult("支付密码为6位数字");
                        } else {
                            // With a short balance, an online order is placed with the amount in
                            // fen (50 yuan sends "5000"), payAmt (the amount plus fee in fen) and
                            // the channel payType. Both values come from initPayMoneyChion and
                            // stay null until a channel has been selected. With enough balance,
                            // BDCharge pays from the account at once.
                            if (account_balance < Float.parseFloat(rechargeMoney)) {// 账户余额不足或账户没开通，先做在线支付
                                rotateImageLoadingDialog.show();
                                httpManager.gaRechargeOrder(sp.getUsername(), (Integer.parseInt(rechargeMoney) * 100) + "", payAmt, sp.getPayFromeC(), payType);
                            } else {// 账户余额充足，直接调绿色账户支付接口
                                rotateImageLoadingDialog.show();
                                httpManager.BDCharge(sp.getUsername(), rechargeMoneyamt, cardNum2, payPwd);
                            }
                            // The dialog closes only after valid input, so a rejected password
                            // leaves it open for another try.
                            builder.dialog.dismiss();
                        }
                        break;
                    case R.id.tv_forget_pwd:
                        Intent intent = new Intent();
                        intent.setClass(OrderPayActivity2.this, ResetPayPwdActivity.class);
                        //绿色账户充值忘记支付密码
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                }

            }
        }).show();
        // The keyboard is requested after show, once the dialog is on screen.
        builder.showKeyboard();
    }

}
