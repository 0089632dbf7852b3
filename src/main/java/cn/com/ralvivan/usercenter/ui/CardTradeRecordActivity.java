/*
 * Shows a card's trade records from the last thirty days in two swipeable tabs, consumption and
 * recharge. onCreate reads the card number from the launching Intent and formats it for display.
 * It then shows a blocking progress dialog and asks UserHttpManager for the records. The reply
 * comes back through mHandler, which closes the dialog and either shows the error text or splits
 * the records into two shared lists and gives each list to its tab's fragment. Tab clicks move the
 * ViewPager, and page changes recolor the tab headers.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.nfc_recharge.ui.adapter.TradeRecordFragmentAdapter;
import cn.com.ralvivan.usercenter.bean.CardTradeRecord;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.fragment.CardConsumRecordFragment;
import cn.com.ralvivan.usercenter.ui.fragment.CardRechargeRecordFragment;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 卡交易记录
 */
public class CardTradeRecordActivity extends BaseActivity{

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.titleLay)
    AutoRelativeLayout titleLay;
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
    @BindView(R.id.tv_card_no)
    TextView tv_card_no;
    /**
     * Both come from the launching Intent extras "cardNo" and "cardType"; cardNo is read as a
     * string of characters to build the spaced display and is sent to the query.
     */
    public String cardNo;
    public String cardType;
    TradeRecordFragmentAdapter adapter;
    /**
     * Each list lives as long as the activity and is refilled in place by splitRecords, so the
     * fragments receive the same list objects on every result.
     */
    public ArrayList<CardTradeRecord> conSumRecord = new ArrayList<>();
    public ArrayList<CardTradeRecord> rechargeRecord = new ArrayList<>();

    CardConsumRecordFragment consumFragment = new CardConsumRecordFragment();
    CardRechargeRecordFragment rechargeFragment = new CardRechargeRecordFragment();
    /**
     * The order here is the page index: 0 is consumption and 1 is recharge, which onClick and
     * onPageSelected both rely on.
     */
    private Fragment[] fragments = new Fragment[]{consumFragment, rechargeFragment};

    private UserHttpManager manager;
    private UserSp sp;

    /**
     * 数据 加载框
     */
    public ProgressDialog progressDialog;

    /**
     * Receives the query outcome from the UserHttpManager built in onCreate: CARD_RECORD_QUERY
     * carries a record list, and what 0 carries an error object shown as text. Both branches close
     * the progress dialog, which cannot be cancelled by the user.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case RequestConstant.CARD_RECORD_QUERY:
                    if (progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    // If the list is null, splitRecords changes nothing, and the fragments get the
                    // lists as they already were.
                    ArrayList<CardTradeRecord> records = (ArrayList<CardTradeRecord>) msg.obj;
                    splitRecords(records);
                    consumFragment.setAdapter(CardTradeRecordActivity.this,conSumRecord);
                    rechargeFragment.setAdapter(CardTradeRecordActivity.this,rechargeRecord);

                    break;
                case 0:
                    if (progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    String errMsg = msg.obj+"";
                    showResult(errMsg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clears both shared lists, then sorts each record by its flag, so a repeated result replaces
     * the earlier one instead of adding to it.
     */
    private void splitRecords(ArrayList<CardTradeRecord> records) {
        if (records!=null){
            conSumRecord.clear();
            rechargeRecord.clear();

            for (int i=0;i<records.size();i++){
                CardTradeRecord record = records.get(i);

                // Only a flag equal to "1" counts as recharge; any other value, null included,
                // goes to consumption.
                if ("1".equals(record.getFlag())){
                    rechargeRecord.add(record);
                }else{
                    conSumRecord.add(record);
                }

            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardtraderecord);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        manager = new UserHttpManager(this, mHandler);

        // Sets the first tab as selected by hand, matching what onPageSelected(0) does, so the
        // headers look right before any page change fires the listener.
        tvConsumRecord.setTextColor(getResources().getColor(R.color.orange));
        viewConsumRecord.setVisibility(View.VISIBLE);
        tvRechargeRecord.setTextColor(getResources().getColor(R.color.gray_text));
        viewRechargeRecord.setVisibility(View.INVISIBLE);

        adapter = new TradeRecordFragmentAdapter(getSupportFragmentManager(), fragments);
        vpTradeRecord.setAdapter(adapter);
        vpTradeRecord.addOnPageChangeListener(listener);



        Intent intent = getIntent();
        cardNo=intent.getStringExtra("cardNo");
        cardType=intent.getStringExtra("cardType");
        // Puts a space before every fourth character after the first, e.g. "6222020200012345"
        // becomes "6222 0202 0001 2345"; a number shorter than five characters shows unchanged.
        char[] bankArray = cardNo.toCharArray();
        String bankString = "";
        for (int i = 0; i < bankArray.length; i++) {
            if (i % 4 == 0 && i > 0) {
                bankString = bankString + " ";
            }
            bankString = bankString + bankArray[i];
        }
        tv_card_no.setText(bankString);
        /**
         * 获取当前时间
         */
        long currentTime = System.currentTimeMillis();
        Date date=new Date(currentTime);
        // Start and end dates are sent as eight-digit yyyyMMdd strings in the device's default
        // time zone.
        SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");
        String endTime = format.format(date);

        /**
         * 获取30天之前时间
         */
        long thirtyDay = 30*24*3600*1000L;
        // thirtyDay is 2,592,000,000 ms; the L suffix makes the last multiply a long, since that
        // value is larger than the int maximum of 2,147,483,647. The start date is the calendar
        // day thirty days before now.
        Date date_start=new Date(currentTime-thirtyDay);
        String startTime = format.format(date_start);


        // The dialog is shown before the request and stays up until mHandler dismisses it on
        // success or error.
        if (progressDialog==null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理，请稍等...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }else{
            progressDialog.setMessage("正在处理，请稍等...");
            progressDialog.show();
        }

          //查询卡交易记录
        manager.cardRecordQuery(sp.getUsername(),cardNo,"0000",startTime,endTime);




    }

    /**
     * Header clicks only change the ViewPager page; the header colors are updated later by the
     * page change listener.
     */
    @OnClick({R.id.backBtn, R.id.ar_consum_record, R.id.ar_recharge_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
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
     * 将所有的View 恢复到未选中状态
     */

    private void hideAllView() {
        tvConsumRecord.setTextColor(getResources().getColor(R.color.gray_text));
        viewConsumRecord.setVisibility(View.INVISIBLE);
        tvRechargeRecord.setTextColor(getResources().getColor(R.color.gray_text));
        viewRechargeRecord.setVisibility(View.INVISIBLE);

    }

    /**
     * Only onPageSelected does work: it resets both headers with hideAllView, then turns the
     * selected page's text orange and shows its underline view.
     */
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            hideAllView();
            switch (i) {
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
        public void onPageScrollStateChanged(int i) {

        }
    };

}
