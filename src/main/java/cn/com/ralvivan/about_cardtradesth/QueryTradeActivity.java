/*
 * Shows a titled menu whose two entries each open their own trade-record screen; no extras are
 * passed to the started activities.
 */
package cn.com.ralvivan.about_cardtradesth;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;

/**
 * 交易查询：线上交易记录、线下交易记录
 */
public class QueryTradeActivity extends NBSMKPageBaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_querytrade);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("交易查询");
    }

    /**
     * Both ids share one handler that dispatches on the view id; the default branch ignores any
     * other id.
     */
    @OnClick({R.id.ll_online_trade, R.id.ll_unonline_trade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_online_trade:
                startActivity(new Intent(this, OnlineFinishTradeActivity.class));
                break;
            case R.id.ll_unonline_trade:
                startActivity(new Intent(this, UnOnlineFinishTradeActivity.class));
                break;
            default:
                break;
        }
    }
}
