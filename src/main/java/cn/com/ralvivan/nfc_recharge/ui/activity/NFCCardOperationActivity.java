/*
 * Shows one NFC card's details and hosts three tab pages for it, filling its state from the
 * launching Intent's extras. onCreate copies the card type, card info bean, number and record
 * lists out of the extras before calling super, then initView paints balance, type, validity panel
 * and number and wires the ViewPager. The tab labels, the pager page and the orange tag under the
 * label stay in step through onClick and the page-change listener. A server request answered in
 * onReqSucceeded (opt 501) replaces every row of the CardWhite table and stamps the Time table.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCCardInfo;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCUserInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardBasicInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashCardInfo;
import cn.com.ralvivan.nfc_recharge.bean.ECashRechargeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.JTCardBasicInfo;
import cn.com.ralvivan.nfc_recharge.bean.WhiteCardInfo;
import cn.com.ralvivan.nfc_recharge.cardoperation.CommonMethods;
import cn.com.ralvivan.nfc_recharge.db.DbHelper;
import cn.com.ralvivan.base.network.HttpReqListener;
import cn.com.ralvivan.nfc_recharge.net.NFCOperation;
import cn.com.ralvivan.nfc_recharge.ui.adapter.CardOperationFragmentAdapter;
import cn.com.ralvivan.nfc_recharge.ui.fragment.EnableAppFragment;
import cn.com.ralvivan.nfc_recharge.ui.fragment.RechargeFragment;
import cn.com.ralvivan.nfc_recharge.ui.fragment.UnableAppFragment;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HttpReqListener so NFCOperation requests started with this as listener report back
 * through onReqStart, onReqSucceeded and onReqError below.
 */
