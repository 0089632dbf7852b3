/*
 * Runs the card-tap screen: it animates a phone-and-card hint, enables NFC foreground dispatch
 * while resumed on devices that have an adapter, and reads each tapped IsoDep card in onNewIntent.
 * A tapped card is sorted into one of three kinds by which application it can select. It is then
 * checked against a local whitelist from DbImp and against validity, enable and lock flags. When
 * it passes, its balance, records and service icon lists go in a Bundle to
 * NFCCardOperationActivity, with cardType "03", "02" or "01". Card results and login details also
 * go into static NFCCardInfo and NFCUserInfo fields shared with other screens. For logged-in
 * users, onCreate starts a commission query answered through mHandler and an unfinished-order
 * query answered through the HttpReqListener callbacks.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCCardInfo;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCUserInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardBasicInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashCardInfo;
import cn.com.ralvivan.nfc_recharge.bean.ECashRechargeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.JTCardBasicInfo;
import cn.com.ralvivan.nfc_recharge.bean.WhiteCardInfo;
import cn.com.ralvivan.nfc_recharge.cardoperation.CardManager;
import cn.com.ralvivan.nfc_recharge.cardoperation.CommonMethods;
import cn.com.ralvivan.nfc_recharge.cardoperation.NfcCardOperateManager;
import cn.com.ralvivan.nfc_recharge.db.DbImp;
import cn.com.ralvivan.base.network.HttpReqListener;
import cn.com.ralvivan.nfc_recharge.net.NFCOperation;
import cn.com.ralvivan.usercenter.bean.ProxyInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own HttpReqListener so the unfinished-order request started in onCreate reports back
 * to onReqSucceeded or onReqError, which also dismiss the progress dialog.
 */
public class SwipingCardActivity extends NFCBaseActivity implements HttpReqListener {
    private static final String TAG = "SwipingCardActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.iv_phone_left)
    AutoRelativeLayout ivPhoneLeft;
    @BindView(R.id.iv_card_right)
    ImageView ivCardRight;
    @BindView(R.id.iv_circle_bg_1)
    ImageView ivCircleBg1;
    @BindView(R.id.iv_circle_bg_2)
    ImageView ivCircleBg2;
    @BindView(R.id.tdbTv)
    TextView tdbTv;

    private DecimalFormat df;//设置double小数点后面只保留两位

    // 动画
    private static final float ALPHA_INNER = 0.5f;
    /**
     * ALPHA_INNER and ALPHA_OUT are the later alpha keyframes of each ring pulse, which fades from
     * 1 to 0.5 and then to 0.3.
     */
    private static final float ALPHA_OUT = 0.3f;
    /**
     * The first ring grows to twice its size and the second to three times, so the two rings reach
     * different sizes.
     */
    private static final float SCALE_INNER = 2f;
    private static final float SCALE_OUT = 3f;
    /**
     * Used both as the length of every animation and as the delay before each ring runnable
     * reposts itself, so a new pulse starts just as the last one ends.
     */
    private static final int ANIM_DURATION = 2000;

    /**
     * Repeat count, not a total: the phone and card slide 1 + 5 = 6 times, 2000 ms each, then stop
     * after about 12 seconds.
     */
    private static final int ANIM_REPEAT_TIME = 5;

    /**
     * Stays null on a device without NFC; onResume and onPause check for that before touching
     * foreground dispatch.
     */
    private NfcAdapter nfcAdapter;
    /**
     * Built once in onCreate and passed to enableForegroundDispatch in each onResume.
     */
    private PendingIntent pendingIntent;

    /**
     * Source of the whitelist rows (WhiteCardInfo) that decide whether a tapped card may be
     * queried.
     */
    private DbImp dbImp;
    /**
     * Set only by the cash-card branch of onNewIntent, and put into its Bundle; set to null when
     * reading the records fails.
     */
    private List<ECashTradeRecord> tradeRecords;
    private List<ECashRechargeRecord> rechargeRecords;

    /**
     * Created and shown only for logged-in users in onCreate; the HttpReqListener callbacks
     * dismiss it.
     */
    private ProgressDialog progressDialog;


