/*
 * Shows one rental record, handed over in the launching Intent under "record", as an order-detail
 * page. onCreate reads the RentRecord before calling the base onCreate. initView copies each
 * non-null field into its TextView, formats times through Converts, trims the lock and trade ids,
 * and scales the amount. A null field leaves its view at the layout's default text.
 */
package cn.com.ralvivan.rent.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.rent.entity.RentRecord;
import cn.com.ralvivan.rent.util.Converts;

import com.zhy.autolayout.AutoLinearLayout;

public class OrderInfoActivity extends RentBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.tv_rent_area)
    TextView tvRentArea;
    @BindView(R.id.tv_rent_site)
    TextView tvRentSite;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    @BindView(R.id.tv_return_area)
    TextView tvReturnArea;
    @BindView(R.id.al_return_area)
    AutoLinearLayout alReturnArea;
    @BindView(R.id.tv_return_site)
    TextView tvReturnSite;
    @BindView(R.id.al_return_site)
    AutoLinearLayout alReturnSite;
    @BindView(R.id.tv_re_time)
    TextView tvReTime;
    @BindView(R.id.al_return_time)
    AutoLinearLayout alReturnTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_bicycle_num)
    TextView tvBicycleNum;
    @BindView(R.id.tv_rent_sum)
    TextView tvRentSum;
    @BindView(R.id.al_rent_sum)
    AutoLinearLayout alRentSum;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.al_duration)
    AutoLinearLayout alDuration;
    @BindView(R.id.al_rent_area)
    AutoLinearLayout alRentArea;
    @BindView(R.id.al_rent_site)
    AutoLinearLayout alRentSite;
    @BindView(R.id.al_rent_time)
    AutoLinearLayout alRentTime;
    @BindView(R.id.al_order_num)
    AutoLinearLayout alOrderNum;
    @BindView(R.id.al_bicycle_num)
    AutoLinearLayout alBicycleNum;
    @BindView(R.id.tv_rent_lock)
    TextView tvRentLock;
    @BindView(R.id.al_rent_lock)
    AutoLinearLayout alRentLock;
    @BindView(R.id.tv_ret_lock)
    TextView tvRetLock;
    @BindView(R.id.al_return_lock)
    AutoLinearLayout alReturnLock;

    @Override
    public int layoutId() {
        return R.layout.activity_orderinfo;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitleText.setText("订单详情");
        tvRightTitleText.setVisibility(View.GONE);
        if(record.getStartStation()!=null){
            tvRentArea.setText(record.getStartStation());
        }
        if(record.getRentSiteCode()!=null){
            tvRentSite.setText(record.getRentSiteCode());
        }
        if(record.getRentLockId()!=null){
            // Shows only the last two characters of the lock id, e.g. "A0107" gives "07"; an id
            // shorter than two characters throws StringIndexOutOfBoundsException.
            tvRentLock.setText(record.getRentLockId().substring(record.getRentLockId().length()-2,record.getRentLockId().length()));
        }
        if(record.getReturnLockId()!=null){
            tvRetLock.setText(record.getReturnLockId().substring(record.getReturnLockId().length()-2,record.getReturnLockId().length()));
        }
        if(record.getStartTime()!=null){
            tvRentTime.setText(Converts.parsePayTime_order(record.getStartTime()));
        }
        if(record.getEndStation()!=null){
            tvReturnArea.setText(record.getEndStation());
        }
        if(record.getReturnSiteCode()!=null){
            tvReturnSite.setText(record.getReturnSiteCode());
        }
        if(record.getEndTime()!=null){
            tvReTime.setText(Converts.parsePayTime_order(record.getEndTime()));
        }
        if(record.getTradeId()!=null){
            // Drops the first eight characters of the trade id, e.g. "ABCDEFGH123" shows as "123";
            // an id under eight characters throws.
            tvOrderNum.setText(record.getTradeId().substring(8,record.getTradeId().length()));
        }
        if(record.getBikeId()!=null){
            tvBicycleNum.setText(record.getBikeId());
        }
        if(record.getRentTime()!=null){
            // The duration and the amount are recolored only when present, so missing values keep
            // the layout's color.
            tvDuration.setText(Converts.getTimeBySec_order(record.getRentTime()));
            tvDuration.setTextColor(getResources().getColor(R.color.blue_on));
        }
        if(record.getTradeSum()!=null){
            // tradeSum is parsed as a float and divided by 100, e.g. "250" shows as " ￥2.5" and
            // "300" as " ￥3.0"; float printing gives no fixed two decimals, and a non-numeric
            // string throws NumberFormatException.
            tvRentSum.setText(" ￥"+Float.parseFloat(record.getTradeSum())/100);
            tvRentSum.setTextColor(getResources().getColor(R.color.red_failed));
        }
    }
    /**
     * Set once in onCreate from the Intent; a missing extra leaves it null, and initView then
     * throws NullPointerException on the first getter.
     */
    private RentRecord record;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that record is already set if the base class's onCreate
        // leads into initView.
        this.record= (RentRecord) getIntent().getParcelableExtra("record");
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