public class NFCCardOperationActivity extends CheckPermissionsActivity implements HttpReqListener {
    private static final String TAG = "NFCardOperationActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;

    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.iv_card_image)
    ImageView ivCardImage;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_enable_app)
    TextView tvEnableApp;
    @BindView(R.id.tv_unable_app)
    TextView tvUnableApp;
    @BindView(R.id.iv_recharge_tag)
    ImageView ivRechargeTag;
    @BindView(R.id.iv_enable_app_tag)
    ImageView ivEnableAppTag;
    @BindView(R.id.iv_unable_app_tag)
    ImageView ivUnableAppTag;
    @BindView(R.id.vp_card)
    ViewPager vpCard;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.al_invalid)
    AutoLinearLayout alInvalid;
    @BindView(R.id.tv_invalid)
    TextView tvInvalid;

    /**
     * Read from the extras in onCreate for every card type; nothing in this class reads them after
     * that.
     */
    public ArrayList<Integer> images_on;
    public ArrayList<Integer> images_off;
    public Bundle bundle;
    CardOperationFragmentAdapter adapter;


    /**
     * Holds "01", "02" or "03" and picks which info bean and which balance field in NFCCardInfo
     * are used; any other value leaves the card fields at their defaults.
     */
    public String cardType;
    public String mainCardType;
    public String childCardType;
    public String kafenType;
    public String cardNum;
    /**
     * Set only for types "02" and "03"; for "01" both stay false.
     */
    public boolean eWalletIsAllEnable;
    public boolean eWalletBicycleIsEnable;

    /**
     * These start as empty objects and lists; onCreate replaces only the ones matching cardType,
     * so the other types' beans stay empty rather than null.
     */
    public ECashCardInfo info_cash = new ECashCardInfo();
    public List<ECashTradeRecord> tradeRecords_cash = new ArrayList<>();
    public List<ECashRechargeRecord> rechargeRecords_cash = new ArrayList<>();
    public CardBasicInfo info_wallet = new CardBasicInfo();
    public JTCardBasicInfo JTinfo_wallet = new JTCardBasicInfo();
    public List<CardTradeRecord> tradeRecords_wallet = new ArrayList<>();
    public List<CardTradeRecord> rechargeRecords_wallet = new ArrayList<>();

    /**
     * Copied from the "balance" extra; the balance shown on screen comes from NFCCardInfo instead.
     */
    public String money;

    /**
     * Titles and fragments share indices with the pager positions: index 0 recharge, 1 enabled
     * apps, 2 apps not yet enabled, the same numbers onClick passes to setCurrentItem.
     */
    String[] titleStrings = new String[]{"充值", "已开通应用", "未开通应用"};
    Fragment[] fragments = new Fragment[]{new RechargeFragment(), new EnableAppFragment(), new UnableAppFragment()};
    /**
     * Read by onReqSucceeded to open the writable database for the CardWhite and Time updates.
     */
    private DbHelper dbHelper;
    public WhiteCardInfo cardInfo;
    /**
     * Created on the first queryCardWhite call and reused afterwards; both request callbacks
     * dismiss it.
     */
    private ProgressDialog progressDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_nfc_card_operation;
    }

    @Override
    protected void initData() {
    }

    /**
     * Paints the header from the fields onCreate filled, so it must run after those assignments,
     * and attaches the adapter and page listener.
     */
    @Override
    protected void initView() {
        tvRightTitleText.setText("卡内交易记录");
        tvTitleText.setText(R.string.query_recharge);

        // Each type branch reads its own balance field, where -1 means the read failed, and its
        // own info bean for the validity check; types "02" and "03" share cardBalance_wallet.
        if(cardType.equals("01")){
            if (-1 == NFCCardInfo.cardBalance_cash) {   //优先判断余额
                tvBalance.setText("余额获取失败");
            } else {
                tvBalance.setText("￥" + NFCCardInfo.cardBalance_cash);        //卡内应用余额展示
            }
            tvCardType.setText(CommonMethods.getCardTypeText(mainCardType,childCardType));
            ivCardImage.setImageResource(R.drawable.card_sample);

            // Constant-first equals means a null main or child type hides the validity panel
            // instead of throwing.
            if("01".equals(info_cash.getMainCardType()) && "00".equals(info_cash.getChildCardType())){
                alInvalid.setVisibility(View.VISIBLE);
                // Only this branch prepends "20" to the stored date before formatting; the wallet
                // branches pass getValidityDate unchanged.
                tvInvalid.setText(Utils.formatDate("20"+info_cash.getPrivilegeIndate()));
            } else {
                alInvalid.setVisibility(View.GONE);
            }
        } else if(cardType.equals("02")){
            if (-1 == NFCCardInfo.cardBalance_wallet) {   //优先判断余额
                tvBalance.setText("余额获取失败");
            } else {
                tvBalance.setText("￥" + NFCCardInfo.cardBalance_wallet);        //卡内应用余额展示
            }
            tvCardType.setText(CommonMethods.getCardTypeText_wallet(mainCardType,childCardType));
            ivCardImage.setImageResource(R.drawable.yongcheng);

            // String comparison is case-sensitive, so "A4" from the card would hide the panel.
            if("80".equals(info_wallet.getMainCardType()) && "a4".equals(info_wallet.getChildCardType())){
                alInvalid.setVisibility(View.VISIBLE);
                tvInvalid.setText(Utils.formatDate(info_wallet.getValidityDate()));
            } else {
                alInvalid.setVisibility(View.GONE);
            }
        } else if(cardType.equals("03")){
            if (-1 == NFCCardInfo.cardBalance_wallet) {   //优先判断余额
                tvBalance.setText("余额获取失败");
            } else {
                tvBalance.setText("￥" + NFCCardInfo.cardBalance_wallet);        //卡内应用余额展示
            }
            tvCardType.setText(CommonMethods.getCardTypeText_wallet(mainCardType,childCardType));
            ivCardImage.setImageResource(R.drawable.jtbcard);

            // Type "03" checks JTinfo_wallet, not info_wallet, which stays the empty default for
            // this type.
            if("80".equals(JTinfo_wallet.getMainCardType()) && "a4".equals(JTinfo_wallet.getChildCardType())){
                alInvalid.setVisibility(View.VISIBLE);
                tvInvalid.setText(Utils.formatDate(JTinfo_wallet.getValidityDate()));
            } else {
                alInvalid.setVisibility(View.GONE);
            }
        }

        // cardNum is null if cardType matched no branch in onCreate.
        tvCardNum.setText(Utils.formatCardNo(cardNum));

        adapter = new CardOperationFragmentAdapter(getSupportFragmentManager(), titleStrings, fragments);
        vpCard.setAdapter(adapter);
        // With three pages a limit of two keeps every page alive once created, so switching tabs
        // never destroys a fragment.
        vpCard.setOffscreenPageLimit(2);
        vpCard.setOnPageChangeListener(listener);
    }

    /**
     * Reads all extras into fields first, so any setup that super.onCreate performs already sees
     * cardType and the info beans; a missing cardType extra makes every equals call below throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        bundle = intent.getExtras();

        cardType = bundle.getString("cardType");
        images_on = bundle.getIntegerArrayList("images_on");
        images_off = bundle.getIntegerArrayList("images_off");
        // Taken for every card type; a missing extra leaves cardInfo null.
        cardInfo = bundle.getParcelable("whitecardinfo");
        if(cardType.equals("01")){
            // The same "info" key carries a different bean class per card type, so the launcher
            // and cardType must agree or the assignment fails with a cast error.
            info_cash = bundle.getParcelable("info");
            mainCardType = info_cash.getMainCardType();
            childCardType = info_cash.getChildCardType();
            cardNum = info_cash.getCardNum();
            money = bundle.getString("balance");
            tradeRecords_cash = bundle.getParcelableArrayList("tradRecords");
            rechargeRecords_cash = bundle.getParcelableArrayList("rechargeRecords");
            LogUtil.e("NFCCardOperationAct", "cardType:" + cardType + "===info:" + info_cash + "===money:" + money);
        } else if(cardType.equals("02")) {
            info_wallet = bundle.getParcelable("info");
            mainCardType = info_wallet.getMainCardType();
            childCardType = info_wallet.getChildCardType();
            kafenType = info_wallet.getKafenType();
            cardNum = info_wallet.getCardNum();
            money = bundle.getString("balance");
            tradeRecords_wallet = bundle.getParcelableArrayList("tradRecords");
            rechargeRecords_wallet = bundle.getParcelableArrayList("rechargeRecords");
            // getBoolean returns false when the key is missing.
            eWalletIsAllEnable = bundle.getBoolean("eWalletIsAllEnable");
            eWalletBicycleIsEnable = bundle.getBoolean("eWalletBicycleIsEnable");
        } else if(cardType.equals("03")){
            JTinfo_wallet = bundle.getParcelable("info");
            mainCardType = JTinfo_wallet.getMainCardType();
            childCardType = JTinfo_wallet.getChildCardType();
            kafenType = JTinfo_wallet.getKafenType();
            cardNum = JTinfo_wallet.getCardNum();
            money = bundle.getString("balance");
            tradeRecords_wallet = bundle.getParcelableArrayList("tradRecords");
            rechargeRecords_wallet = bundle.getParcelableArrayList("rechargeRecords");
            eWalletIsAllEnable = bundle.getBoolean("eWalletIsAllEnable");
            eWalletBicycleIsEnable = bundle.getBoolean("eWalletBicycleIsEnable");
        }
        // ButterKnife.bind runs after super.onCreate, so the @BindView fields stay null until it
        // returns; anything that touches them must run later.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * 查询是否是白卡
     */
    private void queryCardWhite(){
        // Starts the card-type query with the current DbHelper time as its argument, then shows a
        // dialog that cannot be cancelled until onReqSucceeded or onReqError dismisses it.
        LogUtil.e(TAG,"queryCardWhite");
        NFCOperation.cardTypeQuery(""+DbHelper.getTime(),this,this);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在处理...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * 界面显示数据
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the static balance each time the activity becomes visible, so a value changed
        // on another screen shows on return; same -1 rule as initView.
        if(cardType.equals("01")){
            tvBalance.setText(-1 == NFCCardInfo.cardBalance_cash ? "余额获取失败" : "￥" + NFCCardInfo.cardBalance_cash);        //卡内应用余额展示
        } else if(cardType.equals("02")){
            tvBalance.setText(-1 == NFCCardInfo.cardBalance_wallet ? "余额获取失败" : "￥" + NFCCardInfo.cardBalance_wallet);        //卡内应用余额展示
        } else if(cardType.equals("03")){
            tvBalance.setText(-1 == NFCCardInfo.cardBalance_wallet ? "余额获取失败" : "￥" + NFCCardInfo.cardBalance_wallet);        //卡内应用余额展示
        }
    }

    /**
     * Only moves the pager; label and tag styling follow from onPageSelected, so a click and a
     * swipe end in the same state.
     */
    @OnClick({R.id.tv_recharge, R.id.tv_enable_app, R.id.tv_unable_app})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                vpCard.setCurrentItem(0);
                break;
            case R.id.tv_enable_app:
                vpCard.setCurrentItem(1);
                break;
            case R.id.tv_unable_app:
                vpCard.setCurrentItem(2);
                break;
        }
    }

    /**
     * Resets all three tabs to gray text, transparent background and invisible tag so
     * onPageSelected only has to highlight one.
     */
    private void hideAllTag() {
        tvRecharge.setTextColor(getResources().getColor(R.color.gray_text));
        tvRecharge.setBackgroundColor(getResources().getColor(R.color.transparency));
        tvEnableApp.setTextColor(getResources().getColor(R.color.gray_text));
        tvEnableApp.setBackgroundColor(getResources().getColor(R.color.transparency));
        tvUnableApp.setTextColor(getResources().getColor(R.color.gray_text));
        tvUnableApp.setBackgroundColor(getResources().getColor(R.color.transparency));

        ivRechargeTag.setVisibility(View.INVISIBLE);
        ivEnableAppTag.setVisibility(View.INVISIBLE);
        ivUnableAppTag.setVisibility(View.INVISIBLE);
    }

    /**
     * The trade-record screen receives the whole extras bundle this activity was started with,
     * including the record lists.
     */
    @OnClick({R.id.iv_back, R.id.tv_right_title_text})
    public void onTitleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_title_text:
                Intent intent = new Intent(NFCCardOperationActivity.this, NFCTradeRecordActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Clears every tab and then styles the one matching the new position; positions outside 0 to 2
     * leave all tabs cleared.
     */
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            hideAllTag();
            switch (position) {
                case 0:
                    tvRecharge.setTextColor(getResources().getColor(R.color.orange));
                    tvRecharge.setBackgroundResource(R.drawable.recharge_on);

                    ivRechargeTag.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvEnableApp.setTextColor(getResources().getColor(R.color.orange));
                    tvEnableApp.setBackgroundResource(R.drawable.recharge_on);

                    ivEnableAppTag.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvUnableApp.setTextColor(getResources().getColor(R.color.orange));
                    tvUnableApp.setBackgroundResource(R.drawable.recharge_on);

                    ivUnableAppTag.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code 192 with a result Intent, copies the login state into the static
            // NFCUserInfo; a missing isLogin extra counts as logged out, and null data leaves both
            // values unchanged.
            case 192:
                if(data != null){
                    NFCUserInfo.phoneNum=data.getStringExtra("userName");
                    NFCUserInfo.isLogin = data.getBooleanExtra("isLogin",false);
                }
                break;
        }
    }

    @Override
    public void onReqStart(int opt) {
    }

    /**
     * Dismisses the dialog for any opt, then handles only the white-card list response.
     */
    @Override
    public void onReqSucceeded(int opt, String url, String response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Integer.parseInt("0501") is 501, so only opt 501 reaches the table update.
        if (opt == Integer.parseInt("0501")) {
            try {
                JSONObject jsonobject = new JSONObject(response);
                // A missing "list" key throws JSONException here, before the delete, so the
                // existing CardWhite rows survive that failure.
                String list = jsonobject.getString("list");
                List<WhiteCardInfo> objects = JSON.parseArray(list, WhiteCardInfo.class);
                LogUtil.e(TAG,""+objects.size());
                LogUtil.e(TAG, objects.toString());
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Every row is removed before inserting, so the table ends up holding exactly the
                // parsed list; an empty list leaves it empty but still updates the time.
                db.delete("CardWhite", null, null);
                // One ContentValues is reused for every record; each pass puts all twelve keys, so
                // no value from the previous record carries over.
                ContentValues values = new ContentValues();
                for (WhiteCardInfo whiteCardInfo : objects) {
                    String name = whiteCardInfo.getName();
                    String code = whiteCardInfo.getCode();
                    String type = whiteCardInfo.getType();
                    String orgNum = whiteCardInfo.getOrgNum();
                    String mainType = whiteCardInfo.getMainType();
                    String childType = whiteCardInfo.getChildType();
                    String areaCode = whiteCardInfo.getAreaCode();
                    String payTag = whiteCardInfo.getPayTag();
                    String queryTag = whiteCardInfo.getQueryTag();
                    String startTag = whiteCardInfo.getStartTag();
                    String payTop = whiteCardInfo.getPayTop();
                    String partType = whiteCardInfo.getPartType();

                    values.put("name", name);
                    values.put("code", code);
                    values.put("type", type);
                    values.put("orgNum", orgNum);
                    // Types are stored lowercase, the same form the "a4" checks in initView
                    // compare against; a record without one stores null.
                    values.put("mainType", mainType == null ? null : mainType.toLowerCase());
                    values.put("childType", childType == null ? null : childType.toLowerCase());
                    values.put("areaCode", areaCode);
                    values.put("payTag", payTag);
                    values.put("queryTag", queryTag);
                    values.put("startTag", startTag);
                    values.put("payTop", payTop);
                    values.put("partType", partType);

                    db.insert("CardWhite", null, values);
                }
                ContentValues time = new ContentValues();
                time.put("Time", DbHelper.getTime());
                // With no where clause, every row of the Time table receives the new time.
                db.update("Time", time, null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReqError(int opt, String url, String errorMsg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Unlike success, an error is shown to the user through showResult.
        showResult(errorMsg);
    }
}
