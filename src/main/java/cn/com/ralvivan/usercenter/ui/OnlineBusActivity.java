/*
 * Shows one bus line's stations in a horizontal list and marks where vehicles are running,
 * re-polling that state every 10 seconds while the screen is open. onCreate reads the line id and
 * name from the launching Intent and asks UserHttpManager for the line detail. Replies come back
 * to mHandler and are told apart by msg.what. A detail reply rebuilds buslist and its adapter,
 * then requests the running state. Each state reply copies run states onto the matching stations
 * and schedules runnable on handler_ysq, which sends the next state request; rfFlag goes with
 * every request.
 */
package cn.com.ralvivan.usercenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.bean.BusStationListBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.BusAdapter;
import cn.com.ralvivan.usercenter.ui.adapter.OnlineBusListAdpter;
import cn.com.ralvivan.usercenter.ui.view.DialogActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.meetme.android.horizontallistview.HorizontalListView;

import java.util.ArrayList;
import java.util.Map;

//在线公交 界面
public class OnlineBusActivity extends BaseActivity {


    @BindView(R.id.tv_busline_online)
    TextView tv_busline_online;
    @BindView(R.id.tv_online_station)
    TextView tv_online_station;
    @BindView(R.id.img_busreplace_online)
    ImageView img_busreplace_online;
    @BindView(R.id.img_busrefresh_online)
    ImageView img_busrefresh_online;
    @BindView(R.id.tv_bustime_online)
    TextView tv_bustime_online;
    @BindView(R.id.busopen_Lv1)
    HorizontalListView listView;
    @BindView(R.id.backBtn)
    ImageView backBtn;


