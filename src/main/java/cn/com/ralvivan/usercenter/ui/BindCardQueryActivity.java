/*
 * Shows the user's manual verification records for bound cards. Once views are bound, it builds
 * the HTTP manager around this activity's handler, shows a loading dialog and requests the records
 * for the stored username. Replies arrive as messages on mHandler: what 0 carries an error text
 * shown in a tip dialog, and RequestConstant.BIND_CARD_QUERY carries a list that either fills the
 * ListView or reveals the empty-state view. The adapter is created once and then refreshed in
 * place.
 */
package cn.com.ralvivan.usercenter.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.bean.CheckCardInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.CardCheckInfoAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;
import java.util.List;

/**
 * 人工核验查询
 */
public class BindCardQueryActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;//标题
    @BindView(R.id.lv_cardCheckInfo)
    ListView lv_cardCheckInfo;//页面数据
    @BindView(R.id.view_novalue)
    RelativeLayout view_novalue;//无数据
    @BindView(R.id.img_novalue)
    ImageView img_novalue;//无数据提示图
    @BindView(R.id.tv_novalue)
    TextView tv_novalue;//无数据提示语

    private CardCheckInfoAdapter adapter;
    public UserHttpManager manager;
    public UserSp sp;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_bindcard_query);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("人工核验查询");

        // mHandler is a field initializer, so it already exists when this runs, and the manager
        // posts its replies to it.
        manager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);

        //请求接口
        showLoadingDialog();
        // The loading dialog stays up until one of the two handled message codes arrives, since
        // each of those branches dismisses it.
        manager.bindCardQuery(sp.getUsername());
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://请求失败
                    cancelLoadingDialog();
                // Appending an empty string turns a null obj into the text "null" instead of
                // throwing.
                String errMsg = msg.obj + "";
                    DialogsHelper.showEnsureTipDialog(BindCardQueryActivity.this, errMsg);
                    break;

                case RequestConstant.BIND_CARD_QUERY://人工核验查询
                    cancelLoadingDialog();
                    // The cast assumes the manager posts an ArrayList for this code; a null or
                    // empty list both fall to the empty-state branch below.
                    ArrayList<CheckCardInfo> data = (ArrayList<CheckCardInfo>) msg.obj;
                    if (data != null && data.size() > 0) {
                        view_novalue.setVisibility(View.GONE);
                        setAdapter(data);
                    } else {
                        view_novalue.setVisibility(View.VISIBLE);
                        img_novalue.setImageResource(R.drawable.novalue_checkfind);
                        tv_novalue.setText("暂无人工核验记录");
                    }
                    break;
            }
        }
    };

    /*适配器*/
    public void setAdapter(List<CheckCardInfo> mdata) {
        // The first call creates and attaches the adapter; later calls pass the new list to the
        // same adapter, so the ListView keeps one adapter instance.
        if (adapter == null) {
            adapter = new CardCheckInfoAdapter(this, mdata);
            lv_cardCheckInfo.setAdapter(adapter);
        } else {
            adapter.setInfos(mdata);
        }
    }
}
