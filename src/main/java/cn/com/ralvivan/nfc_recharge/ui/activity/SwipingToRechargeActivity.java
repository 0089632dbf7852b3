/*
 * Runs the tap-to-recharge screen. A top-up order arrives through the launching intent's extras,
 * and the screen waits for the matching card. Each tap reads the card over IsoDep on a worker
 * thread, asks the server for the load data, writes it to the card and reports the outcome before
 * the result screen opens. A tap tries three card applications in turn: one found through the
 * second 4f08 entry of the directory select, a fixed wallet application, and one found through the
 * first 4f08 entry; any other card is refused. Three flags shared across taps decide whether a tap
 * starts a new recharge or settles one cut off by a lost card. Network failures reach the UI
 * through mhandler, and the HttpReqListener callbacks open NFCRechargeResultActivity.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCCardInfo;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCUserInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardBasicInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardPreRechargeData;
import cn.com.ralvivan.nfc_recharge.bean.CashCardPreRechargeDate;
import cn.com.ralvivan.nfc_recharge.bean.ECashCardInfo;
import cn.com.ralvivan.nfc_recharge.bean.JTCardBasicInfo;
import cn.com.ralvivan.nfc_recharge.cardoperation.CardManager;
import cn.com.ralvivan.nfc_recharge.cardoperation.CommonMethods;
import cn.com.ralvivan.nfc_recharge.cardoperation.NfcCardOperateManager;
import cn.com.ralvivan.base.network.HttpReqListener;
import cn.com.ralvivan.nfc_recharge.net.NFCOperation;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.weixin.ToastUtils;

import com.zhy.autolayout.AutoRelativeLayout;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class SwipingToRechargeActivity extends CheckPermissionsActivity implements HttpReqListener {

    private static final String TAG = "STRActivity";

    /**
     * Filled by ButterKnife.bind(this) in onCreate and null before that call; initView and the
     * animations read them.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;

    /**
     * Shows the tap prompt that initView builds from the last four characters of cardNum.
     */
    @BindView(R.id.tv_secondSwipTip)
    TextView tvSecondSwipTip;

    /**
     * PhoneAndCardAnim slides this layout right and ivCardRight left by the same distance, so the
     * phone and card pictures move toward each other.
     */
    @BindView(R.id.iv_phone_left)
    AutoRelativeLayout ivPhoneLeft;
    @BindView(R.id.iv_card_right)
    ImageView ivCardRight;
    /**
     * ivCircleBg1 grows to SCALE_INNER through runnable_inner and ivCircleBg2 to SCALE_OUT through
     * runnable_out; the inner ring starts one second after the outer.
     */
    @BindView(R.id.iv_circle_bg_1)
    ImageView ivCircleBg1;
    @BindView(R.id.iv_circle_bg_2)
    ImageView ivCircleBg2;

    /**
     * Built in onCreate to relaunch this same class with FLAG_ACTIVITY_SINGLE_TOP, so foreground
     * dispatch hands each tapped tag to onNewIntent of the running instance instead of stacking a
     * new one.
     */
    private PendingIntent pendingIntent; //Intent意图
    /**
     * Null on a device without an NFC adapter; onPause and onResume check it before touching
     * foreground dispatch, and then no tag reaches onNewIntent.
     */
    private NfcAdapter nfcAdapter; //NFC适配器
    /**
     * Created on the first tap in onNewIntent and reused afterwards; failure paths and callbacks
     * dismiss it, so each new tap shows it again.
     */
    private ProgressDialog pdWaiting;

    /**
     * Alpha keyframes for one ring pulse: with three values spread over ANIM_DURATION the ring is
     * at 0.5 after 1000 ms and ends at 0.3.
     */
    private static final float ALPHA_INNER = 0.5f;
    private static final float ALPHA_OUT = 0.3f;
    /**
     * Final scale of each ring relative to its drawn size: the inner ring ends at 2x and the outer
     * ring at 3x.
     */
    private static final float SCALE_INNER = 2f;
    private static final float SCALE_OUT = 3f;
    /**
     * Used both as the length of every animation and as the repost delay of the ring runnables, so
     * each new pulse begins as the previous one ends.
     */
    private static final int ANIM_DURATION = 2000;
    /**
     * Extra repeats of the phone and card slide: a repeat count of 5 plays it six times, 12
     * seconds in total at ANIM_DURATION.
     */
    private static final int ANIM_REPEAT_TIME = 5;

    /**
     * Created as a field on the main thread, so the ring runnables and the one-second starter
     * posted from initView run there.
     */
    Handler handler = new Handler();
    /**
     * Each run starts one pulse on ivCircleBg1 and re-posts itself after ANIM_DURATION; the loop
     * ends only when onDestroy removes it.
     */
    Runnable runnable_inner = new Runnable() {
        @Override
        public void run() {
            circleAnim(ivCircleBg1, SCALE_INNER);
            handler.postDelayed(this, ANIM_DURATION);
        }
    };
    /**
     * Same loop as runnable_inner for the outer ring ivCircleBg2 with SCALE_OUT; initView posts
     * this one first.
     */
    Runnable runnable_out = new Runnable() {
        @Override
        public void run() {
            circleAnim(ivCircleBg2, SCALE_OUT);
            handler.postDelayed(this, ANIM_DURATION);
        }
    };

    /**
     * Number of the card the order was made for, taken from the launching extras. Each branch
     * compares it with the number read from the card. The prompts use its last four characters, so
     * it must be at least four characters long.
     */
    private String cardNum;

    /**
     * Result field sent with cash-card reports from the lost-card recheck path. It keeps this
     * initial value until a recheck after a completed write rebuilds it from secondGacRes.
     */
    String cashRechargeResultField58 = CommonMethods.get0To100();
    /**
     * Takes the first eight characters of a put-data response that ends in 9000; reports send it
     * upper-cased, and until such a response it keeps this initial value.
     */
    String tac = "00000000";
    /**
     * Held in a field rather than a local so that a later tap after a lost card can still read the
     * card's answer to the write and settle retCode and tac from it.
     */
    String putDataRes = "";
    /**
     * Answer of sendSecondGac on the cash card, kept across taps so a recheck after a completed
     * write can rebuild cashRechargeResultField58 from it.
     */
    String secondGacRes = "";

    /**
     * Select command for the cash-card application: a fixed header plus the 16 hex characters
     * after the first 4f08 in the directory response. It is null when none could be taken.
     */
    private String aid;

    /**
     * Card data read by the wallet branch; toRechargeResultUi passes it on when cardType is
     * neither 01 nor 03.
     */
    private CardBasicInfo info_wallet = new CardBasicInfo();
    /**
     * Card data of the branch found through the second 4f08 entry. getJTBCardCity replaces it on
     * each such tap, and toRechargeResultUi passes it on when cardType is 03.
     */
    private JTCardBasicInfo jtCardBasicInfo = new JTCardBasicInfo();

    /**
     * Cash-card data used for the checks and for field63, and passed to the result screen when
     * cardType is 01.
     */
    private ECashCardInfo info_cash = new ECashCardInfo();

    /**
     * Card balance read before the server request. The lost-card rechecks compare it with
     * balance_latest, so it must survive between taps. It is overwritten only when a new recharge
     * starts.
     */
    private double balance;
    private double balance_latest;
    /**
     * Transaction counter from the pre-recharge data, as hex text; rechecks parse it and
     * onlineTradeNum_latest with radix 16 to see whether a write advanced it.
     */
    private String onlineTradeNum;
    private String onlineTradeNum_latest;

    /**
     * Request field built from the pre-recharge data before cardRecharge. The server answer
     * carries its own field58 (wallet paths) or field62 (cash path), and that is what gets parsed.
     */
    private String myField58 = "";
    /**
     * Only the cash path fills this for cardRecharge; the wallet paths pass an empty string in its
     * place.
     */
    private String field63 = "";
    /**
     * Copied from NFCUserInfo.phoneNum once, when the activity object is built, and used for
     * cardRecharge; the result reports read NFCUserInfo.phoneNum directly at call time.
     */
    private String phoneNum = NFCUserInfo.phoneNum;
    private String rechargeMoney = "";
    /**
     * Set before the request from the clock, or for cash from NfcCardOperateManager.tradeDate. The
     * wallet paths then overwrite it from the server's field58, and toRechargeResultUi forwards
     * both date and time.
     */
    private String rechargeDate;
    private String rechargeTime;
    /**
     * Holds 01 for the cash card and 02 while a wallet or second-4f08-entry card is handled. The
     * latter is set to 03 after its result is reported, and toRechargeResultUi picks the card data
     * by this value.
     */
    private String cardType = "";
    /**
     * These three flags, shared by all taps, form the recovery state. hasRequestRecharge is set
     * once the server request is under way, rechargeComplete once the write command ran, and
     * hasRechargeResponse once the result report started. A tap with a request but no completed
     * write rechecks the card. A tap with a write but no report re-reads the balance and reports.
     */
    private boolean rechargeComplete = false;
    private boolean hasRequestRecharge = false;
    private boolean hasRechargeResponse = false;

    private String rechargeRecordId;
    /**
     * Result code for the reports and the result screen. It stays 100000 unless a write response
     * ends in 9000 or a recheck proves the load; it then becomes 200000, the only value
     * toRechargeResultUi treats as success.
     */
    private String retCode = "100000";
    /**
     * Set right before each report: 00 when the balance after the attempt equals the balance
     * before, 01 when it differs.
     */
    private String isAmtDiff = "00";
    /**
     * Forwarded to the result screen for wallet and 03 results. It is read from the extras only
     * when the order's cardType extra is 02, and otherwise stays false.
     */
    private boolean eWalletIsAllEnable;

    @Override
    public int layoutId() {
        return R.layout.activity_nfc_swiping_to_recharge;
    }

    @Override
    protected void initData() {

    }

    /**
     * Relies on onCreate having read cardNum first. It starts the slide once, the outer ring loop
     * at once and the inner ring loop one second later, so the two rings pulse out of step.
     */
    @Override
    protected void initView() {
        tvTitleText.setText("支付结果");
        tvRightTitleText.setVisibility(View.INVISIBLE);
        ivBack.setVisibility(View.GONE);
        // For a cardNum of "123456789" the substring from length-4 gives "6789".
        tvSecondSwipTip.setText("温馨提示：请将尾号为" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + "的卡紧贴手机");
        PhoneAndCardAnim(ivPhoneLeft, ivCardRight);
        handler.postDelayed(runnable_out, 0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(runnable_inner, 0);
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so these fields are set before any work the
        // base class does there. getExtras returns null when the intent carries no extras, and the
        // next line would then throw.
        Intent i = getIntent();
        Bundle bundle = i.getExtras();
        cardNum = bundle.getString("cardNum");
        rechargeMoney = bundle.getString("amt");
        rechargeRecordId = bundle.getString("rechargeRecordId");
        // eWalletIsAllEnable is read only for an 02 order and stays false for the others.
        if ("02".equals(bundle.getString("cardType"))) {
            eWalletIsAllEnable = bundle.getBoolean("eWalletIsAllEnable");
        }

        super.onCreate(savedInstanceState);
        // Binding here fills the @BindView fields; nothing before this line may touch them.
        ButterKnife.bind(this);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Request code and flags are 0; SINGLE_TOP on the inner intent keeps tag taps on this
        // instance.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    @Override
    protected void onPause() {
        // Foreground dispatch may only be active while the activity is resumed, so it is turned
        // off here and back on in onResume.
        super.onPause();
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives this activity priority for tags matching CardManager.FILTERS and TECHLISTS while
        // it is in front; matching taps arrive through pendingIntent in onNewIntent.
        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, CardManager.FILTERS, CardManager.TECHLISTS);
    }

    /**
     * Replaced on every tap in onNewIntent; the worker thread uses a final local copy taken at the
     * same moment.
     */
    NfcCardOperateManager nfcCardOperateManager;

    /**
     * 当NFC卡靠近手机时
     */
    @Override
    protected void onNewIntent(Intent intent) {
        intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        // The tag delivered by foreground dispatch. IsoDep.get returns null when the tag does not
        // offer ISO-DEP, and such a tap only gets the tail-digits prompt.
        Parcelable p = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        LogUtil.e("p", "p:" + p);
        Tag tag = (Tag) p;
        IsoDep isodep = IsoDep.get(tag);
        if (isodep == null) {
            showResult("请贴尾号为" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + "的卡");
        } else {
            // A new manager per tap, so no earlier connection is reused; only the flags and the
            // saved values in fields carry over between taps.
            nfcCardOperateManager = new NfcCardOperateManager(isodep);
            // Final local copy for the worker thread, so a later tap that replaces the field
            // cannot swap the manager under a running thread.
            final NfcCardOperateManager nfcCardOperateManager = this.nfcCardOperateManager;
            // The first tap builds a non-cancelable spinner; later taps reuse it and show it
            // again, because earlier paths dismissed it.
            if (pdWaiting == null) {
                pdWaiting = new ProgressDialog(this);
                pdWaiting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pdWaiting.setMessage("正在处理，请勿移动卡片...");
                pdWaiting.setCancelable(false);
                pdWaiting.show();
            } else {
                pdWaiting.setMessage("正在处理，请勿移动卡片...");
                pdWaiting.show();
            }
            // Card and server I/O block, so all of it runs on this worker thread; UI changes go
            // back through runOnUiThread or mhandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // connect opens the IsoDep link. A card pulled away during any exchange
                        // raises TagLostException, and the catch blocks handle it by flag state.
                        nfcCardOperateManager.connect();
                        LogUtil.e("aaaaaaaaaaaaaaaaaa", "1111111111111111111111111111111111111");
                        // 选择2PAY.SYS.DDF01，取返回值中第二个4f08之后的16位作为AID
                        String selectEntry = nfcCardOperateManager.sendApdu("00A404000E325041592E5359532E4444463031");
                        LogUtil.e(TAG, "selectEntry" + selectEntry);
                        // aid1 stays null, which sends control to the wallet branch, when the
                        // response lacks 9000, has fewer than two 4f08 entries, or has under 16
                        // characters after the second.
                        String aid1 = null;
                        if (selectEntry.endsWith("9000")) {
                            try {
                                // Example: a response x4f08AAAAAAAAAAAAAAAAy4f08BBBBBBBBBBBBBBBBz
                                // ending in 9000 splits into three parts. Index 2 starts with
                                // BBBBBBBBBBBBBBBB, and those 16 characters are kept. The split
                                // matches lower-case 4f08 only; with fewer than two matches the
                                // index throws, and the catch sets aid1 to null.
                                String secondAidPart = selectEntry.split("4f08")[2];
                                aid1 = secondAidPart.substring(0, 16);
                                // The fixed header is put in front so that checkCardType_noc can
                                // send the whole string as a command.
                                aid1 = "00a4040008" + aid1;
                                LogUtil.e(TAG, "aid1:" + aid1);
                            } catch (Exception e) {
                                aid1 = null;
                            }
                        } else {
                            aid1 = null;
                        }
                        LogUtil.e("aaaaaaaaaaaaaaaaaa", "22222222222222222222222222222222");
                        // cardType is 02 for this branch during the exchange; it changes to 03
                        // only after a result report.
                        if (aid1 != null && nfcCardOperateManager.checkCardType_noc(aid1)) {
                            cardType = "02";
                            // As the checks below use it, index 0 holds the validity date, index 1
                            // the enable flag that must be 01, and index 2 the card number.
                            String[] jtCardValid = nfcCardOperateManager.getJTBCardValid();
                            jtCardBasicInfo = nfcCardOperateManager.getJTBCardCity();
                            // A null read ends the tap with the tail-digits prompt before any
                            // check or request.
                            if (jtCardBasicInfo == null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showResult("请贴尾号为" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + "的卡");
                                    }
                                });
                                return;
                            }
                            jtCardBasicInfo.setValidityDate(jtCardValid[0]);
                            jtCardBasicInfo.setCardNum(jtCardValid[2]);
                            // Cards of main type 80 and child type a4 whose validity starts with
                            // 2050 are refused with the message asking the holder to set a
                            // validity date at a service point.
                            if (jtCardBasicInfo.getMainCardType().equals("80") && jtCardBasicInfo.getChildCardType().equals("a4")
                                    && jtCardBasicInfo.getValidityDate().startsWith("2050")) {
                                if (jtCardValid[0].startsWith("2050")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pdWaiting != null) {
                                                pdWaiting.dismiss();
                                            }
                                            showResult("请携带有效证件到市民卡营业网点设置有效期");
                                        }
                                    });
                                    return;
                                } else {
                                    if (!CommonMethods.checkTime(jtCardValid[0])) {
                                        showResult("此卡已过优惠有效期");
                                        return;
                                    }
                                }
                            }
                            // The checks then run in order: validity date by
                            // CommonMethods.checkTime, enable flag, card number match. The first
                            // failing check ends the tap with its message.
                            if (!CommonMethods.checkTime(jtCardValid[0])) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pdWaiting != null) {
                                            pdWaiting.dismiss();
                                        }
                                        showResult("此卡已过有效期");
                                    }
                                });
                                return;
                            }
                            if (!"01".equals(jtCardValid[1])) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pdWaiting != null) {
                                            pdWaiting.dismiss();
                                        }
                                        showResult("卡片未启用");
                                    }
                                });
                                return;
                            }
                            // A different card than ordered: the user is prompted for the right
                            // one, and the link is closed and the spinner dismissed. All flags
                            // stay as they were, so the next tap of the right card continues the
                            // same state.
                            if (!cardNum.equals(jtCardBasicInfo.getCardNum())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showResult("请贴尾号为" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + "的卡");
                                    }
                                });
                                nfcCardOperateManager.close();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pdWaiting != null) {
                                            pdWaiting.dismiss();
                                        }
                                    }
                                });
                                return;
                            }
                            // Recovery path, taken when the request reached the server but the
                            // last tap ended before the write ran. The wallet application is
                            // re-selected, and counter and balance are read to learn whether the
                            // card was loaded anyway.
                            if (hasRequestRecharge && !rechargeComplete) {
                                //再次选中钱包应用
                                String responseStr = nfcCardOperateManager.sendApdu("00a4040009A00000000386980701");
                                if (responseStr.endsWith("9000")) {
                                    // Its onlineTradeNum is the card's current counter, compared
                                    // with the one saved before the request.
                                    CardPreRechargeData data = nfcCardOperateManager.getnewEWallCardData_noc(rechargeMoney);
                                    if (data == null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                                showResult("写卡异常，请更换卡片");
                                            }
                                        });
                                        return;
                                    }
                                    onlineTradeNum_latest = data.getOnlineTradeNum();
                                    LogUtil.e(TAG, "onlineTradeNum:" + onlineTradeNum);
                                    LogUtil.e(TAG, "onlineTradeNum_latest:" + onlineTradeNum_latest);
                                    // NFCCardInfo.cardBalance_wallet is a shared static copy of
                                    // the latest balance, updated on every read here.
                                    balance_latest = nfcCardOperateManager.getJTBCardMoney();
                                    NFCCardInfo.cardBalance_wallet = balance_latest;

                                    // Example: a balance of 10.0 on both reads and counter 0007 on
                                    // both reads means no load happened. The report then goes out
                                    // with retCode still 100000 and isAmtDiff still 00.
                                    if (balance == balance_latest && onlineTradeNum.equals(onlineTradeNum_latest)) { // 余额和交易序号都未变，则表示充值失败
                                        NFCOperation.nfcRechargeResult(retCode, isAmtDiff, NFCUserInfo.phoneNum, jtCardBasicInfo.getCardNum(),
                                                rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                                CommonMethods.moneyTo12String(balance_latest, 12), cardType, tac.toUpperCase(),
                                                onlineTradeNum.toUpperCase(), SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                        // toRechargeResultUi maps 03 to jtCardBasicInfo, so this
                                        // switch after reporting selects this card's data for the
                                        // result screen.
                                        cardType = "03";

                                        return;
                                    }
                                    // Success needs both checks: balance grew by exactly the
                                    // amount, and the counter, read as hex, went up by one.
                                    // Example: balance 10.0, amount "5.00", latest 15.0, counter
                                    // "0007" to "0008". If neither this nor the check above holds,
                                    // nothing is reported on this tap.
                                    if (new BigDecimal(String.valueOf(balance)).add(new BigDecimal(String.valueOf(Double.parseDouble(rechargeMoney)))).compareTo(new BigDecimal(String.valueOf(balance_latest))) == 0 &&
                                            Integer.parseInt(onlineTradeNum, 16) + 1 == Integer.parseInt(onlineTradeNum_latest, 16)) {//充值成功，调充值确认
                                        retCode = "200000";
                                        isAmtDiff = "01";
                                        NFCOperation.nfcRechargeResult(retCode, isAmtDiff, NFCUserInfo.phoneNum, jtCardBasicInfo.getCardNum(),
                                                rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                                CommonMethods.moneyTo12String(balance_latest, 12), cardType, tac.toUpperCase(),
                                                onlineTradeNum.toUpperCase(), SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                        cardType = "03";
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pdWaiting != null) {
                                                pdWaiting.dismiss();
                                            }
                                            showResult("写卡异常，请更换卡片");
                                        }
                                    });
                                    return;
                                }
                                return;
                            }
                            // Recovery path, taken after the write command ran but before the
                            // result report began. The stored putDataRes decides retCode and tac
                            // again, the balance is re-read and the report is sent.
                            if (rechargeComplete && !hasRechargeResponse) {
                                if (putDataRes.endsWith("9000")) {
                                    tac = putDataRes.substring(0, 8);
                                    retCode = "200000";
                                }
                                balance_latest = nfcCardOperateManager.getJTBCardMoney();
                                NFCCardInfo.cardBalance_wallet = balance_latest;
                                nfcCardOperateManager.close();
                                LogUtil.e(TAG, "balance_latest:" + balance_latest);
                                // Exact double comparison: 10.0 before and 15.0 after gives 01; an
                                // unchanged 10.0 gives 00.
                                isAmtDiff = (balance == balance_latest ? "00" : "01");
                                NFCOperation.nfcRechargeResult(retCode, isAmtDiff, NFCUserInfo.phoneNum, jtCardBasicInfo.getCardNum(),
                                        rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                        CommonMethods.moneyTo12String(balance_latest, 12), cardType, tac.toUpperCase(),
                                        onlineTradeNum.toUpperCase(), SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                cardType = "03";

                                return;
                            }

                            // New recharge: read the starting balance; getJTBCardMoney returning
                            // -1 is treated as a failed read.
                            balance = nfcCardOperateManager.getJTBCardMoney();
                            if (-1 == balance) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pdWaiting != null) {
                                            pdWaiting.dismiss();
                                        }
                                        showResult("卡余额获取失败");
                                    }
                                });
                                return;
                            }
                            // Pre-recharge data for the amount; a null stops the tap before any
                            // server request, so no flag changes.
                            CardPreRechargeData data = nfcCardOperateManager.getnewEWallCardData_noc(rechargeMoney);
                            if (data == null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pdWaiting != null) {
                                            pdWaiting.dismiss();
                                        }
                                        showResult("写卡异常，请更换卡片");
                                    }
                                });
                                return;
                            }
                            LogUtil.e("onlineTradeNum", "onlineTradeNum:" + onlineTradeNum + "====8050balance:" + data.getBalance() + "====balance:" + balance);
                            // The starting counter is saved here; the recovery path compares later
                            // reads against it.
                            onlineTradeNum = data.getOnlineTradeNum();
                            // Date and time from the device clock go into myField58; the server's
                            // field58 later replaces both.
                            rechargeDate = Utils.getCurrentDate();
                            rechargeTime = Utils.getCurrentTime();
                            myField58 = CommonMethods.getField58(data, jtCardBasicInfo.getCardNum(), balance, Double.parseDouble(rechargeMoney), rechargeDate, rechargeTime);
                            try {
                                // Set before the request so that a tap lost during or after it
                                // takes the recovery path next time; onReqStart also sets it when
                                // opt is 502.
                                hasRequestRecharge = true;
                                // cardRecharge returns the server answer as text and also receives
                                // this activity as listener; the answer is parsed right here on
                                // the worker thread.
                                String result = NFCOperation.cardRecharge(phoneNum, jtCardBasicInfo.getCardNum(), rechargeRecordId,
                                        CommonMethods.moneyTo12String(balance, 12), myField58, "",
                                        CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12), cardType, SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                // A null, empty or blank answer is reported as an invalid server
                                // response. An answer starting with error: shows the text after
                                // the prefix, e.g. error:abc shows abc, and that dialog leads on
                                // to the result screen.
                                if (result != null && !"".equals(result) && result.trim().length() != 0) {
                                    if (result.startsWith("error:")) {
                                        LogUtil.e(TAG, result);
                                        mhandler.obtainMessage(RESPONSE_ERROR, result.substring("error:".length())).sendToTarget();
                                    } else {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String field58 = jsonObject.getString("field58");
                                        // Fixed offsets in the server field58: characters 50-57
                                        // hold the date, 58-63 the time and 64-71 mac2, so field58
                                        // needs at least 72 characters.
                                        String mac2 = field58.substring(64, 72);
                                        rechargeDate = field58.substring(50, 58);
                                        rechargeTime = field58.substring(58, 64);
                                        // The server's record id replaces the one from the extras,
                                        // and the report and result screen use it from here on.
                                        rechargeRecordId = jsonObject.getString("rechargeRecordId");
                                        LogUtil.e(TAG, "mac2:" + mac2 + "===rechargeDate:" + rechargeDate + "====rechargeTime:" + rechargeTime);
                                        //圈存
                                        putDataRes = nfcCardOperateManager.eWalletPutData(rechargeDate, rechargeTime, mac2);

                                        // The command text, rebuilt from the three values, is
                                        // joined with the card's response and sent along through
                                        // the longer nfcRechargeResult form.
                                        String textapdu = "805200000b" + rechargeDate + rechargeTime + mac2;
                                        String test = textapdu + "===" + putDataRes;
                                        // Set as soon as the write command has returned, whatever
                                        // its status; a tap lost after this point takes the second
                                        // recovery path.
                                        rechargeComplete = true;

                                        // Only a response ending in 9000 counts as loaded: its
                                        // first eight characters become tac, and retCode turns to
                                        // 200000.
                                        if (putDataRes.endsWith("9000")) {
                                            tac = putDataRes.substring(0, 8);
                                            retCode = "200000";
                                        }

                                        balance_latest = nfcCardOperateManager.getJTBCardMoney();
                                        NFCCardInfo.cardBalance_wallet = balance_latest;
                                        // Closed before the report, since everything the report
                                        // needs has been read from the card by now.
                                        nfcCardOperateManager.close();
                                        LogUtil.e(TAG, "balance_latest:" + balance_latest);
                                        isAmtDiff = (balance == balance_latest ? "00" : "01");
                                        // The report carries the server's rechargeRecordId, the
                                        // amount and latest balance in moneyTo12String form, and
                                        // the starting counter upper-cased.
                                        NFCOperation.nfcRechargeResult(retCode, isAmtDiff, NFCUserInfo.phoneNum, jtCardBasicInfo.getCardNum(),
                                                rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                                CommonMethods.moneyTo12String(balance_latest, 12), cardType, tac.toUpperCase(),
                                                onlineTradeNum.toUpperCase(), test, SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                        cardType = "03";
                                    }
                                } else {
                                    // A null or blank answer sends the fixed invalid-response
                                    // message, which leads to the result screen through mhandler.
                                    mhandler.obtainMessage(RESPONSE_ERROR, "服务器返回无效").sendToTarget();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Every exception dismisses the spinner first; the exception type
                                // then chooses what the user sees.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pdWaiting != null) {
                                            pdWaiting.dismiss();
                                        }
                                    }
                                });
                                // Connect and socket timeouts both become NET_ERROR, which marks a
                                // request as made so the next tap rechecks the card. A refused
                                // connection becomes NET_INTERRUPT, which goes straight to the
                                // result screen.
                                if (e instanceof ConnectTimeoutException) {
                                    mhandler.sendEmptyMessage(NET_ERROR);
                                } else if (e instanceof SocketTimeoutException) {
                                    mhandler.sendEmptyMessage(NET_ERROR);
                                } else if (e instanceof ConnectException) {
                                    mhandler.sendEmptyMessage(NET_INTERRUPT);
                                } else if (e instanceof UnsupportedEncodingException) {
                                    mhandler.obtainMessage(RESPONSE_ERROR, "服务器返回无效").sendToTarget();
                                } else if (e instanceof TagLostException) {
                                    // All three flag states show the same re-tap prompt. What
                                    // differs is the path the next tap takes, which the flags
                                    // choose at that point.
                                    if (!hasRequestRecharge) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showResult("卡片移除，请再次贴卡");
                                            }
                                        });
                                        return;
                                    } else if (hasRequestRecharge && !rechargeComplete) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showResult("卡片移除，请再次贴卡");
                                            }
                                        });
                                    }
                                    if (rechargeComplete && !hasRechargeResponse) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showResult("卡片移除，请再次贴卡");
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            // Second choice, the fixed wallet application. Its checks add a lock
                            // test, it reads balances with getCardBalance_noc, and its cardType
                            // stays 02 after reporting.
                            if (nfcCardOperateManager.checkCardType_noc("00a4040009A00000000386980701")) {
                                cardType = "02";
                                // getCardNumber_noc returning null ends the tap with the
                                // tail-digits prompt.
                                info_wallet = nfcCardOperateManager.getCardNumber_noc();
                                if (info_wallet == null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showResult("请贴尾号为" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + "的卡");
                                        }
                                    });
                                    return;
                                }
                                LogUtil.e("cardInfo:", "卡信息：" + info_wallet.toString());
                                if (info_wallet.getMainCardType().equals("80") && info_wallet.getChildCardType().equals("a4")
                                        && info_wallet.getValidityDate().startsWith("2050")) {
                                    if (info_wallet.getValidityDate().startsWith("2050")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showResult("请携带有效证件到市民卡营业网点设置有效期");
                                            }
                                        });
                                        return;
                                    } else {
                                        if (!CommonMethods.checkTime(info_wallet.getValidityDate())) {
                                            showResult("此卡已过优惠有效期");
                                            return;
                                        }
                                    }
                                }
                                if (!CommonMethods.checkTime(info_wallet.getValidityDate())) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pdWaiting != null) {
                                                pdWaiting.dismiss();
                                            }
                                            showResult("此卡已过有效期");
                                        }
                                    });
                                    return;
                                }
                                if (!info_wallet.getIsEnable().equals("01")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pdWaiting != null) {
                                                pdWaiting.dismiss();
                                            }
                                            showResult("卡片未启用");
                                        }
                                    });
                                    return;
                                }
                                // The lock test runs after the validity and enable checks and
                                // before the number match.
                                if (nfcCardOperateManager.cardIsLock()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pdWaiting != null) {
                                                pdWaiting.dismiss();
                                            }
                                            showResult("卡片已锁定");
                                        }
                                    });
                                    return;
                                }
                                if (!cardNum.equals(info_wallet.getCardNum())) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showResult("请贴尾号为" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + "的卡");
                                        }
                                    });
                                    nfcCardOperateManager.close();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pdWaiting != null) {
                                                pdWaiting.dismiss();
                                            }
                                        }
                                    });
                                    return;
                                }
                                // Same recovery test as the other branch, using
                                // getEWallCardData_noc and getCardBalance_noc; a tap where neither
                                // the failure nor the success test holds reports nothing.
                                if (hasRequestRecharge && !rechargeComplete) {
                                    //再次选中钱包应用
                                    String responseStr = nfcCardOperateManager.sendApdu("00a4040009A00000000386980701");
                                    if (responseStr.endsWith("9000")) {
                                        CardPreRechargeData data = nfcCardOperateManager.getEWallCardData_noc(rechargeMoney);
                                        if (data == null) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (pdWaiting != null) {
                                                        pdWaiting.dismiss();
                                                    }
                                                    showResult("写卡异常，请更换卡片");
                                                }
                                            });
                                            return;
                                        }
                                        onlineTradeNum_latest = data.getOnlineTradeNum();
                                        LogUtil.e(TAG, "onlineTradeNum:" + onlineTradeNum);
                                        LogUtil.e(TAG, "onlineTradeNum_latest:" + onlineTradeNum_latest);
                                        balance_latest = nfcCardOperateManager.getCardBalance_noc();
                                        NFCCardInfo.cardBalance_wallet = balance_latest;

                                        if (balance == balance_latest && onlineTradeNum.equals(onlineTradeNum_latest)) { // 余额和交易序号都未变，则表示充值失败
                                            NFCOperation.nfcRechargeResult(retCode, isAmtDiff, NFCUserInfo.phoneNum, info_wallet.getCardNum(),
                                                    rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                                    CommonMethods.moneyTo12String(balance_latest, 12), cardType, tac.toUpperCase(),
                                                    onlineTradeNum.toUpperCase(), SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                            return;
                                        }
                                        // Success needs the balance to rise by exactly
                                        // rechargeMoney, e.g. 20.5 plus "4.50" must equal 25.0.
                                        // The sum is compared through BigDecimal of each double's
                                        // string, so the decimal text is added rather than binary
                                        // fractions. The hex counter must also rise by one, e.g.
                                        // 00FF to 0100.
                                        if (new BigDecimal(String.valueOf(balance)).add(new BigDecimal(String.valueOf(Double.parseDouble(rechargeMoney)))).compareTo(new BigDecimal(String.valueOf(balance_latest))) == 0 &&
                                                Integer.parseInt(onlineTradeNum, 16) + 1 == Integer.parseInt(onlineTradeNum_latest, 16)) {//充值成功，调充值确认
                                            retCode = "200000";
                                            isAmtDiff = "01";
                                            NFCOperation.nfcRechargeResult(retCode, isAmtDiff, NFCUserInfo.phoneNum, info_wallet.getCardNum(),
                                                    rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                                    CommonMethods.moneyTo12String(balance_latest, 12), cardType, tac.toUpperCase(),
                                                    onlineTradeNum.toUpperCase(), SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                        }
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                                showResult("写卡异常，请更换卡片");
                                            }
                                        });
                                        return;
                                    }
                                    return;
                                }
                                // Second recovery path for the wallet, with the same steps as in
                                // the other branch; cardType is not changed afterwards.
                                if (rechargeComplete && !hasRechargeResponse) {
                                    if (putDataRes.endsWith("9000")) {
                                        tac = putDataRes.substring(0, 8);
                                        retCode = "200000";
                                    }
                                    balance_latest = nfcCardOperateManager.getCardBalance_noc();
                                    NFCCardInfo.cardBalance_wallet = balance_latest;
                                    nfcCardOperateManager.close();
                                    LogUtil.e(TAG, "balance_latest:" + balance_latest);
                                    isAmtDiff = (balance == balance_latest ? "00" : "01");
                                    NFCOperation.nfcRechargeResult(retCode, isAmtDiff, NFCUserInfo.phoneNum, info_wallet.getCardNum(),
                                            rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                            CommonMethods.moneyTo12String(balance_latest, 12), cardType, tac.toUpperCase(),
                                            onlineTradeNum.toUpperCase(), SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                    return;
                                }

                                // A new wallet recharge reads the balance first, then re-selects
                                // the wallet application before fetching pre-recharge data.
                                balance = nfcCardOperateManager.getCardBalance_noc();
                                if (-1 == balance) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pdWaiting != null) {
                                                pdWaiting.dismiss();
                                            }
                                            showResult("卡余额获取失败");
                                        }
                                    });
                                    return;
                                }
                                // Only a select response ending in 9000 lets the pre-recharge step
                                // run; anything else ends the tap with the write-error message.
                                String responseStr = nfcCardOperateManager.sendApdu("00a4040009A00000000386980701");
                                if (!responseStr.endsWith("9000")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pdWaiting != null) {
                                                pdWaiting.dismiss();
                                            }
                                            showResult("写卡异常，请更换卡片");
                                        }
                                    });
                                    return;
                                }
                                CardPreRechargeData data = nfcCardOperateManager.getEWallCardData_noc(rechargeMoney);
                                if (data == null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pdWaiting != null) {
                                                pdWaiting.dismiss();
                                            }
                                            showResult("写卡异常，请更换卡片");
                                        }
                                    });
                                    return;
                                }
                                onlineTradeNum = data.getOnlineTradeNum();
                                LogUtil.e("onlineTradeNum", "onlineTradeNum:" + onlineTradeNum + "====8050balance:" + data.getBalance() + "====balance:" + balance);
                                rechargeDate = Utils.getCurrentDate();
                                rechargeTime = Utils.getCurrentTime();
                                myField58 = CommonMethods.getField58(data, info_wallet.getCardNum(), balance, Double.parseDouble(rechargeMoney), rechargeDate, rechargeTime);
                                try {
                                    hasRequestRecharge = true;
                                    String result = NFCOperation.cardRecharge(phoneNum, info_wallet.getCardNum(), rechargeRecordId,
                                            CommonMethods.moneyTo12String(balance, 12), myField58, "",
                                            CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12), cardType, SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                    if (result != null && !"".equals(result) && result.trim().length() != 0) {
                                        if (result.startsWith("error:")) {
                                            LogUtil.e(TAG, result);
                                            mhandler.obtainMessage(RESPONSE_ERROR, result.substring("error:".length())).sendToTarget();
                                        } else {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String field58 = jsonObject.getString("field58");
                                            // Same offsets as the other branch. Here a field58
                                            // shorter than 72 characters throws an
                                            // IndexOutOfBoundsException, which the catch below
                                            // maps to the invalid-response message.
                                            String mac2 = field58.substring(64, 72);
                                            rechargeDate = field58.substring(50, 58);
                                            rechargeTime = field58.substring(58, 64);
                                            rechargeRecordId = jsonObject.getString("rechargeRecordId");
                                            LogUtil.e(TAG, "mac2:" + mac2 + "===rechargeDate:" + rechargeDate + "====rechargeTime:" + rechargeTime);
                                            //圈存
                                            putDataRes = nfcCardOperateManager.eWalletPutData(rechargeDate, rechargeTime, mac2);

                                            String textapdu = "805200000b" + rechargeDate + rechargeTime + mac2;
                                            String test = textapdu + "===" + putDataRes;
                                            rechargeComplete = true;

                                            if (putDataRes.endsWith("9000")) {
                                                tac = putDataRes.substring(0, 8);
                                                retCode = "200000";
                                            }

                                            balance_latest = nfcCardOperateManager.getCardBalance_noc();
                                            NFCCardInfo.cardBalance_wallet = balance_latest;
                                            nfcCardOperateManager.close();
                                            LogUtil.e(TAG, "balance_latest:" + balance_latest);
                                            isAmtDiff = (balance == balance_latest ? "00" : "01");
                                            NFCOperation.nfcRechargeResult(retCode, isAmtDiff, NFCUserInfo.phoneNum, info_wallet.getCardNum(),
                                                    rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                                    CommonMethods.moneyTo12String(balance_latest, 12), cardType, tac.toUpperCase(),
                                                    onlineTradeNum.toUpperCase(), test, SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                        }
                                    } else {
                                        mhandler.obtainMessage(RESPONSE_ERROR, "服务器返回无效").sendToTarget();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // This catch also handles JSONException and
                                    // IndexOutOfBoundsException. It dismisses the spinner itself
                                    // only for a lost tag; for the types sent to mhandler, the
                                    // handler cases dismiss it.
                                    if (e instanceof ConnectTimeoutException) {
                                        mhandler.sendEmptyMessage(NET_ERROR);
                                    } else if (e instanceof SocketTimeoutException) {
                                        mhandler.sendEmptyMessage(NET_ERROR);
                                    } else if (e instanceof ConnectException) {
                                        mhandler.sendEmptyMessage(NET_INTERRUPT);
                                    } else if (e instanceof JSONException || e instanceof IndexOutOfBoundsException) {
                                        mhandler.obtainMessage(RESPONSE_ERROR, "服务器返回无效").sendToTarget();
                                    } else if (e instanceof UnsupportedEncodingException) {
                                        mhandler.obtainMessage(RESPONSE_ERROR, "服务器返回无效").sendToTarget();
                                    } else if (e instanceof TagLostException) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                            }
                                        });
                                        if (!hasRequestRecharge) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showResult("卡片移除，请再次贴卡");
                                                }
                                            });
                                            return;
                                        } else if (hasRequestRecharge && !rechargeComplete) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showResult("卡片移除，请再次贴卡");
                                                }
                                            });
                                        }
                                        if (rechargeComplete && !hasRechargeResponse) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showResult("卡片移除，请再次贴卡");
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                // Last choice: the directory is selected again and its first 4f08
                                // entry is taken as the cash-card application. Parsing follows the
                                // same rules as for aid1 but uses index 1.
                                String selectEntry1 = nfcCardOperateManager.sendApdu("00A404000E325041592E5359532E4444463031");
                                LogUtil.e(TAG, "selectEntry:" + selectEntry1);
                                if (selectEntry1.endsWith("9000")) {
                                    try {
                                        // With one lower-case 4f08 match, split gives two parts
                                        // and index 1 is the text after it; with no match the
                                        // index throws and aid becomes null.
                                        String firstAidPart = selectEntry1.split("4f08")[1];
                                        aid = firstAidPart.substring(0, 16);
                                        aid = "00a4040008" + aid;
                                        LogUtil.e(TAG, "aid:" + aid);
                                    } catch (Exception e) {
                                        aid = null;
                                    }
                                } else {
                                    aid = null;
                                }

                                // cardType 01 selects the cash paths for cardRecharge and the
                                // reports, and info_cash for the result screen.
                                if (aid != null && nfcCardOperateManager.checkCardType_noc(aid)) {
                                    cardType = "01";

                                    // The checks run in order: lock flag, card validity read by
                                    // getECashCardValid, privilege date for main type 01 with
                                    // child type 00, then the number match.
                                    info_cash = nfcCardOperateManager.getEcashCardInfo_noc(aid);
                                    LogUtil.e("eCashCardInfo", "现金卡卡信息:" + info_cash.toString());
                                    if ("01".equals(info_cash.getAppLock())) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                                showResult("卡片已锁定");
                                            }
                                        });
                                        return;
                                    }
                                    if (!CommonMethods.checkTime(nfcCardOperateManager.getECashCardValid())) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                                showResult("此卡已过期");
                                            }
                                        });
                                        return;
                                    }
                                    if ("01".equals(info_cash.getMainCardType())
                                            && "00".equals(info_cash.getChildCardType())
                                            && !CommonMethods.checkTime(info_cash.getPrivilegeIndate())) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                                showResult("此卡已过优惠有效期");
                                            }
                                        });
                                        return;
                                    }
                                    if (!cardNum.equals(info_cash.getCardNum())) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                                showResult("请贴尾号为" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + "的卡");
                                            }
                                        });
                                        nfcCardOperateManager.close();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                            }
                                        });
                                        return;
                                    }

                                    // Cash recovery path: re-select aid and read counter and
                                    // balance. An unchanged balance with the counter equal or one
                                    // higher is reported as failed. A balance raised by exactly
                                    // the amount is reported as loaded, with no counter test.
                                    if (hasRequestRecharge && !rechargeComplete) {
                                        //再次选中现金卡应用
                                        LogUtil.e(TAG, "1");
                                        String responseStr = nfcCardOperateManager.sendApdu(aid);

                                        if (responseStr.endsWith("9000")) {
                                            // getOnlineTradeNum returning empty text ends the tap
                                            // with the write-error message before any balance
                                            // read.
                                            onlineTradeNum_latest = nfcCardOperateManager.getOnlineTradeNum();
                                            if (onlineTradeNum_latest.isEmpty()) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (pdWaiting != null) {
                                                            pdWaiting.dismiss();
                                                        }
                                                        showResult("写卡异常，请更换卡片");
                                                    }
                                                });
                                                return;
                                            }
                                            balance_latest = nfcCardOperateManager.getECashBalance_noc();

                                            LogUtil.e("SwiActivity", "onlineTradeNum:" + onlineTradeNum);
                                            LogUtil.e("SwiActivity", "onlineTradeNum_latest:" + onlineTradeNum_latest);

                                            NFCCardInfo.cardBalance_cash = balance_latest;

                                            // Example: a balance of 8.0 on both reads with counter
                                            // 000A then 000B gives 10 + 1 == 11. The or-clause
                                            // accepts that, so the attempt counts as failed.
                                            if (balance == balance_latest && (onlineTradeNum.equals(onlineTradeNum_latest) ||
                                                    Integer.valueOf(onlineTradeNum, 16) + 1 == Integer.valueOf(onlineTradeNum_latest, 16))) {

                                                // Sends the field cashRechargeResultField58, which
                                                // holds its initial value unless a completed-write
                                                // recheck has rebuilt it.
                                                NFCOperation.nfcRechargeResult_cash(retCode, isAmtDiff, NFCUserInfo.phoneNum, info_cash.getCardNum(),
                                                        rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                                        CommonMethods.moneyTo12String(balance_latest, 12), cashRechargeResultField58, cardType,
                                                        SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                                return;
                                            } else if (new BigDecimal(String.valueOf(balance)).add(new BigDecimal(String.valueOf(Double.parseDouble(rechargeMoney)))).compareTo(new BigDecimal(String.valueOf(balance_latest))) == 0) {//充值成功，调充值确认
                                                retCode = "200000";
                                                isAmtDiff = "01";
                                                NFCOperation.nfcRechargeResult_cash(retCode, isAmtDiff, NFCUserInfo.phoneNum, info_cash.getCardNum(),
                                                        rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                                        CommonMethods.moneyTo12String(balance_latest, 12), cashRechargeResultField58, cardType,
                                                        SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                            }
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (pdWaiting != null) {
                                                        pdWaiting.dismiss();
                                                    }
                                                    showResult("写卡异常，请更换卡片");
                                                }
                                            });
                                            return;
                                        }
                                        return;
                                    }

                                    // Cash recovery after the write ran: retCode comes from
                                    // putDataRes and the result field from the saved secondGacRes.
                                    // The balance is then re-read and the report sent.
                                    if (rechargeComplete && !hasRechargeResponse) {
                                        LogUtil.e(TAG, "2");
                                        if (putDataRes.endsWith("9000")) {
                                            retCode = "200000";
                                        }
                                        CashCardPreRechargeDate data = CommonMethods.getCashRechargeResultData(secondGacRes);
                                        cashRechargeResultField58 = CommonMethods.getCashRechargeResultField58(data, retCode);
                                        balance_latest = nfcCardOperateManager.getECashBalance_noc();

                                        NFCCardInfo.cardBalance_cash = balance_latest;
                                        LogUtil.e("balance:", "balance:" + balance + "====" + "balance_latest:" + balance_latest);
                                        isAmtDiff = (balance == balance_latest ? "00" : "01");

                                        nfcCardOperateManager.close();

                                        NFCOperation.nfcRechargeResult_cash(retCode, isAmtDiff, NFCUserInfo.phoneNum, info_cash.getCardNum(),
                                                rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                                CommonMethods.moneyTo12String(balance_latest, 12), cashRechargeResultField58, cardType,
                                                SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                        return;
                                    }


                                    // getECashBalance_noc returning -1 is treated as a failed
                                    // read.
                                    balance = nfcCardOperateManager.getECashBalance_noc();
                                    if (-1 == balance) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                                showResult("卡余额获取失败");
                                            }
                                        });
                                        return;
                                    }

                                    //选中现金卡应用
                                    String responseStr = nfcCardOperateManager.sendApdu(aid);

                                    if (!responseStr.endsWith("9000")) {
                                        LogUtil.e(TAG, "4");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                                showResult("写卡异常，请更换卡片");
                                            }
                                        });
                                        return;
                                    }
                                    LogUtil.e(TAG, "3");
                                    // Pre-recharge data is built from the select response and the
                                    // amount; null, or an empty counter below, ends the tap before
                                    // any request.
                                    CashCardPreRechargeDate data = nfcCardOperateManager.getECashPreCardData_noc(responseStr, rechargeMoney);

                                    if (data == null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                                showResult("写卡异常，请更换卡片");
                                            }
                                        });
                                        return;
                                    }

                                    onlineTradeNum = data.getOnlineTradeNum();

                                    if (onlineTradeNum.isEmpty()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pdWaiting != null) {
                                                    pdWaiting.dismiss();
                                                }
                                                showResult("卡信息异常，请更换卡片");
                                            }
                                        });
                                        return;
                                    }

                                    LogUtil.e(TAG, "onlineTradeNum:" + onlineTradeNum);

                                    // The date comes from the static
                                    // NfcCardOperateManager.tradeDate, while the time comes from
                                    // the device clock; myField58 is built from the pre-recharge
                                    // data and that date.
                                    rechargeDate = NfcCardOperateManager.tradeDate;
                                    rechargeTime = Utils.getCurrentTime();

                                    myField58 = CommonMethods.getCashField58(data, rechargeDate);
                                    LogUtil.e(TAG, "field58:" + myField58);


                                    // The balance enters field63 as plain text from string
                                    // concatenation, e.g. 12.5 becomes "12.5".
                                    field63 = CommonMethods.getCashField63(info_cash, "" + balance, rechargeMoney);

                                    try {
                                        hasRequestRecharge = true;
                                        // The card number goes to the request without its last
                                        // character, e.g. "1234567" becomes "123456"; the reports
                                        // below send the full number.
                                        String result = NFCOperation.cardRecharge(phoneNum, info_cash.getCardNum().substring(0, info_cash.getCardNum().length() - 1), rechargeRecordId,
                                                CommonMethods.moneyTo12String(balance, 12), myField58, field63,
                                                CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12), cardType, SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                        LogUtil.e(TAG, "6");
                                        if (result != null && !"".equals(result) && result.trim().length() != 0) {
                                            if (result.startsWith("error:")) {
                                                LogUtil.e(TAG, result);
                                                mhandler.obtainMessage(RESPONSE_ERROR, result.substring("error:".length())).sendToTarget();
                                            } else {
                                                JSONObject jsonObject = new JSONObject(result);
                                                // field62 carries two parts for the card. Characters
                                                // 0-19 go to externalAuth as tag91, and everything
                                                // from index 24 onward goes to eCashPutData as
                                                // tag72. With fewer than 24 characters it throws an
                                                // IndexOutOfBoundsException, which the catch maps to
                                                // the invalid-response message.
                                                String field62 = jsonObject.getString("field62");
                                                String tag91 = field62.substring(0, 20);
                                                String tag72 = field62.substring(24, field62.length());

                                                rechargeRecordId = jsonObject.getString("rechargeRecordId");
                                                // This local shadows the field of the same name. It
                                                // stays empty unless both externalAuth and
                                                // sendSecondGac return non-empty text, and it is
                                                // what the report below sends.
                                                String cashRechargeResultField58 = "";
                                                // The order is fixed: external authentication, then
                                                // the second GAC, then the put-data write.
                                                // rechargeComplete is set only once the write ran,
                                                // so a card lost earlier in this sequence leaves the
                                                // next tap on the first recovery path.
                                                if (!nfcCardOperateManager.externalAuth(tag91).isEmpty()) {
                                                    secondGacRes = nfcCardOperateManager.sendSecondGac();
                                                    if (!secondGacRes.isEmpty()) {
                                                        putDataRes = nfcCardOperateManager.eCashPutData(tag72);
                                                        rechargeComplete = true;

                                                        if (putDataRes.endsWith("9000")) {
                                                            retCode = "200000";
                                                        }
                                                        CashCardPreRechargeDate secondGacData = CommonMethods.getCashRechargeResultData(secondGacRes);
                                                        cashRechargeResultField58 = CommonMethods.getCashRechargeResultField58(secondGacData, retCode);
                                                    }
                                                }

                                                // The balance is re-read and reported whether or not
                                                // the write sequence ran, with retCode unchanged
                                                // when it did not.
                                                balance_latest = nfcCardOperateManager.getECashBalance_noc();
                                                NFCCardInfo.cardBalance_cash = balance_latest;
                                                LogUtil.e("balance:", "balance:" + balance + "====" + "balance_latest:" + balance_latest);
                                                isAmtDiff = (balance == balance_latest ? "00" : "01");
                                                nfcCardOperateManager.close();

                                                NFCOperation.nfcRechargeResult_cash(retCode, isAmtDiff, NFCUserInfo.phoneNum, info_cash.getCardNum(),
                                                        rechargeRecordId, CommonMethods.moneyTo12String(Double.parseDouble(rechargeMoney), 12),
                                                        CommonMethods.moneyTo12String(balance_latest, 12), cashRechargeResultField58, cardType,
                                                        SwipingToRechargeActivity.this, SwipingToRechargeActivity.this);
                                            }
                                        } else {
                                            mhandler.obtainMessage(RESPONSE_ERROR, "服务器返回无效").sendToTarget();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (e instanceof ConnectTimeoutException) {
                                            mhandler.sendEmptyMessage(NET_ERROR);
                                        } else if (e instanceof SocketTimeoutException) {
                                            mhandler.sendEmptyMessage(NET_ERROR);
                                        } else if (e instanceof ConnectException) {
                                            mhandler.sendEmptyMessage(NET_INTERRUPT);
                                        } else if (e instanceof JSONException || e instanceof IndexOutOfBoundsException) {
                                            mhandler.obtainMessage(RESPONSE_ERROR, "服务器返回无效").sendToTarget();
                                        } else if (e instanceof UnsupportedEncodingException) {
                                            mhandler.obtainMessage(RESPONSE_ERROR, "服务器返回无效").sendToTarget();
                                        } else if (e instanceof TagLostException) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (pdWaiting != null) {
                                                        pdWaiting.dismiss();
                                                    }
                                                }
                                            });
                                            if (!hasRequestRecharge) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showResult("卡片移除，请再次贴卡");
                                                    }
                                                });
                                                return;
                                            } else if (hasRequestRecharge && !rechargeComplete) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showResult("卡片移除，请再次贴卡");
                                                    }
                                                });
                                            }
                                            if (rechargeComplete && !hasRechargeResponse) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showResult("卡片移除，请再次贴卡");
                                                    }
                                                });
                                            }
                                        }
                                    }
                                } else {
                                    // None of the three applications matched: the tap ends with
                                    // the unsupported-card message, and no flag changes.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pdWaiting != null) {
                                                pdWaiting.dismiss();
                                            }
                                            showResult("抱歉，该卡片不支持此功能");
                                        }
                                    });
                                }

                            }
                        }

                        // Reached only by paths that fall through without returning; closes the
                        // link for them.
                        nfcCardOperateManager.close();
                    } catch (Exception e) {
                        // Outer catch for exceptions raised outside the inner request blocks, such
                        // as during connect, selects, reads and checks. Every type dismisses the
                        // spinner, and only a lost tag adds the re-tap prompt.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (pdWaiting != null) {
                                    pdWaiting.dismiss();
                                }
                            }
                        });
                        e.printStackTrace();
                        if (e instanceof TagLostException) {
                            if (!hasRequestRecharge) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showResult("卡片移除，请再次贴卡");
                                    }
                                });
                                return;
                            } else if (hasRequestRecharge && !rechargeComplete) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showResult("卡片移除，请再次贴卡");
                                    }
                                });
                            }
                            if (rechargeComplete && !hasRechargeResponse) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showResult("卡片移除，请再次贴卡");
                                    }
                                });
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Created on the main thread when the activity object is built, so messages sent from the
     * worker thread are handled on the UI thread. The what codes are the NET_ERROR, RESPONSE_ERROR
     * and NET_INTERRUPT constants below.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NET_ERROR:
                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }
                    showResult("连接超时,请再次贴卡");
                    // A timeout leaves the outcome unknown, so hasRequestRecharge is forced true
                    // and the next tap rechecks balance and counter instead of sending a new
                    // request.
                    hasRequestRecharge = true;
                    break;
                case RESPONSE_ERROR:
                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }
                    // msg.obj is either the text after error: or a fixed message; the
                    // DioLogListener passed here opens the result screen when
                    // showResultAndDosomething calls it.
                    showResultAndDosomething(SwipingToRechargeActivity.this, msg.obj + "", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            toRechargeResultUi();
                        }
                    });
                    break;
                // A refused connection shows no message and opens the result screen, which reports
                // failure unless retCode is already 200000.
                case NET_INTERRUPT:
                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }
                    //充值结果页
                    toRechargeResultUi();
                    break;
            }

        }
    };

    /**
     * Compile-time constants, so the switch above may use them although they are declared after
     * it.
     */
    private final static int NET_ERROR = 0x01;
    private final static int RESPONSE_ERROR = 0x02;
    private static final int NET_INTERRUPT = 0x03;


    /**
     * @param view  圆形背景view
     * @param scale 放大倍数
     */
    private void circleAnim(ImageView view, float scale) {
        // Scale on both axes and the fade run together for ANIM_DURATION. A new AnimatorSet is
        // built for every pulse, and each pulse starts again from scale 1 and full opacity.
        ObjectAnimator sa = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale);
        sa.setDuration(ANIM_DURATION);
        ObjectAnimator sa2 = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale);
        sa2.setDuration(ANIM_DURATION);
        ObjectAnimator aa = ObjectAnimator.ofFloat(view, "alpha", 1f, ALPHA_INNER, ALPHA_OUT);
        aa.setDuration(ANIM_DURATION);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(sa, sa2, aa);
        set.start();

    }

    /**
     * 30 dp is converted to pixels for the current screen, e.g. 90 px at density 3.0. The left
     * view moves right by that amount and the right view moves left, both restarting from 0 on
     * each of the six plays.
     */
    private void PhoneAndCardAnim(View viewLeft, View viewRight) {

        int distance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        ObjectAnimator taLeft = ObjectAnimator.ofFloat(viewLeft, "translationX", 0, distance);
        taLeft.setDuration(ANIM_DURATION);
        taLeft.setRepeatCount(ANIM_REPEAT_TIME);
        ObjectAnimator taRight = ObjectAnimator.ofFloat(viewRight, "translationX", 0, -distance);
        taRight.setDuration(ANIM_DURATION);
        taRight.setRepeatCount(ANIM_REPEAT_TIME);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(taLeft, taRight);
        set.start();
    }

    @Override
    public void onReqSucceeded(int opt, String url, String response) {

    }

    @Override
    public void onReqStart(int opt) {
        // Integer.parseInt("0502") is 502 and "0503" is 503; these are the operation codes for the
        // recharge request and the result confirmation.
        if (opt == Integer.parseInt("0502")) {//充值请求
            LogUtil.e("SwipingToRechargeActivity", "发送充值请求");
            hasRequestRecharge = true;
        } else if (opt == Integer.parseInt("0503")) {//充值结果确认
            // hasRechargeResponse is set as soon as the confirmation request starts, and the
            // result screen opens at once without waiting for its answer. runOnUiThread runs the
            // screen change on the UI thread whichever thread calls this.
            hasRechargeResponse = true;
            if (pdWaiting != null) {
                pdWaiting.dismiss();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toRechargeResultUi();
                }
            });
        }
    }

    @Override
    public void onReqError(int opt, String url, String errorMsg) {
        // A failed request dismisses the spinner and shows the error as a toast; only a failed
        // recharge request (502) also opens the result screen.
        if (pdWaiting != null) {
            pdWaiting.dismiss();
        }
        ToastUtils.showToast(this, errorMsg, ToastUtils.LENGTH_SHORT);
        if (opt == Integer.parseInt("0502")) {    //充值请求
            LogUtil.e("onReqError", "跳转到充值请求失败页面");
            toRechargeResultUi();
        }
    }

    private void toRechargeResultUi() {
        // Builds the result screen's extras and then finishes this activity, so Back from the
        // result screen does not return here.
        Intent intent = new Intent(this, NFCRechargeResultActivity.class);
        Bundle bundle = new Bundle();
        // Only retCode 200000 sends the details; any other code sends result false alone.
        if (retCode.equals("200000")) {
            bundle.putBoolean("result", true);
            bundle.putString("rechargeRecordId", rechargeRecordId);
            bundle.putString("cardType", cardType);
            // cardType 01 sends info_cash, 03 sends jtCardBasicInfo, and anything else sends
            // info_wallet; eWalletIsAllEnable goes with the last two.
            if (cardType.equals("01")) {
                bundle.putParcelable("cardInfo", info_cash);
            } else if (cardType.equals("03")) { //交通部
                bundle.putParcelable("cardInfo", jtCardBasicInfo);
                bundle.putBoolean("eWalletIsAllEnable", eWalletIsAllEnable);
            } else {
                bundle.putParcelable("cardInfo", info_wallet);
                bundle.putBoolean("eWalletIsAllEnable", eWalletIsAllEnable);
            }
            bundle.putString("cardNum", cardNum);
            bundle.putString("rechargeMoney", rechargeMoney);
            // Formatted by string concatenation, so 15.0 is sent as "15.0".
            bundle.putString("latestBalance", balance_latest + "");
            bundle.putString("payDate", rechargeDate);
            bundle.putString("payTime", rechargeTime);
        } else {
            bundle.putBoolean("result", false);
        }
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public void showDialog(String msg) {
        // Confirm-exit dialog: the negative button only closes it, while the positive one opens
        // NFCHistoryRecordActivity and finishes this activity.
        if (pdWaiting != null) {
            pdWaiting.dismiss();
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(SwipingToRechargeActivity.this, NFCHistoryRecordActivity.class);
                startActivity(intent);
                finish();
            }
        });
        builder.setMessage(msg);
        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the confirm dialog and skips super.onKeyDown, leaving the exit decision to
        // that dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog("充值未完成，确认退出？");
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both ring loops re-post themselves, so they are removed here to stop them once the
        // activity is gone.
        handler.removeCallbacks(runnable_inner);
        handler.removeCallbacks(runnable_out);
    }
}
