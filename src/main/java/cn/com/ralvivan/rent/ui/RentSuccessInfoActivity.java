/*
 * Shows the result of a successful rental: the station name, lock id and rental time from the
 * launching intent's extras. initData copies the extras into fields and initView writes them to
 * the views, so initView depends on initData having run first. The right-title button opens
 * RentManagerActivity and closes this screen, while the back icon only closes it.
 */
package cn.com.ralvivan.rent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.rent.util.Converts;

public class RentSuccessInfoActivity extends RentBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.tv_bicycle_num)
    TextView tvBicycleNum;
    @BindView(R.id.tv_rent_area)
    TextView tvRentArea;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    private String time;
    private String lockId;
    private String name;

    @Override
    public int layoutId() {
        return R.layout.activity_rent_success_info;
    }

    @Override
    protected void initData() {
        // Absent extras leave these fields null. setText shows null as empty text, and the time is
        // passed to Converts.parsePayTime unchanged.
        name = getIntent().getStringExtra("stationName");
        lockId = getIntent().getStringExtra("lockId");
        time = getIntent().getStringExtra("time");

    }

    @Override
    protected void initView() {
        tvTitleText.setText("租车成功");
        tvRightTitleText.setText("完成");
        tvRentArea.setText(name);
        tvBicycleNum.setText(lockId);
        tvRentTime.setText(Converts.parsePayTime(time));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_right_title_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_title_text:
                // The manager screen is started before this one finishes, so it takes this
                // screen's place.
                Intent intent = new Intent();
                intent.setClass(RentSuccessInfoActivity.this, RentManagerActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
