/*
 * Shows the amount from the "amt" extra and the current time as a payment confirmation; the back
 * icon and the right-title button both just close it.
 */
package cn.com.ralvivan.rent.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.rent.util.Converts;

public class RentPayResultActivity extends RentBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.tv_trade_amt)
    TextView tvTradeAmt;
    @BindView(R.id.tv_trage_type)
    TextView tvTrageType;
    @BindView(R.id.tv_trade_time)
    TextView tvTradeTime;

    @Override
    public int layoutId() {
        return R.layout.activity_rent_pay_result;
    }

    @Override
    protected void initData() {
        // "amt" is a string in hundredths, so "1250" is shown as " ￥12.5". A missing extra makes
        // parseFloat throw NullPointerException, and a non-numeric one throws
        // NumberFormatException.
        tvTradeAmt.setText(" ￥" + Float.parseFloat(getIntent().getStringExtra("amt")) / 100);
        // The time shown is when this screen loads, not a time carried over from the payment.
        tvTradeTime.setText(Converts.parsePayTime(Converts.getCurrentDetailTime()));
    }

    @Override
    protected void initView() {
        tvTitleText.setText("支付成功");
        tvRightTitleText.setText("完成");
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
                finish();
                break;
        }
    }
}
