/*
 * Shows the trade history of the user whose phone number is in NFCUserInfo.phoneNum, as a list
 * that grows one page at a time from the server. Each resume shows a spinner, resets paging and
 * asks for the first page. Each pull up from the list's end asks for the next page. Replies come
 * back through this object's own HttpReqListener callbacks: opt 504 appends the parsed records and
 * refreshes the adapter, opt 503 restarts from page 1, and errors close the spinner and show the
 * message.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCUserInfo;
import cn.com.ralvivan.nfc_recharge.bean.UserHistoryRecord;
import cn.com.ralvivan.base.network.HttpReqListener;
import cn.com.ralvivan.nfc_recharge.net.NFCOperation;
import cn.com.ralvivan.nfc_recharge.ui.adapter.HistoryRecordAdapter;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NFCHistoryRecordActivity extends CheckPermissionsActivity implements HttpReqListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.lv_history_record)
    PullToRefreshListView lvHistoryRecord;
    private ProgressDialog pdWaiting;
    /**
     * Holds every record loaded since the last reset, in arrival order. It is cleared only on a
     * reset and appended to on each reply, then handed to the adapter.
     */
    private List<UserHistoryRecord> list = new ArrayList<>();
    private HistoryRecordAdapter adapter;
    /**
     * Page number sent with the next request, starting at 1. It rises by one only after a reply
     * that holds at least one record, so a pull after an empty reply asks for the same page again.
     */
    private int currentNumber = 1;

    @Override
    public int layoutId() {
        return R.layout.activity_nfc_history_record;
    }

    @Override
    protected void initData() {

        // Only the bottom pull is enabled, so onPullUpToRefresh is the only pull callback reached.
        // The (false, true) proxy below sets labels on the end layout alone.
        lvHistoryRecord.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvHistoryRecord.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        lvHistoryRecord.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        lvHistoryRecord.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                "正在加载...");
        lvHistoryRecord.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        // 设置滑动监听器
        lvHistoryRecord
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        //目前没有下拉刷新的场景
                    }

                    // Sends the current page number as a string. The list stays in its refreshing
                    // state until onReqSucceeded or onReqError calls onRefreshComplete.
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        //上拉加载
                        NFCOperation.userTradeRecordRequest(currentNumber + "", NFCUserInfo.phoneNum, NFCHistoryRecordActivity.this, NFCHistoryRecordActivity.this);

                    }

                });

    }

    @Override
    protected void initView() {
        tvTitleText.setText(R.string.history_record);
        tvRightTitleText.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is built once and reused on later resumes. It cannot be cancelled, so it
        // stays up until a reply or an error dismisses it.
        if (pdWaiting == null) {
            pdWaiting = new ProgressDialog(this);
            pdWaiting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdWaiting.setMessage("正在处理...");
            pdWaiting.setCancelable(false);
            pdWaiting.show();
        } else {
            pdWaiting.setMessage("正在处理...");
            pdWaiting.show();
        }
        //第一次加载，从第一条开始
        currentNumber = 1;
        // Clearing before the request keeps a resume from appending page 1 on top of records
        // already shown.
        list.clear();
        NFCOperation.userTradeRecordRequest(currentNumber + "", NFCUserInfo.phoneNum, NFCHistoryRecordActivity.this, NFCHistoryRecordActivity.this);
    }

    /**
     * Builds the adapter on the first reply and attaches it to the list view; later replies only
     * pass the list to setRecords.
     */
    private void setAdapter(List<UserHistoryRecord> list) {
        if (adapter == null) {
            adapter = new HistoryRecordAdapter(this, list);
            lvHistoryRecord.setAdapter(adapter);
        } else {
            adapter.setRecords(list);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        this.finish();
    }

    @Override
    public void onReqSucceeded(int opt, String url, String response) {
        if (pdWaiting != null) {
            pdWaiting.dismiss();
        }

        // Integer.parseInt drops the leading zero, so this branch runs for opt 504.
        // onRefreshComplete ends any pull in progress before parsing starts.
        if (opt == Integer.parseInt("0504")) {
            if (lvHistoryRecord != null) {
                lvHistoryRecord.onRefreshComplete();
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The reply must hold a "records" field. Otherwise the JSONException is logged,
                // the user is told, and the list stays as it was.
                String recordsStr = jsonObject.getString("records");
                // fastjson maps each element of the records array to a UserHistoryRecord.
                List<UserHistoryRecord> list_result = JSON.parseArray(recordsStr, UserHistoryRecord.class);
                //若返回的条数大于0，则把页数增加1.若返回结果等于0，说明之前的页数已经把结果全部返回了.
                if (list_result.size() > 0) {
                    currentNumber += 1;
                }
                // Example: a first reply with 10 records moves currentNumber from 1 to 2 and
                // leaves 10 in the list; the next pull sends "2" and appends its records after
                // those 10.
                list.addAll(list_result);
                setAdapter(list);

            } catch (JSONException e) {
                e.printStackTrace();
                showResult("数据解析失败");
            }
        }
        // For opt 503 the same reset as onResume runs: spinner shown, page set back to 1, list
        // emptied and page 1 requested again.
        if (opt == Integer.parseInt("0503")) {
            if (pdWaiting == null) {
                pdWaiting = new ProgressDialog(this);
                pdWaiting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pdWaiting.setMessage("正在处理...");
                pdWaiting.setCancelable(false);
                pdWaiting.show();
            } else {
                pdWaiting.setMessage("正在处理...");
                pdWaiting.show();
            }
            //第一次加载，从第一条开始
            currentNumber = 1;
            list.clear();
            NFCOperation.userTradeRecordRequest(currentNumber + "", NFCUserInfo.phoneNum, NFCHistoryRecordActivity.this, NFCHistoryRecordActivity.this);

        }
    }

    @Override
    public void onReqStart(int opt) {

    }

    @Override
    public void onReqError(int opt, String url, String errorMsg) {
        // Closing the dialog and the pull indicator lets the user pull again. currentNumber is
        // unchanged, so the retry asks for the same page.
        if (pdWaiting != null) {
            pdWaiting.dismiss();
        }
        if (lvHistoryRecord != null) {
            lvHistoryRecord.onRefreshComplete();
        }
        showResult(errorMsg);

    }


}
