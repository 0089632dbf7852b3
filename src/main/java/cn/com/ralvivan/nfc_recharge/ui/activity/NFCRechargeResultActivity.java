/*
 * Shows the outcome of a recharge from values passed in the launching intent's extras. onCreate
 * reads the extras and, on success, puts a record of this recharge at the front of the matching
 * shared list in NFCCardInfo. initView then shows either the success panel, filled from those
 * fields, or the failure panel. The back arrow, the right title text and the hardware back key all
 * open NFCHistoryRecordActivity and close this screen.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.content.Intent;

import java.math.BigDecimal;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCCardInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardBasicInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashCardInfo;
import cn.com.ralvivan.nfc_recharge.bean.ECashRechargeRecord;
import cn.com.ralvivan.nfc_recharge.bean.JTCardBasicInfo;
import cn.com.ralvivan.nfc_recharge.cardoperation.CommonMethods;
import cn.com.ralvivan.nfc_recharge.utils.Utils;

import com.zhy.autolayout.AutoLinearLayout;

public class NFCRechargeResultActivity extends NFCBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    @BindView(R.id.al_recharge_failed)
    AutoLinearLayout alRechargeFailed;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.tv_tradeNum)
    TextView tvTradeNum;
    @BindView(R.id.tv_cardType)
    TextView tvCardType;
    @BindView(R.id.tv_cardNum)
    TextView tvCardNum;
    @BindView(R.id.tv_recharge_amt)
    TextView tvRechargeAmt;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.al_recharge_success)
    AutoLinearLayout alRechargeSuccess;
    private ECashCardInfo info_cash;
    private CardBasicInfo info_wallet;
    /**
     * Read from the "result" extra. When false, only the failure panel is shown and no other extra
     * is read.
     */
    private boolean rechargeResult;
    private String rechargeRecordId;

    /**
     * Card type code from the extras. It picks which card info class is read from the parcel and
     * which formatter names the card type.
     */
    private String cardType;
    private String cardNum;
    private String rechargeMoney;
    private String latestBalance;
    private String payDate;
    private String payTime;
    private JTCardBasicInfo jtinfo_wallet;

    @Override
    public int layoutId() {
        return R.layout.activity_nfc_recharge_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitleText.setText("充值结果");
        tvRightTitleText.setText("完成");
        if (rechargeResult) {
            alRechargeSuccess.setVisibility(View.VISIBLE);
            alRechargeFailed.setVisibility(View.GONE);

            // Only the last 8 characters of the record id are shown, so the id must be at least 8
            // long. For example, a 20-character id shows characters 12 through 19.
            tvTradeNum.setText(rechargeRecordId.substring(rechargeRecordId.length() - 8));
            // cardType must be non-null here. A code other than 01, 02 or 03 leaves the card type
            // text as the layout set it.
            if (cardType.equals("01")) {
                tvCardType.setText(CommonMethods.getCardTypeText(info_cash.getMainCardType(), info_cash.getChildCardType()));
            } else if (cardType.equals("02")) {
                tvCardType.setText(CommonMethods.getCardTypeText_wallet(info_wallet.getMainCardType(), info_wallet.getChildCardType()));
            } else if (cardType.equals("03")) {
                tvCardType.setText(CommonMethods.getCardTypeText_wallet(jtinfo_wallet.getMainCardType(), jtinfo_wallet.getChildCardType()));
            }
            tvCardNum.setText(Utils.getRecordCardNum(cardNum));
            tvRechargeAmt.setText("¥" + rechargeMoney);
            tvBalance.setText("¥" + latestBalance);
            // Date and time arrive as separate strings, are formatted separately and are joined by
            // three spaces.
            tvPayTime.setText(Utils.formatRecordDate_y(payDate) + "   " + Utils.formatRecordTime_s(payTime));

        } else {
            alRechargeFailed.setVisibility(View.VISIBLE);
            alRechargeSuccess.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // All extras are read before super.onCreate, so these fields are set before anything the
        // base class runs during creation. getExtras must not return null.
        rechargeResult = bundle.getBoolean("result");
        if (rechargeResult) {
            rechargeRecordId = bundle.getString("rechargeRecordId");
            cardType = bundle.getString("cardType");
            cardNum = bundle.getString("cardNum");
            rechargeMoney = bundle.getString("rechargeMoney");
            latestBalance = bundle.getString("latestBalance");
            payDate = bundle.getString("payDate");
            payTime = bundle.getString("payTime");
            if (cardType.equals("01")) {
                info_cash = bundle.getParcelable("cardInfo");
                //更新有充值记录的本地缓存
                ECashRechargeRecord rechargeRecord = new ECashRechargeRecord(new BigDecimal(latestBalance).subtract(new BigDecimal(rechargeMoney)).toPlainString(), latestBalance, payDate, payTime);
                // The balance before the recharge is derived with BigDecimal, so no rounding
                // creeps in: latestBalance "50.00" minus rechargeMoney "20.00" gives "30.00". Both
                // must be decimal strings, or BigDecimal throws. The record goes to index 0 so it
                // shows first, and nothing is added if the shared list is null.
                if (NFCCardInfo.rechargeRecords_cash != null) {
                    NFCCardInfo.rechargeRecords_cash.add(0, rechargeRecord);
                }
            } else if (cardType.equals("03")) {
                // Type 03 and the branch below build the same CardTradeRecord from amount, date
                // and time and prepend it to rechargeRecords_wallet. They differ only in which
                // field receives the parcelled card info.
                jtinfo_wallet = bundle.getParcelable("cardInfo");
                CardTradeRecord record = new CardTradeRecord(rechargeMoney, payDate, payTime);
                if (NFCCardInfo.rechargeRecords_wallet != null) {
                    NFCCardInfo.rechargeRecords_wallet.add(0, record);
                }
            } else {
                // Every code other than 01 and 03, including 02, lands here and is read as a
                // CardBasicInfo.
                info_wallet = bundle.getParcelable("cardInfo");
                CardTradeRecord record = new CardTradeRecord(rechargeMoney, payDate, payTime);
                if (NFCCardInfo.rechargeRecords_wallet != null) {
                    NFCCardInfo.rechargeRecords_wallet.add(0, record);
                }
            }
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_right_title_text})
    public void onClick(View view) {
        // Both title buttons act the same way: they open the history list, then finish so this
        // screen is not left beneath it.
        switch (view.getId()) {
            case R.id.iv_back:
                Intent intent_back = new Intent(NFCRechargeResultActivity.this, NFCHistoryRecordActivity.class);
                startActivity(intent_back);
                finish();
                break;
            case R.id.tv_right_title_text:
                Intent intent = new Intent(NFCRechargeResultActivity.this, NFCHistoryRecordActivity.class);
                startActivity(intent);
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //屏蔽返回键
            Intent intent = new Intent(NFCRechargeResultActivity.this, NFCHistoryRecordActivity.class);
            startActivity(intent);
            finish();
            // super.onKeyDown is skipped for the back key, so its default handling does not run;
            // every other key goes through it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