    @Override
    public int layoutId() {
        return R.layout.activity_nfc_swiping_card;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tvTitleText.setText(R.string.query_recharge);
        tvRightTitleText.setText("用户充值记录");


        // Starts the phone and card sliding toward each other by 30 dp; this animation repeats a
        // fixed number of times, unlike the rings.
        PhoneAndCardAnim(ivPhoneLeft, ivCardRight);

        // 延迟一段时间后开启动画
        handler.postDelayed(runnable_out, 0);
        // The outer ring starts at once and the inner ring one second later; each reposts every
        // 2000 ms, so the two pulses stay 1 second apart.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(runnable_inner, 0);
            }
        }, 1 * 1000);
    }


    /**
     * Main-thread handler for the ring loops; onDestroy clears all of its callbacks so the loops
     * stop with the activity.
     */
    Handler handler = new Handler();
    /**
     * Pulses the inner ring (ivCircleBg1) to scale 2 and schedules itself again, which makes an
     * endless loop until onDestroy.
     */
    Runnable runnable_inner = new Runnable() {
        @Override
        public void run() {
            circleAnim(ivCircleBg1, SCALE_INNER);
            handler.postDelayed(this, ANIM_DURATION);
        }
    };
    /**
     * Same endless loop as runnable_inner, but for the outer ring (ivCircleBg2) at scale 3.
     */
    Runnable runnable_out = new Runnable() {
        @Override
        public void run() {
            circleAnim(ivCircleBg2, SCALE_OUT);
            handler.postDelayed(this, ANIM_DURATION);
        }
    };

    /**
     * Index order matters and matches images_off: 0 bicycle, 1 bus, 2 park, 3 taxi, 4 mibiao, 5
     * subway, 6 library, 7 shop, 8 gm. The icon helpers below pick entries by these indexes.
     */
    private int[] images_on = {
            R.drawable.bicycle_on, R.drawable.bus_on, R.drawable.park_on, R.drawable.taxi_on,
            R.drawable.mibiao_on, R.drawable.subway_on, R.drawable.library_on, R.drawable.shop_on,
            R.drawable.gm_on
    };
    /**
     * Off-state icons in the same index order as images_on, so index i names the same service in
     * both arrays.
     */
    private int[] images_off = {
            R.drawable.bicycle_off, R.drawable.bus_off, R.drawable.park_off, R.drawable.taix_off,
            R.drawable.mibiao_off, R.drawable.subway_off, R.drawable.library_off, R.drawable.shop_off,
            R.drawable.gm_off
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before checkNfc and before the lifecycle methods, which all branch on
        // whether it is null.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        checkNfc();// 检查NFC并开启
        // FLAG_ACTIVITY_SINGLE_TOP makes a tag discovery reach this running instance through
        // onNewIntent instead of starting a new copy of the screen.
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        // The starting intent must carry extras with "userName", "isLogin" and "context". A
        // launch without extras fails here. The values go into static NFCUserInfo fields that
        // other screens share.
        Bundle bundle = getIntent().getExtras();
        NFCUserInfo.phoneNum = bundle.getString("userName");
        NFCUserInfo.isLogin = bundle.getBoolean("isLogin");
        NFCUserInfo.activityClass = (Class) bundle.getSerializable("context");
        // Used by mHandler to show the commission with exactly two decimals, e.g. 5 becomes
        // "5.00".
        df = new DecimalFormat("0.00");//设置double小数点后面只保留两位
        dbImp = DbImp.getInstance(this);

        // The commission result comes back as a Message to mHandler, not to the HttpReqListener
        // methods of this class.
        if (NFCUserInfo.isLogin){
            // 查询已赚佣金
            UserHttpManager userHttpManager = new UserHttpManager(this, mHandler);
            userHttpManager.proxyInfoQuery(NFCUserInfo.phoneNum);
            // Not cancelable with the back key, so the screen waits until onReqSucceeded or
            // onReqError dismisses it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("正在处理...");
                progressDialog.setCancelable(false);//返回键不可取消
                progressDialog.show();
            } else {
                progressDialog.setMessage("正在处理...");
                progressDialog.show();
            }
        }
        // The reply goes to onReqSucceeded, where a status of "01" opens the unfinished-order
        // dialog.
        if (NFCUserInfo.isLogin){
            // 查询是否有未完结订单
            NFCOperation.unfinishedOrderRequest(NFCUserInfo.phoneNum, this, this);
        }

    }

    /**
     * 检测NFC是否存在并开启
     */
    private void checkNfc() {
        // With no adapter, the user either returns by finishing this screen or moves on to
        // BDChargeActivity; either choice finishes this activity.
        if (nfcAdapter == null) {
            showEnsureDialog("", "该手机不支持NFC功能， 推荐您使用补登充值功能", "返回首页", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                    finish();
                }
            }, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SwipingCardActivity.this, BDChargeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

        } else if (!nfcAdapter.isEnabled()) {
            // An adapter that exists but is switched off leads to a dialog that can open the
            // system NFC settings.
            showActiveDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // Foreground dispatch is only allowed while the activity is in the foreground, so it
            // is enabled here and disabled in onPause. The filters and tech lists come from
            // CardManager.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, CardManager.FILTERS, CardManager.TECHLISTS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Paired with the enable call in onResume; it must run before the activity leaves the
            // foreground.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

        // A tag without IsoDep support ends the activity. An IOException during card I/O is
        // printed and the connection closed, and the screen stays open for another tap.
        Parcelable p = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        LogUtil.e("p", "p:" + p);
        Tag tag = (Tag) p;
        // IsoDep.get returns null when the tag does not support IsoDep.
        IsoDep isodep = IsoDep.get(tag);
        if (isodep == null) {
            showResultAndFinish(this, "抱歉，该卡片不支持此功能");
            return;
        }
        // All card I/O in this method goes through this one manager. Each failing check closes it
        // (in most branches) and shows a message instead of opening the next screen.
        NfcCardOperateManager cardOper = new NfcCardOperateManager(isodep);

        try {
            LogUtil.e("aaaaaaaaaaaaaaaaaa", "1111111111111111111111111111111111111");
            // Any IOException from here to the end of the branches lands in the catch at the
            // bottom, where only the IsoDep connection is closed.
            cardOper.connect();
            // The response hex is searched below for application entries; the text that follows
            // each "4f08" marker is taken as an application id.
            String selectEntry = cardOper.sendApdu("00A404000E325041592E5359532E4444463031");
            LogUtil.e(TAG, "selectEntry" + selectEntry);
            String aid1 = null;
            // Only a response ending in 9000 is searched. If the split or substring fails, aid1
            // stays null and the next card kind is tried.
            if (selectEntry.endsWith("9000")) {
                try {
                    // Index [2] is the text after the second "4f08" marker, and its first 16 hex
                    // characters are kept. Example:
                    // "..4f08AAAAAAAAAAAAAAAA..4f08BBBBBBBBBBBBBBBB..9000" gives
                    // "00a4040008BBBBBBBBBBBBBBBB".
                    aid1 = "00a4040008" + selectEntry.split("4f08")[2].substring(0, 16);
                    LogUtil.e(TAG, "aid1:" + aid1);
                } catch (Exception e) {

                }

            }
            LogUtil.e("aid1", "回来：" + aid1);
            // First kind (cardType "03"): the card accepted a select built from its second listed
            // application.
            if (aid1 != null && cardOper.checkCardType_noc(aid1)) {
                // Array slots as used below: [0] validity date, [1] enable flag that must equal
                // "01", [2] card number.
                String[] jtCardValid = cardOper.getJTBCardValid();
                JTCardBasicInfo jtinfo = cardOper.getJTBCardCity();
                if (jtinfo == null) {
                    cardOper.close();
                    showResult("抱歉，此卡未开通查询充值功能");
                    return;
                }
                // The validity date and card number come from the validity read, not from the city
                // read, so both results are merged into jtinfo.
                jtinfo.setValidityDate(jtCardValid[0]);
                jtinfo.setCardNum(jtCardValid[2]);
                WhiteCardInfo jtcardInfo = dbImp.queryWhiteCardInfo(jtinfo.getMainCardType(), jtinfo.getChildCardType());
                if (jtcardInfo == null) {
                    cardOper.close();
                    showResult("抱歉，此卡未开通查询充值功能");
                    return;
                }
                // Only city number "3320" is accepted for this card kind; any other value stops
                // here.
                if (!"3320".equals(jtinfo.getCityNum())) {
                    cardOper.close();
                    showResult("抱歉，此卡未开通查询充值功能");
                    return;
                }
                // Checks run in a fixed order: expiry, then the enable flag, then the special
                // 80/a4 case. A card failing several checks therefore shows only the first
                // message.
                if (!CommonMethods.checkTime(jtCardValid[0])) {
                    cardOper.close();
                    showResult("卡片已过有效期");
                    return;
                }
                if (!"01".equals(jtCardValid[1])) {
                    cardOper.close();
                    showResult("卡片未启用");
                    return;
                }
                // Only main type "80" with child type "a4" is checked for a validity date starting
                // with "2050"; such a card gets a message to visit a service point.
                if ("80".equals(jtinfo.getMainCardType()) && "a4".equals(jtinfo.getChildCardType())) {
                    if (jtCardValid[0].startsWith("2050")) {
                        cardOper.close();
                        // onNewIntent already runs on the main thread, so runOnUiThread runs this
                        // message at once rather than later.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showResult("请携带有效证件到市民卡营业网点设置有效期");
                            }
                        });
                        return;
                    }
                }

                // The bicycle flag comes from the pledge status "00" on the card info here, unlike
                // the second kind, which asks the card directly.
                ArrayList<Integer> images_on = (ArrayList<Integer>) eWalletImages_on("00".equals(jtinfo.getBikeCashPledgeStatus()), jtinfo.getMainCardType(), jtinfo.getChildCardType());
                ArrayList<Integer> images_off = (ArrayList<Integer>) eWalletImages_off("00".equals(jtinfo.getBikeCashPledgeStatus()), jtinfo.getMainCardType(), jtinfo.getChildCardType());
                Double money = cardOper.getJTBCardMoney();
                // Only the balance is stored statically for this kind; its record lists are passed
                // as null in the Bundle.
                NFCCardInfo.cardBalance_wallet = money;
                final Bundle bundle = new Bundle();
                // The next screen branches on this code: "03" for this kind, "02" and "01" for the
                // other two.
                bundle.putString("cardType", "03");
                bundle.putParcelable("info", jtinfo);
                bundle.putBoolean("eWalletIsAllEnable", "0001".equals(jtinfo.getEachCardKind()));
                bundle.putBoolean("eWalletBicycleIsEnable", "00".equals(jtinfo.getBikeCashPledgeStatus()));
                bundle.putString("balance", money + "");
                bundle.putIntegerArrayList("images_on", images_on);
                bundle.putIntegerArrayList("images_off", images_off);
                // Key spelled "tradRecords" in all three Bundles; the reading screen must use the
                // same spelling.
                bundle.putParcelableArrayList("tradRecords", null);
                bundle.putParcelableArrayList("rechargeRecords", null);
                bundle.putParcelable("whitecardinfo", jtcardInfo);
                Intent operationIntent = new Intent(SwipingCardActivity.this, NFCCardOperationActivity.class);
                operationIntent.putExtras(bundle);
                startActivity(operationIntent);


            } else if (cardOper.checkCardType_noc("00a4040009A00000000386980701")) {
                // Second kind (cardType "02"): the card accepted this fixed select command, which
                // is tried after the first kind fails. The first check is whether the card is
                // locked.
                LogUtil.e("aaaaaaaaaaaaaaaaaa", "checkCardType_noc=" + cardOper.checkCardType_noc("00a4040009A00000000386980701"));
                LogUtil.e("aaaaaaaaaaaaaaaaaa", "333333333333333333333333333333333333");
                //市民卡
                if (cardOper.cardIsLock()) {
                    showResult("卡片已锁定");
                    return;
                }

                // A null result means the card details could not be read; the user is told the
                // card does not support the function.
                CardBasicInfo info = cardOper.getCardNumber_noc();
                if (info == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showResult("抱歉，该卡片不支持此功能");
                        }
                    });
                    return;
                }
                LogUtil.e("cardInfo:", "卡信息：" + info.toString());

                // The whitelist lookup for this kind also matches the kafen type, besides the main
                // and child types.
                WhiteCardInfo cardInfo = dbImp.queryWhiteCardInfoByKaFen(info.getMainCardType(), info.getChildCardType(), info.getKafenType());
                if (cardInfo == null) {
                    cardOper.close();
                    showResult("抱歉，此卡未开通查询充值功能");
                    return;
                }
                // Stored before the checks below, so a card that later fails still leaves its
                // number in NFCCardInfo.
                NFCCardInfo.cardNum_wallet = info.getCardNum();
                // For 80/a4 cards an expired date gives the privilege-expired message here, so the
                // general expiry check below is never the one that fails for them.
                if ("80".equals(info.getMainCardType()) && "a4".equals(info.getChildCardType())) {
                    if (info.getValidityDate().startsWith("2050")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showResult("请携带有效证件到市民卡营业网点设置有效期");
                            }
                        });
                        return;
                    }
                    if (!CommonMethods.checkTime(info.getValidityDate())) {
                        showResult("此卡已过优惠有效期");
                        return;
                    }
                }
                // General expiry check for every other card type of this kind.
                if (!CommonMethods.checkTime(info.getValidityDate())) {
                    showResult("卡片已过有效期");
                    return;
                }

                // The card's enable flag must be exactly "01".
                if (!"01".equals(info.getIsEnable())) {
                    showResult("卡片未启用");
                    return;
                }
                String cityNum = info.getCityNum();
                // The city number read from the card must equal the whitelist row's org number;
                // otherwise the card is refused.
                if (cardInfo.getOrgNum().equals(cityNum)) {
                    double money = cardOper.getCardBalance_noc();
                    NFCCardInfo.cardBalance_wallet = money;
                    LogUtil.e("cardBalance:", "卡片余额：" + money);
                    // Local and outbound records are read separately and merged below, local
                    // first, into one list for both NFCCardInfo and the Bundle.
                    List<CardTradeRecord> tradeRecords_local = cardOper.getLocalTradeRecord_noc();
                    LogUtil.e("tradeRecord:", "本地交易记录：" + tradeRecords_local.toString());
                    List<CardTradeRecord> tradeRecords_out = cardOper.getOutboundTradeRecord_noc();
                    LogUtil.e("tradeRecord:", "异地交易记录：" + tradeRecords_out.toString());
                    // Built as an ArrayList so the cast to the Bundle's ArrayList type below
                    // holds.
                    List<CardTradeRecord> tradeRecords=new ArrayList<>();
                    tradeRecords.addAll(tradeRecords_local);
                    tradeRecords.addAll(tradeRecords_out);
                    NFCCardInfo.tradeRecords_wallet = tradeRecords;
                    List<CardTradeRecord> records = cardOper.getRechargeRecord_noc();
                    NFCCardInfo.rechargeRecords_wallet = records;
                    LogUtil.e("rechargeRecord:", "卡片充值记录：" + records.toString());
                    boolean eWalletIsAllEnable = cardOper.eWalletIsAllEnable();
                    boolean eWalletBicycleIsEnable = cardOper.eWalletBicycleIsEnable();
                    // All card reads finish before this close. The query-tag check after it uses
                    // only the whitelist row.
                    cardOper.close();
                    // A whitelist row must have query tag "01" to allow opening the record screen,
                    // even though the card was fully read.
                    if (!"01".equals(cardInfo.getQueryTag())) {
                        cardOper.close();
                        showResult("抱歉，此卡未开通查询功能");
                        return;
                    }

                    // Service icons depend on the card-read bicycle flag and on the main and child
                    // types; see eWalletImages_on and eWalletImages_off.
                    ArrayList<Integer> images_on = (ArrayList<Integer>) eWalletImages_on(eWalletBicycleIsEnable, info.getMainCardType(), info.getChildCardType());
                    ArrayList<Integer> images_off = (ArrayList<Integer>) eWalletImages_off(eWalletBicycleIsEnable, info.getMainCardType(), info.getChildCardType());

                    final Bundle bundle = new Bundle();
                    bundle.putString("cardType", "02");
                    bundle.putParcelable("info", info);
                    bundle.putBoolean("eWalletIsAllEnable", eWalletIsAllEnable);
                    bundle.putBoolean("eWalletBicycleIsEnable", eWalletBicycleIsEnable);
                    bundle.putIntegerArrayList("images_on", images_on);
                    bundle.putIntegerArrayList("images_off", images_off);
                    bundle.putString("balance", money + "");
                    bundle.putParcelableArrayList("tradRecords", (ArrayList<? extends Parcelable>) tradeRecords);
                    // The cast requires getRechargeRecord_noc to return an ArrayList.
                    bundle.putParcelableArrayList("rechargeRecords", (ArrayList<? extends Parcelable>) records);
                    bundle.putParcelable("whitecardinfo", cardInfo);
                    Intent operationIntent = new Intent(SwipingCardActivity.this, NFCCardOperationActivity.class);
                    operationIntent.putExtras(bundle);
                    startActivity(operationIntent);

                } else {
                    cardOper.close();
                    showResult("抱歉，此卡未开通查询充值功能");
                    return;
                }

            } else {

                // Third kind (cardType "01"): tried only when the first two selects fail. It uses
                // the first listed application from the same select response.
                String aid = null;
                if (selectEntry.endsWith("9000")) {
                    try {
                        // Index [1] is the text after the first "4f08" marker; its first 16 hex
                        // characters are kept, as in the first branch.
                        aid = "00a4040008" + selectEntry.split("4f08")[1].substring(0, 16);
                        LogUtil.e(TAG, "aid:" + aid);
                    } catch (Exception e) {

                    }
                }
                //现金卡
                if (aid != null && cardOper.checkCardType_noc(aid)) {
                    //检查卡是否过了有效期
                    String validity = cardOper.getECashCardValid();
                    // Expiry is checked before the full card info is read, so an expired card
                    // needs only one read.
                    if (!CommonMethods.checkTime(validity)) {
                        showResult("卡片已过有效期");
                        return;
                    }

                    // A null info means the card details could not be read, and the read-failure
                    // message is shown.
                    ECashCardInfo info = cardOper.getEcashCardInfo_noc(aid);
                    if (info == null) {
                        showResult("卡片读取失败");
                        return;
                    }
                    // Stored before the lock and whitelist checks, so a refused card still leaves
                    // its number here.
                    NFCCardInfo.cardNum_cash = info.getCardNum();

                    LogUtil.e("eCashCardInfo", "现金卡卡信息:" + info.toString());
                    WhiteCardInfo cardInfo = null;

                    // An app lock flag of "01" means the card is locked.
                    if ("01".equals(info.getAppLock())) {
                        showResult("卡片已锁定");
                        return;
                    }

                    // Only main type "01" with child type "00" also has its privilege date
                    // checked.
                    if ("01".equals(info.getMainCardType()) && "00".equals(info.getChildCardType())) {
                        if (!CommonMethods.checkTime(info.getPrivilegeIndate())) {
                            showResult("此卡已过优惠有效期");
                            return;
                        }
                    }

                    // Whitelist lookup by main and child type only, as for the first kind.
                    cardInfo = dbImp.queryWhiteCardInfo(info.getMainCardType(), info.getChildCardType());
                    if (cardInfo == null) {
                        cardOper.close();
                        showResult("抱歉，此卡未开通查询充值功能");
                        return;
                    }

                    // The check below uppercases only the card's regional code, so the whitelist
                    // area code must be uppercase to match. Both fields are compared by prefix,
                    // e.g. regional code "ab12" becomes "AB12" and passes for area code "AB".
                    cn.com.ralvivan.nfc_recharge.utils.LogUtil.e("SwipingCardActivity", "regionalcode:" + info.getRegionalCode() + "    issuerTag:" + info.getIssuerTag());
                    // 地区码和发卡机构须与白名单一致
                    if (info.getRegionalCode().toUpperCase().startsWith(cardInfo.getAreaCode())
                            && info.getIssuerTag().startsWith(cardInfo.getOrgNum())) {
                        double money = cardOper.getECashBalance_noc();
                        NFCCardInfo.cardBalance_cash = money;
                        LogUtil.e("cardBalance:", "卡片余额：" + money);
                        // A failure reading either record list is logged and the records are
                        // cleared, so the balance is still shown.
                        try {
                            // The results are stored in the activity fields tradeRecords and
                            // rechargeRecords, which the Bundle below reads through this.
                            tradeRecords = cardOper.getECashTradeRecord_noc();
                            NFCCardInfo.tradeRecords_cash = tradeRecords;
                            LogUtil.e("tradeRecord:", "交易记录：" + tradeRecords.toString());
                            rechargeRecords = cardOper.getECashRechargeRecord_noc();
                            NFCCardInfo.rechargeRecords_cash = rechargeRecords;
                            LogUtil.e("cardBalance:", "卡片充值记录：" + rechargeRecords.toString());
                        } catch (Exception e) {
                            LogUtil.e("records", "===");
                            // On failure the Bundle gets null lists while NFCCardInfo gets empty
                            // ones.
                            tradeRecords = null;
                            rechargeRecords = null;
                            NFCCardInfo.tradeRecords_cash = new ArrayList<>();
                            NFCCardInfo.rechargeRecords_cash = new ArrayList<>();
                        }
                        // The bicycle flag is the third character of the supported financial app
                        // code; e.g. "0010" gives "1", so bicycle is on. A code shorter than three
                        // characters throws.
                        boolean eCashBicycle = "1".equals(info.getSupportFinancialAppCode().substring(2, 3));
                        boolean eCashBusEnable = cardOper.eCashBusEnable_noc();
                        boolean eCashMetroEnable = cardOper.eCashMetroEnable_noc();
                        boolean eCashMiBiaoEnable = cardOper.eCashMiBiaoEnable_noc();
                        boolean eCashParkEnable = cardOper.eCashParkEnable_noc();

                        // Five service flags decide the icons; see eCashGetImages_on and
                        // eCashGetImages_off for which icon goes where.
                        ArrayList<Integer> images_on = (ArrayList<Integer>) eCashGetImages_on(eCashBicycle, eCashBusEnable, eCashMetroEnable, eCashMiBiaoEnable, eCashParkEnable);
                        ArrayList<Integer> images_off = (ArrayList<Integer>) eCashGetImages_off(eCashBicycle, eCashBusEnable, eCashMetroEnable, eCashMiBiaoEnable, eCashParkEnable);

                        cardOper.close();
                        // As in the second kind, the whitelist query tag "01" is checked only
                        // after every card read is done.
                        if (!"01".equals(cardInfo.getQueryTag())) {
                            cardOper.close();
                            showResult("抱歉，此卡未开通查询功能");
                            return;
                        }
                        final Bundle bundle = new Bundle();
                        // No eWallet flags are put in this Bundle; the icon lists carry the
                        // service state instead.
                        bundle.putString("cardType", "01");
                        bundle.putParcelable("info", info);
                        bundle.putString("balance", money + "");
                        bundle.putIntegerArrayList("images_on", images_on);
                        bundle.putIntegerArrayList("images_off", images_off);
                        bundle.putParcelableArrayList("tradRecords", (ArrayList<? extends Parcelable>) this.tradeRecords);
                        bundle.putParcelableArrayList("rechargeRecords", (ArrayList<? extends Parcelable>) this.rechargeRecords);
                        bundle.putParcelable("whitecardinfo", cardInfo);
                        Intent operationIntent = new Intent(SwipingCardActivity.this, NFCCardOperationActivity.class);
                        operationIntent.putExtras(bundle);
                        startActivity(operationIntent);

                    } else {
                        cardOper.close();
                        showResult("抱歉，此卡未开通查询充值功能");
                        return;
                    }
                } else {
                    // Reached when none of the three selects succeeds, including when no
                    // application id could be cut from the response.
                    showResult("抱歉，该卡片不支持此功能");
                    return;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            try {
                isodep.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Receives the commission result from UserHttpManager and error text on what 0. Nothing here
     * dismisses progressDialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SpannableStringBuilder spannableStringBuilder;
            double value;
            switch (msg.what) {
                // The bean's tdb is shown only when its status is "O". Other statuses leave tdbTv
                // as laid out.
                case RequestConstant.PROXY_INFO:
                    ProxyInfoBean proxyInfoBean = (ProxyInfoBean) msg.obj;
                    if ("O".equals(proxyInfoBean.getStatus())) {
                        String tdb = proxyInfoBean.getTdb();
                        // tdb must be a decimal string, or Double.parseDouble throws. It is
                        // divided by 100, e.g. "12345" becomes 123.45.
                        value = Double.parseDouble(tdb) / 100;
                        spannableStringBuilder = new SpannableStringBuilder("已赚佣金" + df.format(value) + "元");//保持小数点后面两位
                        // Both spans cover the number after the four-character prefix "已赚佣金". For
                        // "123.45" that is characters 4 to 10, drawn in orange and three times
                        // larger.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8060")),
                                4, 4 + df.format(value).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.setSpan(new RelativeSizeSpan(3f),
                                4, 4 + df.format(value).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tdbTv.setText(spannableStringBuilder);
                        tdbTv.setVisibility(View.VISIBLE);
                    }
                    break;
                // Any message with what 0 shows its obj as text.
                case 0:
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;
            }
        }
    };


    /**
     * Back finishes the screen. The right title opens the user's recharge history only when a user
     * is logged in and the phone number is known.
     */
    @OnClick({R.id.iv_back, R.id.tv_right_title_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_title_text:
                // Logging in from this dialog returns through onActivityResult with request code
                // 192.
                if (!NFCUserInfo.isLogin) {
                    showLoginDialog();
                    return;
                }
                // A logged-in state without a phone number is refused here instead of opening the
                // history screen.
                if (NFCUserInfo.phoneNum == null) {
                    showResult("用户信息有误，无法查询记录");
                    return;
                }
                Intent intent = new Intent(SwipingCardActivity.this, NFCHistoryRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 执行缩放动画
     *
     * @param view
     * @param scale
     */
    private void circleAnim(ImageView view, float scale) {
        // Scale X and Y and alpha run together for ANIM_DURATION. Each call builds a new
        // AnimatorSet, and the ring runnables call it every 2000 ms.
        ObjectAnimator sa = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale);
        sa.setDuration(ANIM_DURATION);
        ObjectAnimator sa2 = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale);
        sa2.setDuration(ANIM_DURATION);
        // Three keyframes: the ring fades from fully visible to 0.5 and then to 0.3 while growing.
        ObjectAnimator aa = ObjectAnimator.ofFloat(view, "alpha", 1f, ALPHA_INNER, ALPHA_OUT);
        aa.setDuration(ANIM_DURATION);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(sa, sa2, aa);
        set.start();
    }

    /**
     * 手机和卡片动画
     *
     * @param viewLeft
     * @param viewRight
     */
    private void PhoneAndCardAnim(View viewLeft, View viewRight) {
        // 30 dp is turned into pixels for the current screen, e.g. 90 px at a density of 3.0.
        int distance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        ObjectAnimator taLeft = ObjectAnimator.ofFloat(viewLeft, "translationX", 0, distance);
        taLeft.setDuration(ANIM_DURATION);
        // Phone and card move in opposite directions by the same distance, so they appear to meet
        // in the middle.
        taLeft.setRepeatCount(ANIM_REPEAT_TIME);
        ObjectAnimator taRight = ObjectAnimator.ofFloat(viewRight, "translationX", 0, -distance);
        taRight.setDuration(ANIM_DURATION);
        taRight.setRepeatCount(ANIM_REPEAT_TIME);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(taLeft, taRight);
        set.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ring runnables repost themselves forever, so they must be removed here or they would
        // keep running after the activity is gone.
        handler.removeCallbacks(runnable_inner);
        handler.removeCallbacks(runnable_out);
        // A null token removes every callback and message still queued on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    // 现金卡卡是否打开 公交、地铁、米表、停车
    private List<Integer> eCashGetImages_on(boolean eCashBicycleEnable,
                                            boolean eCashBusEnable, boolean eCashMetroEnable,
                                            boolean eCashMiBiaoEnable, boolean eCashParkEnable) {
        // Order of entries is bicycle, bus, subway, mibiao, park for the enabled flags, then taxi,
        // shop and gm always. With all flags false the list is just taxi, shop and gm.
        List<Integer> enableAppList = new ArrayList<>();

        if (eCashBicycleEnable) {
            enableAppList.add(images_on[0]);
        }
        if (eCashBusEnable) {
            enableAppList.add(images_on[1]);
        }
        if (eCashMetroEnable) {
            enableAppList.add(images_on[5]);
        }
        if (eCashMiBiaoEnable) {
            enableAppList.add(images_on[4]);
        }
        if (eCashParkEnable) {
            enableAppList.add(images_on[2]);
        }
        // Taxi, shop and gm are always shown as on for a cash card, whatever the card reports.
        enableAppList.add(images_on[3]);
        enableAppList.add(images_on[7]);
        enableAppList.add(images_on[8]);
        return enableAppList;
    }

    // 现金卡卡是否关闭 公交、地铁、米表、停车
    private List<Integer> eCashGetImages_off(boolean eCashBicycleEnable,
                                             boolean eCashBusEnable, boolean eCashMetroEnable,
                                             boolean eCashMiBiaoEnable, boolean eCashParkEnable) {
        // Walks all nine indexes in images_off order: 0, 1, 2, 4 and 5 are added only when their
        // flag is false, 3, 7 and 8 never, and 6 (library) always.
        List<Integer> unableAppList = new ArrayList<>();
        for (int i = 0; i < images_off.length; i++) {
            if (i == 0) { // 自行车
                if (!eCashBicycleEnable)
                    unableAppList.add(images_off[i]);
            } else if (i == 1) { // 公交
                if (!eCashBusEnable)
                    unableAppList.add(images_off[i]);
            } else if (i == 2) { // 停车
                if (!eCashParkEnable)
                    unableAppList.add(images_off[i]);
            } else if (i == 4) { // 米表
                if (!eCashMiBiaoEnable)
                    unableAppList.add(images_off[i]);
            } else if (i == 5) { // 地铁
                if (!eCashMetroEnable)
                    unableAppList.add(images_off[i]);
            } else if (i == 3 || i == 7 || i == 8) { // 出租车、购物等不显示为关闭

            } else {
                // Only index 6 reaches this else, so the library icon is always in the off list
                // for a cash card.
                unableAppList.add(images_off[i]);
            }

        }
        return unableAppList;
    }

    // 电子钱包 页面展示
    private List<Integer> eWalletImages_on(boolean eWalletBicycleEnable, String mainCardType, String childCardType) {
        // Bicycle and mibiao depend on the bicycle flag, and mibiao also on type 80/30. Bus and
        // subway are always on. Example: flag true with 80/30 gives bicycle, mibiao, bus, subway,
        // taxi, park.
        List<Integer> enableAppList = new ArrayList<>();
        if (eWalletBicycleEnable) {
            enableAppList.add(images_on[0]);
            if ("80".equals(mainCardType) && "30".equals(childCardType)) {
                enableAppList.add(images_on[4]);
            }
        }
        // Bus and subway are on for every card of the two wallet kinds.
        enableAppList.add(images_on[1]);
        enableAppList.add(images_on[5]);
        // Taxi and park are on only for main type "80" with child type "30".
        if ("80".equals(mainCardType) && "30".equals(childCardType)) {
            enableAppList.add(images_on[3]);
            enableAppList.add(images_on[2]);
        }
        return enableAppList;
    }

    // 电子钱包 页面展示
    private List<Integer> eWalletImages_off(boolean eWalletBicycleEnable, String mainCardType, String childCardType) {
        // Example: flag false with 80/a4 gives bicycle, mibiao, library, taxi, park, gm, shop.
        // Flag true with 80/30 gives library, gm, shop.
        List<Integer> unableAppList = new ArrayList<>();
        if (!eWalletBicycleEnable) {
            unableAppList.add(images_off[0]);
            unableAppList.add(images_off[4]);
        } else if ("80".equals(mainCardType) && !"30".equals(childCardType)) {
            unableAppList.add(images_off[4]);
            unableAppList.add(images_off[2]);// 停车
        }

        // Library is off for every wallet card.
        unableAppList.add(images_off[6]);

        // Taxi and park are off for any main type "80" card whose child type is not "30", as long
        // as the bicycle flag is true.
        if ("80".equals(mainCardType) && !"30".equals(childCardType)) {
            unableAppList.add(images_off[3]);// 出租车
            // Park may already be in the list from the else-if branch above; this check keeps it
            // from appearing twice.
            if (!unableAppList.contains(images_off[2])) {
                unableAppList.add(images_off[2]);// 停车
            }
        }
        // gm and shop are always off for wallet cards, added in this order after the others.
        unableAppList.add(images_off[8]);
        unableAppList.add(images_off[7]);
        return unableAppList;
    }

    /**
     * Shown when NFC exists but is switched off. Cancelling the dialog finishes the activity,
     * since the screen cannot work without NFC.
     */
    private void showActiveDialog() {
        CommomDialog2 commomDialog = new CommomDialog2(this, "NFC功能未开启", R.style.alertStyle, new CommomDialog2.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.cancel();
                // 跳转到系统NFC设置界面
                Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                // Leaves this screen open under the settings page, so returning goes back to
                // onResume, which enables dispatch again.
                startActivity(intent);
            }
        }, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The cancel path ends the activity as well as closing the dialog.
                dialog.dismiss();
                finish();
            }
        });
        commomDialog.setTitle("");
        commomDialog.show();
        commomDialog.setRightButton("去开启");
        commomDialog.setLeftButton("取消");
    }

    /**
     * Shown from the right title when no user is logged in.
     */
    private void showLoginDialog() {
        CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, "您还未登录", new CommomDialog2.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                Intent intent = new Intent(SwipingCardActivity.this, LoginActivity.class);
                // 192 is the request code matched in onActivityResult to read back the login
                // result.
                startActivityForResult(intent, 192);
            }
        });
        commomDialog.setTitle("请登录");
        commomDialog.show();
        commomDialog.setRightButton("去登录");
        commomDialog.setLeftButton("取消");
    }

    /**
     * Shown when the unfinished-order query returns status "01"; viewing opens the history screen.
     */
    private void showUnfinishedOrderDialog() {
        CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, "存在未完结的充值订单，请及时处理", new CommomDialog2.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                Intent intent = new Intent(SwipingCardActivity.this, NFCHistoryRecordActivity.class);
                startActivity(intent);
            }
        });
        commomDialog.setTitle("");
        commomDialog.show();
        commomDialog.setRightButton("查看");
        commomDialog.setLeftButton("忽略");
    }

    /**
     * Only request code 192, the login screen, is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 192:
                // With null data the user details stay as they were. A missing isLogin extra
                // counts as logged out. The commission and order queries in onCreate are not run
                // again here.
                if (data != null) {
                    NFCUserInfo.phoneNum = data.getStringExtra("userName");
                    NFCUserInfo.isLogin = data.getBooleanExtra("isLogin", false);
                }
                break;
        }
    }

    /**
     * No action is taken when a request starts; the progress dialog is already shown by onCreate.
     */
    @Override
    public void onReqStart(int opt) {

    }

    /**
     * Dismisses the progress dialog for any request before checking which request answered.
     */
    @Override
    public void onReqSucceeded(int opt, String url, String response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Integer.parseInt drops the leading zero, so the unfinished-order request is matched as
        // opt 202.
        if (opt == Integer.parseInt("0202")) {
            try {
                JSONObject result = new JSONObject(response);
                String status = result.getString("status");
                // Only status "01" opens the dialog. A reply that is not valid JSON, or has no
                // status field, is printed and ignored.
                if ("01".equals(status)) {
                    showUnfinishedOrderDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On error only the progress dialog is dismissed; no message is shown to the user.
     */
    @Override
    public void onReqError(int opt, String url, String errorMsg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
