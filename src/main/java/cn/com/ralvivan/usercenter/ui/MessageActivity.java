/*
 * Shows the signed-in user's stored messages in a pull-up list, ten per page, newest first. Rows
 * are read from the local xUtils database on a background thread and handed to the UI thread
 * through mHandler. onStart resets to page 1, clears the list and shows a spinner before the first
 * query, and each pull-up asks for page currentNum. The handler appends each non-empty page,
 * advances currentNum, refreshes the adapter and toggles the empty-state view. After each
 * successful read, all of the user's unread messages are marked read.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.usercenter.bean.UserMessage;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.ui.adapter.UserMessageAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.titleLay)
    AutoRelativeLayout titleLay;
    @BindView(R.id.img_novalue)
    ImageView img_novalue;
    @BindView(R.id.tv_novalue)
    TextView tv_novalue;
    @BindView(R.id.view_novalue)
    RelativeLayout view_novalue;

    private UserHttpManager manager;
    private UserSp sp;
    public ProgressDialog progressDialog;
    /**
     * Holds every page loaded since the last onStart; the adapter is given this same list.
     */
    private List<UserMessage> userMessageList=new ArrayList<>();

    @BindView(R.id.lv_message)
    PullToRefreshListView lvMessage;
    private UserMessageAdapter adapter;

    /**
     * The what value for a successfully read page; 0 signals a database error.
     */
    public static final int MESSAGE_LIST=888;//消息列表

    /**
     * This handler is built in a field initializer during activity construction, so it binds to
     * the main looper, and handleMessage may touch views.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0: // error
                    if (progressDialog!=null) progressDialog.dismiss();
                    if (lvMessage!=null) lvMessage.onRefreshComplete();
                    // Concatenation gives a printable string even when obj is null.
                    String errMsg=""+msg.obj;
                    showResult(errMsg);
                    break;
                case MESSAGE_LIST:
                    if (lvMessage!=null) lvMessage.onRefreshComplete();
                    if (progressDialog!=null) progressDialog.dismiss();
                    ArrayList<UserMessage> pageMessages= (ArrayList<UserMessage>) msg.obj;
                    // A null page shows the empty state and returns early, leaving currentNum and
                    // the list unchanged.
                    if (pageMessages==null){
                        view_novalue.setVisibility(View.VISIBLE);
                        img_novalue.setImageResource(R.drawable.novalue_mymessage);
                        tv_novalue.setText("暂无消息");
                        initView();
                        return;
                    }
                    // currentNum advances only when the page had rows, so an empty result makes
                    // the next pull-up ask for the same page again; after pages 1 and 2 have
                    // loaded, currentNum is 3.
                    if(pageMessages.size()>0){
                        currentNum++;
                        userMessageList.addAll(pageMessages);
                        initView();
                    }
                    // Whether the empty state shows depends on the total loaded so far, not on
                    // this page alone.
                    if(userMessageList.size()>0){
                        view_novalue.setVisibility(View.GONE);
                    }else{
                        view_novalue.setVisibility(View.VISIBLE);
                        img_novalue.setImageResource(R.drawable.novalue_mymessage);
                        tv_novalue.setText("暂无消息");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        sp=new UserSp(this);
        initData();
        initView();
    }

    private void initData() {
        // Only pulling from the end is enabled, because only loading the next page is supported.
        lvMessage.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvMessage.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        lvMessage.getLoadingLayoutProxy(false,true).setPullLabel("上拉加载...");
        lvMessage.getLoadingLayoutProxy(false,true).setRefreshingLabel("正在加载...");
        lvMessage.getLoadingLayoutProxy(false,true).setReleaseLabel("松开加载更多...");
        lvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新的处理，本例子并没有这项功能，
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多 功能
                searchMessages(sp.getUsername(),currentNum);
            }

        });
    }

    /**
     * The next page to fetch, counted from 1; onStart resets it.
     */
    private int currentNum=1;
    @Override
    protected void onStart() {
        super.onStart();
        // Every return to the foreground reloads from page 1, and the list is cleared first so
        // earlier pages are not appended twice.
        currentNum=1;
        userMessageList.clear();
        // One dialog is created and then reused. It cannot be cancelled, so the user waits until
        // the handler dismisses it.
        if (progressDialog==null){
            progressDialog=new ProgressDialog(MessageActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理，请稍等...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }else{
            progressDialog.setMessage("正在处理，请稍等...");
            progressDialog.show();
        }
        searchMessages(sp.getUsername(),currentNum);
    }

    private void searchMessages(final String username,final int page){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // obtainMessage returns a message already targeted at mHandler, so sendMessage
                // below delivers it to the UI thread.
                Message msg = mHandler.obtainMessage();
                msg.arg1 = 2;
                SqApplication application= (SqApplication) getApplicationContext();
                DbManager db= x.getDb(application.getDaoConfig());
                try {
                    // The query filters by the stored username, sorts by createTime descending and
                    // skips (page-1)*10 rows; for example, page 3 returns rows 20 to 29.
                    List<UserMessage> userMessageList=db.selector(UserMessage.class).where("userName","=",sp.getUsername()).orderBy("createTime",true).limit(10).offset((page-1)*10).findAll();
                    msg.obj = userMessageList;
                    msg.what = MESSAGE_LIST;


                    WhereBuilder whereBuilder = WhereBuilder.b();
                    whereBuilder.and("userName", "=", sp.getUsername());
                    whereBuilder.and("status", "=", "0");
                    // The update runs after the select has finished, so the page just read still
                    // carries each message's earlier status.
                    db.update(UserMessage.class, whereBuilder,new KeyValue("status","1"));//修改消息列表为已读状态
                } catch (DbException e) {
                    msg.obj = "消息获取出错";
                    msg.what = 0;
                }
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private void initView() {
        setAdapter(this,userMessageList);
    }

    private void setAdapter(final Context mContext, List<UserMessage> userMessageList) {
        // The first call creates the adapter and attaches it to the list; later calls pass the
        // list to the existing adapter.
        if(adapter==null){
            adapter=new UserMessageAdapter(mContext,userMessageList);
            lvMessage.setAdapter(adapter);
        }else{
            adapter.setUserMessageList(userMessageList);
        }
    }

    @OnClick(R.id.backBtn)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backBtn:
                finish();
                break;
        }
    }
}
