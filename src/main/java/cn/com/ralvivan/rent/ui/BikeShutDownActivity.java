/*
 * Static result screen. It sets the title, the right-hand "完成" label and a tip, and closes when
 * the back icon or that label is tapped. It loads no data, and layoutId returns
 * activity_bike_shut_down.
 */
package cn.com.ralvivan.rent.ui;

import android.view.View;
import android.widget.TextView;

import cn.com.ralvivan.R;

/**
 * 自行车租车服务已关闭（押金退还申请已提交）的结果页。
 */
public class BikeShutDownActivity extends RentBaseActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_bike_shut_down;
    }

    /**
     * Nothing to load; every text on this screen is fixed in initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_text)).setText("关闭租车服务");
        TextView rightTv = (TextView) findViewById(R.id.tv_right_title_text);
        rightTv.setText("完成");
        ((TextView) findViewById(R.id.tv_shut_down_tip)).setText("自行车租车服务已关闭，押金将原路退还，请注意查收。");
        // One listener serves both views, since both simply close the screen with finish().
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(close);
        rightTv.setOnClickListener(close);
    }
}
