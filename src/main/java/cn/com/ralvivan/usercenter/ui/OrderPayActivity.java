/*
 * Drives the payment screen for a recharge amount: it reads the amount in cents and fee list from
 * the launching intent, asks the server for the available pay channels and lists them for the user
 * to pick. The chosen channel sets payType and the fee-inclusive payAmt, and the pay button sends
 * both with the base amount to create an order. Every network reply lands in mHandler, which fills
 * the list and preselects the first channel, then dispatches the created order by its pay type to
 * a web view, a bank web page, the WeChat Open SDK or the Alipay PayTask. Results come back
 * through onActivityResult, the Alipay thread's message, or static flags read in onResume.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.guzhangshengbao.biz.GuZhangHttpManager;
import cn.com.ralvivan.usercenter.bean.GaPayBean;
import cn.com.ralvivan.usercenter.bean.PayFeeInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPayActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.tv_recharge_amt)
    TextView tvRechargeAmt;
    @BindView(R.id.rc_qudao)
    RecyclerView rc_qudao;
    @BindView(R.id.bt_pay)
    Button btPay;
    /**
     * Holds the user name and the pay-from value; the pay-from value is sent with each order and
     * cleared in onDestroy.
     */
    private UserSp sp;
    private UserHttpManager manager;
    /**
     * Both managers post their replies to mHandler, so all results are handled on the main thread
     * in one switch.
     */
    private GuZhangHttpManager guZhangHttpManager;
    PayFeeInfo payFeeInfo;
    PayForChionRecyclerViewAdapter payForChionRecyclerViewAdapter;
    private ArrayList<PayFeeInfo> unionpay_infos;
    /**
     * Starts null and is set only when a channel is preselected or tapped; until then the pay
     * button sends null.
     */
    private String payType;
    /**
     * Base amount in cents as an integer string, e.g. "1000" for ￥10; every parse of it throws if
     * it is not numeric.
     */
    private String amt;
    /**
     * Amount in cents including the channel fee, e.g. amt "1000" with fee "0.05" gives "1005".
     */
    private String payAmt;
    private DecimalFormat df;

    /**
     * Replaced wholesale by the channel-list reply; the tap listener indexes into this same list,
     * so it must match what the adapter shows.
     */
    private List<payforchionBean> payforchionList = new ArrayList<>();
    /**
     * Static handle to the live instance, cleared in onDestroy only if it still points to this
     * activity.
     */
    public static OrderPayActivity instence;
    /**
     * Public static flag; when true on resume the screen closes and the flag is reset, so it acts
     * once.
     */
    public static boolean IsWeChatBack=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instence = this;
        setContentView(R.layout.activity_user_orderpay);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        df = new DecimalFormat("0.00");
        manager = new UserHttpManager(this, mHandler);
        guZhangHttpManager = new GuZhangHttpManager(this, mHandler);
        // Must run before the channel request below because that request reads amt, and after bind
        // because it writes to tvRechargeAmt.
        initData();

        // Sends the amount in whole yuan, e.g. "1000" becomes "10"; the reply arrives in mHandler
        // as message 151.
        guZhangHttpManager.PayForChionList(Integer.parseInt(amt)/100 + "");

        initView();
        initWX();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before finish keeps a later instance of this screen from closing right away on
        // the same flag.
        if (IsWeChatBack){
            IsWeChatBack=false;
            finish();
        }
    }

    /**
     * 微信相关
     */
    private IWXAPI wxApi;


    /**
     * Creates and registers the API object only once; it must exist before the "04" branch of
     * mHandler calls sendReq.
     */
    private void initWX() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    /**
     * Activity显示支付方式列表
     */
    private void showPayForChionRecyclerView(List<payforchionBean> myAppsList) {
        // The first call sets up the layout and adapter; later calls only hand the new list to the
        // existing adapter.
        if (payForChionRecyclerViewAdapter == null) {
            rc_qudao.setLayoutManager(generateLayoutManager(1));
            rc_qudao.setHasFixedSize(true);
            // Nested scrolling is off so the list scrolls with its parent instead of on its own.
            rc_qudao.setNestedScrollingEnabled(false);

            payForChionRecyclerViewAdapter = new PayForChionRecyclerViewAdapter(this, myAppsList);
            payForChionRecyclerViewAdapter.setClickListener(onClickListener);
            rc_qudao.setAdapter(payForChionRecyclerViewAdapter);
        } else {
            payForChionRecyclerViewAdapter.updateDatas(myAppsList);
        }
    }

    /**
     * 创建布局管理器
     *
     * @param LayoutId 0 网格布局 1 线性布局
     */
    public LinearLayoutManager generateLayoutManager(int LayoutId) {
        LinearLayoutManager linearLayoutManager;
        if (LayoutId == 0) {
            linearLayoutManager = new GridLayoutManager(this, 3);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
        } else {
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
        }
        return linearLayoutManager;
    }

    private void initData() {
        // The intent must carry a "payfee" bundle with "payfeeinfolist" and "amt", or the lines
        // below throw.
        Bundle bundle = getIntent().getBundleExtra("payfee");
        unionpay_infos = (ArrayList<PayFeeInfo>) bundle.get("payfeeinfolist");
        amt = bundle.getString("amt");
        tvRechargeAmt.setText("￥" + Integer.parseInt(amt) / 100);
        // Picks the fee entry whose amount string equals amt exactly.
        payFeeInfo = findPayFeeInfo(unionpay_infos, amt);
    }

    /**
     * Returns the first entry with an equal amount string, or null if none matches; a null list
     * throws in the loop.
     */
    private PayFeeInfo findPayFeeInfo(ArrayList<PayFeeInfo> infos, String amt) {
        PayFeeInfo info = null;
        for (PayFeeInfo payfeeinfo : infos) {
            if (payfeeinfo.getAmt().equals(amt)) {
                info = payfeeinfo;
                break;
            }
        }

        return info;
    }

    private void initView() {
        tvTitleText.setText("支付");
        tvRightTitleText.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Tapping row n applies the fee of payforchionList[n] and makes its pay type the one sent on
     * payment.
     */
    private PayForChionRecyclerViewAdapter.OnClickListener onClickListener = new PayForChionRecyclerViewAdapter.OnClickListener() {
        @Override
        public void onClick(int position) {
            initPayMoneyChion(payforchionList.get(position));
            payType = payforchionList.get(position).getPayType();
        }
    };

    /**
     * 初始化钱
     */
    private void initPayMoneyChion(payforchionBean payforchionEntity) {
        //金额
        tvRechargeAmt.setText("￥" + Integer.parseInt(amt) / 100);
        payType = payforchionEntity.getPayType();
        double payFeeD = Double.parseDouble(payforchionEntity.getPayFee());
        // Adds the fee in yuan to the whole-yuan amount, e.g. amt "1000" and fee "0.05" give 10 +
        // 0.05 = 10.05, shown as "确认支付￥10.05".
        double pay = Integer.parseInt(amt) / 100 + payFeeD;
        String btn_String_chion = "" + "确认支付￥" + df.format(pay);
        // The fee in hundredths is rounded to the nearest whole value.
        payAmt = Integer.parseInt(amt) + (int) Math.round(Double.parseDouble(payforchionEntity.getPayFee()) * 100) + "";


        btPay.setText(btn_String_chion);
    }

    /**
     * Shows the loading dialog, which mHandler hides on the reply, then asks the server to create
     * an order for the current channel.
     */
    @OnClick(R.id.bt_pay)
    public void onClick() {
        rotateImageLoadingDialog.show();

        manager.gaRechargeOrder(sp.getUsername(), amt, payAmt, sp.getPayFromeC(), payType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored pay-from value so it does not carry over to a later payment.
        sp.setPayFromeC("");
        if (instence == this) {
            instence = null;
        }
    }

    /**
     * The Alipay thread posts with this code, so it must not collide with the other cases in the
     * switch.
     */
    private static final int SDK_PAY_FLAG = 1;

    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A failed request carries its message in obj; the loading dialog is hidden and
                // the text is shown.
                case 0:
                    rotateImageLoadingDialog.hidde();
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
                // Fills the channel list; if the key is missing or its array is empty, the
                // previous list is kept, initially empty, and nothing is preselected.
                case 151:
                    rotateImageLoadingDialog.hidde();
                    try {
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        if (jsonObject.has("channelRateDtos")) {
                            JSONArray array=jsonObject.optJSONArray("channelRateDtos");
                            if(array.length()>0){
                                payforchionList = JSON.parseArray(jsonObject.optString("channelRateDtos", ""), payforchionBean.class);
                            }
                        }
                        // Preselecting the first channel sets payType and payAmt, so the pay
                        // button works without a tap.
                        if (payforchionList.size() != 0) {
                            initPayMoneyChion(payforchionList.get(0));
                        }
                        showPayForChionRecyclerView(payforchionList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestConstant.GA_PAY_ORDER:
                    rotateImageLoadingDialog.hidde();

                    GaPayBean bean = (GaPayBean) msg.obj;
                    String payType = bean.getPayType();
                    String payId = bean.getPayId();
                    String url = bean.getUrl();
                    // "01" queries the payment by id; its result is handled outside this switch.
                    if ("01".equals(payType)) {
                        manager.queryPay(payId, OrderPayActivity.this);
                    } else if ("02".equals(payType)) {
                        Intent intent = new Intent(OrderPayActivity.this, CCBWebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        finish();
                    } else if ("06".equals(payType)) {
                        Intent intent = new Intent(OrderPayActivity.this, CHWebViewActivity.class);
                        Map<String, Object> bocMap = bean.getBocMap();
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

                    }else if ("04".equals(payType)) {
                        // Records where the recharge came from, read when the WeChat result comes
                        // back.
                        sp.setRechargefrom("greenrecharge");
                        Map<String, Object> wechatMap = bean.getWechatMap();

                        PayReq payReq = new PayReq();
                        payReq.appId = "YOUR_WECHAT_APP_ID";
                        payReq.partnerId = (String) wechatMap.get("partnerid");
                        payReq.prepayId = (String) wechatMap.get("prepayid");
                        payReq.nonceStr = (String) wechatMap.get("noncestr");
                        // The map holds the timestamp as a Double; it is cast, cut to a long and
                        // turned into text, e.g. 1500000000.0 becomes "1500000000", and any other
                        // type throws.
                        payReq.timeStamp = (long) (double) ((Double) wechatMap.get("timestamp")) + "";
                        payReq.packageValue = (String) wechatMap.get("package");
                        payReq.sign = (String) wechatMap.get("sign");

                        wxApi.sendReq(payReq);
                    } else if ("05".equals(payType)) {

                        // Without an order string there is nothing to hand to Alipay, so the user
                        // is told the payment failed and the flow stops.
                        if (bean.getAlipayMap() == null) {
                            Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            return;

                        }
                        Map<String, Object> alipayMap = bean.getAlipayMap();
                        final String orderInfo = (String) alipayMap.get("data");

                        if (null == orderInfo) {
                            Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // payV2 blocks until the user finishes in the Alipay UI, so it runs on its
                        // own thread and posts its result back as SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(OrderPayActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };


                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultText = result.get("result");
                    String resultStatus = result.get("resultStatus");
                    // Only "9000" counts as success and closes the screen; any other code,
                    // including "8000", shows the failure toast and stays.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, such as a plain back press from the child screen, is ignored.
        if (data ==null) {
            return;
        }


        // Request code 180 is the bank web page from the "06" branch; on "success" it sets
        // IsCHBack before closing.
        if (requestCode==180) {
            String info=data.getStringExtra("result");
           if ("success".equals(info)) {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       IsCHBack=true;
                       finish();
                   }
               });

           }else {

               ToastUtils.showToast(this,"支付失败",3000);
           }


        }else {
            // Any other request code reads "pay_result". On "success" (any case) it returns result
            // code RECHARGE_FINISH to the caller.
            String str = data.getExtras().getString("pay_result");
            // The check ignores case, so "SUCCESS" also closes the screen.
            if("success".equalsIgnoreCase(str)){
                setResult(IntentConstant.RECHARGE_FINISH);
                finish();
            }
        }


    }

    /**
     * Public static flag set when the bank web page reports success; this class only writes it.
     */
    public static boolean IsCHBack=false;
}
