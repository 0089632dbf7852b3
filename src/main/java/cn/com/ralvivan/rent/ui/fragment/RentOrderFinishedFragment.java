/*
 * Shows a user's finished rent orders in a list that loads more pages when pulled up from the
 * bottom. Each pull-up calls rentRecordQuery with the stored username and the host activity's
 * currentNumber. The manager answers through mHandler, which stops the refresh animation and
 * appends matching records to recordList. That list is shared with the adapter, and currentNumber
 * advances only on a non-empty page. Tapping a row opens OrderInfoActivity with that record.
 */
package cn.com.ralvivan.rent.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.rent.entity.RentRecord;
import cn.com.ralvivan.rent.ui.OrderInfoActivity;
import cn.com.ralvivan.rent.ui.RentManagerActivity;
import cn.com.ralvivan.rent.ui.adapter.RentOrderFinishedAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class RentOrderFinishedFragment extends Fragment implements  AdapterView.OnItemClickListener {

    public ArrayList<RentRecord> recordList;

    @BindView(R.id.rentRecordLv)
    PullToRefreshListView rentRecordLv;

    private RentOrderFinishedAdapter mAdapter;
    private RentManagerActivity activity;
    /**
     * Receives results from the RentHttpManager built with this handler in onViewCreated; msg.what
     * chooses the success or error branch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // rent record query result
                case HttpTradeConstant.RENTRECORDQUERY:{
                    // Both branches stop the refresh animation; the null check covers a reply
                    // arriving after the bound view is cleared.
                    if (rentRecordLv != null) {
                        rentRecordLv.onRefreshComplete();
                    }
                    ArrayList<RentRecord> recordList_fin=(ArrayList<RentRecord>)msg.obj;
                    // An empty page leaves currentNumber unchanged, so the next pull-up asks for
                    // the same page again.
                    if(recordList_fin.size()==0){
                        ToastUtils.showToast(activity,"已无更多数据。",3000);
                    }else{
                        // For example, with currentNumber 2 and a page of 10 records of which 4
                        // have status "01", 4 rows are added and the next request uses 3.
                        activity.currentNumber++;
                        for(int i=0;i<recordList_fin.size();i++){
                            // Only records whose status is "01" are kept, so a page can add no
                            // rows and still advance the counter.
                            if(recordList_fin.get(i).getRentStatus().equals("01")){
                                recordList.add(recordList_fin.get(i));
                            }
                        }
                        // The adapter wraps this same recordList, so the appended records appear
                        // only after this notification.
                        mAdapter.notifyDataSetChanged();
                    }
                    break;}
                // request failed
                case HttpTradeConstant.MSG_SERVER_ERROR: {
                    if (rentRecordLv != null) {
                        rentRecordLv.onRefreshComplete();
                    }
                    // Concatenating with an empty string gives the text "null" for a null obj
                    // instead of throwing.
                    String errMsg = "" + msg.obj;
                    activity.showResult(errMsg);
                    break;
                }
            }
        }
    };
    private RentHttpManager manager;
    private UserSp sp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.finishedrent, null);
        ButterKnife.bind(this, view);
        // The cast requires the host to be a RentManagerActivity, whose currentNumber and
        // showResult the handler uses.
        activity = (RentManagerActivity) getActivity();
        mAdapter = new RentOrderFinishedAdapter(activity, recordList);
        rentRecordLv.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        manager = new RentHttpManager(activity, mHandler);
        sp = new UserSp(activity);
        rentRecordLv.setOnItemClickListener(this);
        // Only pulling from the end is enabled, which is why the pull-down callback below is
        // empty.
        rentRecordLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        rentRecordLv.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        rentRecordLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        rentRecordLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        rentRecordLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        rentRecordLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                manager.rentRecordQuery(sp.getUsername(), "" + activity.currentNumber);
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One is subtracted because the pull-to-refresh list places a header row before the first
        // record.
        RentRecord rentRecord = recordList.get(position-1);
        Intent intent = new Intent(activity, OrderInfoActivity.class);
        intent.putExtra("record", rentRecord);
        startActivity(intent);
    }
}
