/*
 * Shows an NFC card's consumption and recharge history on two swipeable tabs. onCreate reads the
 * card type and card info from the launching intent, turns the matching static record lists in
 * NFCCardInfo into NFCTradeInfo rows, and only then calls super.onCreate and binds views. initView
 * attaches a two-page adapter, and the tab headers and the pager are kept in step in both
 * directions: tapping a header moves the pager, and a page change recolours the headers. Index 0
 * is consumption and index 1 is recharge in the fragment array, the click handler and the page
 * listener alike.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.content.Intent;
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
import cn.com.ralvivan.nfc_recharge.bean.CardBasicInfo;
import cn.com.ralvivan.nfc_recharge.bean.CardTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashCardInfo;
import cn.com.ralvivan.nfc_recharge.bean.ECashRechargeRecord;
import cn.com.ralvivan.nfc_recharge.bean.ECashTradeRecord;
import cn.com.ralvivan.nfc_recharge.bean.NFCTradeInfo;
import cn.com.ralvivan.nfc_recharge.ui.adapter.TradeRecordFragmentAdapter;
import cn.com.ralvivan.nfc_recharge.ui.fragment.ConsumRecordFragment;
import cn.com.ralvivan.nfc_recharge.ui.fragment.RechargeRecordFragment;

import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NFCTradeRecordActivity extends NFCBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.tv_consum_record)
    TextView tvConsumRecord;
    @BindView(R.id.view_consum_record)
    View viewConsumRecord;
    @BindView(R.id.ar_consum_record)
    AutoRelativeLayout arConsumRecord;
    @BindView(R.id.tv_recharge_record)
    TextView tvRechargeRecord;
    @BindView(R.id.view_recharge_record)
    View viewRechargeRecord;
    @BindView(R.id.ar_recharge_record)
    AutoRelativeLayout arRechargeRecord;
    @BindView(R.id.vp_trade_record)
    ViewPager vpTradeRecord;
    TradeRecordFragmentAdapter adapter;

    /**
     * Card type code from the intent: "01" for an electronic cash card, "02" for an electronic
     * wallet card; any other value leaves both record lists empty.
     */
    public String cardType ;
    /**
     * Default objects that stay in place unless the matching branch in onCreate replaces them with
     * the "info" parcelable from the intent, which may itself be null.
     */
    public ECashCardInfo info_cash = new ECashCardInfo();
    public CardBasicInfo info_wallet = new CardBasicInfo();

    //消费记录
    public List<NFCTradeInfo> conSumRecord = new ArrayList<>();
    //充值记录
    public List<NFCTradeInfo> rechargeRecord = new ArrayList<>();


    /**
     * Pager pages in order; these positions must match the setCurrentItem values in onClick and
     * the cases in onPageSelected.
     */
    private Fragment[] fragments = new Fragment[]{
            new ConsumRecordFragment(),
            new RechargeRecordFragment()
    };

    @Override
    public int layoutId() {
        return R.layout.activity_nfc_trade_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        tvTitleText.setText(R.string.trade_record);
        tvRightTitleText.setVisibility(View.GONE);

        // The consumption tab is highlighted by hand here because setting an adapter does not
        // report the initial page to onPageSelected.
        tvConsumRecord.setTextColor(getResources().getColor(R.color.orange));
        viewConsumRecord.setVisibility(View.VISIBLE);


        tvRechargeRecord.setTextColor(getResources().getColor(R.color.gray_text));
        viewRechargeRecord.setVisibility(View.INVISIBLE);

        adapter = new TradeRecordFragmentAdapter(getSupportFragmentManager(),fragments);
        vpTradeRecord.setAdapter(adapter);
        // From here on, header colours follow the pager through the listener.
        vpTradeRecord.addOnPageChangeListener(listener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both lists start empty before either branch appends, so nothing carries over from an
        // earlier fill.
        conSumRecord.clear();
        rechargeRecord.clear();


        Intent intent = getIntent();
        // The intent must carry extras with a "cardType" string; getExtras returns null when there
        // are none, and the lookups below then fail with a NullPointerException.
        Bundle bundle = intent.getExtras();
        cardType = bundle.getString("cardType");
        // Formats amounts with exactly two decimals, e.g. 3 becomes "3.00" and 15.5 becomes
        // "15.50".
        DecimalFormat df = new DecimalFormat("0.00");
        //01为电子现金卡，02为电子钱包卡
        if(cardType.equals("01")){
            info_cash = bundle.getParcelable("info");

           // Cash-card consumption rows take the getPermissionMoney value as given, without
           // two-decimal formatting.
           List<ECashTradeRecord> tradeRecords_cash = NFCCardInfo.tradeRecords_cash;
                for (ECashTradeRecord tradeRecord : tradeRecords_cash) {
                    conSumRecord.add(new NFCTradeInfo(tradeRecord.getTradeDate(), tradeRecord.getTradeTime(), tradeRecord.getPermissionMoney()));
                }

            List<ECashRechargeRecord> rechargeRecords_cash = NFCCardInfo.rechargeRecords_cash;
            for (ECashRechargeRecord ecashRechargeRecord : rechargeRecords_cash) {
                String tradeSum = "";
                // Each cash-card recharge record holds balances before and after, so the amount is
                // their difference: newSum "25.5" and oldSum "10" give 15.5, shown as "15.50".
                // Both values must parse as numbers, or parseDouble throws NumberFormatException.
                tradeSum += df.format(Double.parseDouble(ecashRechargeRecord.getNewSum())-Double.parseDouble(ecashRechargeRecord.getOldSum()));


                rechargeRecord.add(new NFCTradeInfo(ecashRechargeRecord.getTradeDate(), ecashRechargeRecord.getTradeTime(), tradeSum));
            }

        }else if(cardType.equals("02")){
            info_wallet = bundle.getParcelable("info");

            List<CardTradeRecord> tradeRecords_wallet = NFCCardInfo.tradeRecords_wallet;
            for (CardTradeRecord cardTradeRecord : tradeRecords_wallet) {
                // Wallet records carry the amount directly, so it is only reformatted to two
                // decimals.
                conSumRecord.add(new NFCTradeInfo(cardTradeRecord.getTradeDate(), cardTradeRecord.getTradeTime(), df.format(Double.parseDouble(cardTradeRecord.getTradeSum()))));
            }



                List<CardTradeRecord> rechargeRecords_wallet = NFCCardInfo.rechargeRecords_wallet;
                for (CardTradeRecord cardTradeRecord : rechargeRecords_wallet) {
                    rechargeRecord.add(new NFCTradeInfo(cardTradeRecord.getTradeDate(), cardTradeRecord.getTradeTime(), df.format(Double.parseDouble(cardTradeRecord.getTradeSum()))));
                }


        }

        // ButterKnife.bind fills the @BindView fields and hooks up the @OnClick handler; those
        // fields are null until it returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @OnClick({R.id.iv_back, R.id.ar_consum_record, R.id.ar_recharge_record})
    public void onClick(View view) {
        // Header taps only move the pager; the colour change comes from the page listener.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ar_consum_record:
                vpTradeRecord.setCurrentItem(0);
                break;
            case R.id.ar_recharge_record:
                vpTradeRecord.setCurrentItem(1);
                break;
        }
    }

    /**
     * Resets both headers to gray with hidden underlines so that onPageSelected can highlight
     * exactly one of them.
     */
    private void hideAllView(){
        tvConsumRecord.setTextColor(getResources().getColor(R.color.gray_text));
        viewConsumRecord.setVisibility(View.INVISIBLE);

        tvRechargeRecord.setTextColor(getResources().getColor(R.color.gray_text));
        viewRechargeRecord.setVisibility(View.INVISIBLE);

    }

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            hideAllView();
            // Any position other than 0 or 1 would leave both headers gray; the adapter is given
            // two fragments.
            switch (position){
                case 0:
                    tvConsumRecord.setTextColor(getResources().getColor(R.color.orange));
                    viewConsumRecord.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvRechargeRecord.setTextColor(getResources().getColor(R.color.orange));
                    viewRechargeRecord.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


}
