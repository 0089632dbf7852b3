/*
 * Shows a screen with a pull-to-refresh list and a back button that closes the activity. onCreate
 * sets the layout and binds views with ButterKnife. It then builds the HTTP manager with this
 * activity's handler, a UserSp, and a ProxyRecord2Adapter over the list field. bind has to follow
 * setContentView so that the views exist. The handler's switch has only a default branch, so each
 * message it receives is ignored after the superclass call.
 */
package cn.com.ralvivan.usercenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.bean.ProxyRecordBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.ui.adapter.ProxyRecord2Adapter;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ProxyCantxActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.recordLv)
    PullToRefreshListView recordLv;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    ProxyRecord2Adapter proxyRecord2Adapter;

    private UserHttpManager manager;
    private UserSp sp;

    ArrayList<ProxyRecordBean> list = new ArrayList<>();

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_cantxrecords);
        ButterKnife.bind(this);
        manager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
        proxyRecord2Adapter = new ProxyRecord2Adapter(this, list);
    }

    @OnClick(R.id.backBtn)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
        }
    }
}
