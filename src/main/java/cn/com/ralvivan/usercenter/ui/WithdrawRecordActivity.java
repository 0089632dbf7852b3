/*
 * Shows a paged list of withdrawal records for the username stored in UserSp. onCreate shows a
 * blocking progress dialog and asks UserHttpManager for page currentNumber, and the manager posts
 * its result to mHandler. Pulling up at the end of the list requests currentNumber again. On what
 * 135 mHandler appends a non-empty page to records_show and advances the page, and on what 0 it
 * shows the error text. Both paths dismiss the dialog and end the refresh animation, so
 * currentNumber moves forward only once data for that page has arrived.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.bean.WithdrawRecord;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.ui.adapter.WithdrawRecordAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载提现记录
 */
public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;

    /**
     * Non-cancelable spinner shown while the first page loads, and dismissed by either handler
     * branch.
     */
    private ProgressDialog progressDialog;
    private UserHttpManager manager;
    private UserSp sp;

    // 分页加载处理
    @BindView(R.id.lv_withdraw_record)
    PullToRefreshListView lvWithdrawRecord;

    /**
     * Next page to request. It starts at 1 and grows only when a response holds records, so after
     * pages 1 and 2 load it is 3, and an empty or failed page is asked for again on the next pull.
     */
    private int currentNumber = 1; // 当前页号

    /**
     * Every record loaded so far; the adapter is built over this same list.
     */
    private ArrayList<WithdrawRecord> records_show = new ArrayList<>();
    private WithdrawRecordAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        // mHandler is a field initializer, so it already exists when it is handed to the manager
        // here.
        manager = new UserHttpManager(this, mHandler);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage("正在处理...");
            progressDialog.show();
        }

        // The page number is sent as a string, starting at "1".
        manager.withdrawRecord(sp.getUsername(), currentNumber + "");

        // Only pull-up paging is enabled, which is why onPullDownToRefresh is left empty.
        lvWithdrawRecord.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvWithdrawRecord.setLoadingTextColor(this.getResources().getColor(R.color.gray_text));
        // getLoadingLayoutProxy(false, true) picks only the end (footer) loading layout, so these
        // labels belong to the pull-up gesture.
        lvWithdrawRecord.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        lvWithdrawRecord.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        lvWithdrawRecord.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        lvWithdrawRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // 上拉加载下一页
                manager.withdrawRecord(sp.getUsername(), currentNumber + "");
            }
        });
    }


    /**
     * The first call wraps records_show itself in a new adapter and attaches it. Later calls pass
     * the list to setRecords, and since the handler always passes records_show, both paths show
     * the accumulated list.
     */
    private void setAdapter(List<WithdrawRecord> list) {
        if (adapter == null) {
            adapter = new WithdrawRecordAdapter(this, records_show);
            lvWithdrawRecord.setAdapter(adapter);
        } else {
            adapter.setRecords(list);
        }
    }

    /**
     * A no-argument Handler is tied to the looper of the thread that creates it, here the thread
     * that constructs the activity, so the view updates below run there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: { //error
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (lvWithdrawRecord != null) {
                        lvWithdrawRecord.onRefreshComplete();
                    }
                    // Concatenating with "" turns any obj, including null, into text for the
                    // dialog.
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                }
                break;
                case 135: { //提现记录

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (lvWithdrawRecord != null) {
                        lvWithdrawRecord.onRefreshComplete();
                    }
                    // An empty page changes neither the list nor the page number, but the adapter
                    // is still refreshed below.
                    ArrayList<WithdrawRecord> records = (ArrayList<WithdrawRecord>) msg.obj;
                    if (records.size() > 0) {
                        currentNumber++;
                        records_show.addAll(records);
                    }
                    setAdapter(records_show);
                }
                break;
            }
        }
    };

    @OnClick(R.id.backBtn)
    public void onClick() {
        // The back button simply closes this screen.
        finish();
    }
}