    /**
     * Given mHandler at construction; request results are handled there by their msg.what.
     */
    private UserHttpManager manager;
    private UserSp sp;
    private DialogActivity progressDialog;
    /**
     * Stations of the current line in the order received; replaced on each detail reply, while
     * state replies only update each bean's run state in place.
     */
    private ArrayList<BusStationListBean> buslist;
    private ArrayList<BusStationListBean> stateList;//刷新后的公交列表
    private OnlineBusListAdpter onlineBusListAdpter;
    private BusAdapter busAdapter;
    /**
     * Holds "1" or "2" and is changed only by the replace button; it is sent with both detail and
     * state requests, so polling uses the same value as the loaded detail.
     */
    private String rfFlag = "1";
    private String busLineId = "";
    private String busLineName = "";
    /**
     * Carries only the delayed polling runnable, kept apart from mHandler so
     * removeCallbacks(runnable) cancels a pending poll without touching request replies.
     */
    private Handler handler_ysq = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinebuslist);
        ButterKnife.bind(this);
        busLineId = getIntent().getStringExtra("busLineId");
        busLineName = getIntent().getStringExtra("busLineName");
        manager = new UserHttpManager(this, mHandler);
        buslist = new ArrayList<>();
        stateList = new ArrayList<>();
        // The dialog is made non-cancelable, so it stays up until a detail, state or failure (what
        // 0) reply dismisses it.
        manager.OnlineBusDetail(busLineId, rfFlag);
        if (progressDialog == null) {
            progressDialog = new DialogActivity(this);
            progressDialog.setMessage("请稍后...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage("请稍后...");
            progressDialog.show();
        }
    }

    @OnClick({R.id.backBtn, R.id.img_busrefresh_online, R.id.img_busreplace_online})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.img_busrefresh_online:
                // State replies are matched against buslist stations, so a refresh is only sent
                // once a non-empty station list has been loaded.
                if (buslist.size() != 0) {
                    manager.OnlineBusState(busLineId, rfFlag);
                    if (progressDialog == null) {
                        progressDialog = new DialogActivity(this);
                        progressDialog.setMessage("请稍后...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else {
                        progressDialog.setMessage("请稍后...");
                        progressDialog.show();
                    }
                } else {
                    showResult("暂无列表信息");
                }
                break;
            case R.id.img_busreplace_online:
                // Toggles the flag, for example "1" to "2", then reloads the detail; that reply
                // rebuilds the list and starts state polling again.
                if ("1".equals(rfFlag)) {
                    rfFlag = "2";
                    manager.OnlineBusDetail(busLineId, rfFlag);
                } else {
                    rfFlag = "1";
                    manager.OnlineBusDetail(busLineId, rfFlag);
                }
                if (progressDialog == null) {
                    progressDialog = new DialogActivity(this);
                    progressDialog.setMessage("请稍后...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("请稍后...");
                    progressDialog.show();
                }
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case RequestConstant.ONLINEBUSDETAIL:// 公交站台政详情
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (buslist != null) {
                        buslist.clear();
                    }
                    @SuppressWarnings("unchecked")
                    Map<String, Object> body = (Map<String, Object>) msg.obj;
                    tv_busline_online.setText(busLineName);
                    // Builds the service-hours label, for example startTime "06:00" and endTime
                    // "22:00" give "(06:00——22:00)"; a missing key prints as "null".
                    tv_bustime_online.setText("(" + body.get("startTime") + "——" + body.get("endTime") + ")");
                    buslist = new ArrayList<>();
                    ArrayList<Map<String, String>> busstationlist = (ArrayList<Map<String, String>>) body.get("stationList");
                    // With an empty station list the shown list is emptied, a queued poll is
                    // dropped and no state request is sent, so polling stops.
                    if (busstationlist.size() != 0) {
                        // Labels the line by its end stations, for example stations A, B, C give
                        // "A--------C".
                        tv_online_station.setText(busstationlist.get(0).get("stationName") + "--------" + busstationlist.get(busstationlist.size() - 1).get("stationName"));
                        for (int i = 0; i < busstationlist.size(); i++) {
                            // Run state is left unset here and filled in by the first state reply.
                            BusStationListBean bean = new BusStationListBean();
                            bean.setSeq(busstationlist.get(i).get("seq"));
                            bean.setStationId(busstationlist.get(i).get("stationId"));
                            bean.setStationName(busstationlist.get(i).get("stationName"));
                            buslist.add(bean);
                        }
                        onlineBusListAdpter = new OnlineBusListAdpter(OnlineBusActivity.this, buslist);
                        busAdapter = new BusAdapter(OnlineBusActivity.this, buslist);
                        listView.setAdapter(busAdapter);


                        // Starts the state chain; later polls are scheduled from the state reply.
                        manager.OnlineBusState(busLineId, rfFlag);//调用车辆运行状态详情
                    } else {
                        tv_online_station.setText("暂无站台信息");
                        handler_ysq.removeCallbacks(runnable);
                        busAdapter = new BusAdapter(OnlineBusActivity.this, buslist);
                        listView.setAdapter(busAdapter);
                    }

                    break;
                case RequestConstant.ONLINEBUSSTATE:// 公交运行状态详情
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Clears any queued poll before one is posted below, so after each reply at
                    // most one poll is pending.
                    handler_ysq.removeCallbacks(runnable);
                    ArrayList<BusStationListBean> list = (ArrayList<BusStationListBean>) msg.obj;

                    // stateList keeps only the latest reply.
                    stateList.clear();
                    if (list.size() > 0) {
                        stateList.addAll(list);
                    }
                    // Every station is reset to "1" and then takes the run state of each entry
                    // with the same station id, so the last match wins; for example stations S1,
                    // S2, S3 and a reply holding only S2 with "2" give "1", "2", "1".
                    for (int k = 0; k < buslist.size(); k++) {
                        buslist.get(k).setRunState("1");
                        for (int i = 0; i < stateList.size(); i++) {
                            if (buslist.get(k).getStationId().equals(stateList.get(i).getStationId())) {
                                buslist.get(k).setRunState(stateList.get(i).getRunState());
                            }
                        }
                    }

                    // State requests are only sent once buslist is filled, and the same step sets
                    // busAdapter.
                    busAdapter.notifyDataSetChanged();
                    // Polls again 10000 ms (10 s) after each state reply, while the screen is open.
                    // Only this branch reschedules, so a reply with what 0 ends polling until the
                    // next refresh or reload.
                    if (!isFinishing()) {
                        handler_ysq.postDelayed(runnable, 10000);
                    }
                    break;
                // Failure reply: the dialog is closed and nothing else is updated.
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String errMsg = "" + msg.obj;
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes a pending poll so runnable does not fire after the screen is gone; a reply
        // already on its way is kept from rescheduling by the isFinishing check.
        handler_ysq.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Sends one state request; the next run is only queued when its reply arrives.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            manager.OnlineBusState(busLineId, rfFlag);
        }
    };
}
