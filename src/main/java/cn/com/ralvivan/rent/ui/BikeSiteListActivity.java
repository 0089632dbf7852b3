/*
 * Shows the user's saved stations from a local store in a list and, on a tap, asks the server for
 * that station's details before opening RentStationActivity. The list is loaded per username
 * through TstDaoImp in initData, reloaded in onResume, and handed to StationColAdapter. A tap
 * shows a blocking spinner and sends the query through RentHttpManager, which reports back to
 * mHandler. The handler closes the spinner and then either shows the error or starts the next
 * screen.
 */
package cn.com.ralvivan.rent.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.db.TstDaoImp;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.rent.entity.StationInfoQueryBean;
import cn.com.ralvivan.usercenter.ui.adapter.StationColAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;

/**
 * 类说明：站点列表
 */
public class BikeSiteListActivity extends RentBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.lv_bike_site)
    ListView lvBikeSite;
    private RentHttpManager manager ;
    private ProgressDialog progressDialog;
    private StationInfoQueryBean queryBean;
    private UserSp sp;
    /**
     * The list is replaced wholesale on each reload, so the adapter must be handed the new list;
     * the click listener and mHandler index into it by row position.
     */
    public ArrayList<Station> colStationList=new ArrayList<Station>();
    private TstDaoImp tstImp;
    @Override
    public int layoutId() {
        return R.layout.activity_bike_site;
    }

    @Override
    protected void initData() {
        sp = new UserSp(this);
        tstImp= TstDaoImp.getInstance(this, sp.getUsername());
        colStationList=tstImp.fetchAll(this,sp.getUsername());
    }

    /**
     * Reloads the saved stations each time the screen comes back, so changes made elsewhere show
     * up; the reload and the adapter refresh are each skipped when the store or adapter has not
     * been set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(tstImp!=null){
            colStationList=tstImp.fetchAll(this,sp.getUsername());
        }
        if(mAdapter!=null){
            mAdapter.setServiceSites(colStationList);
        }
    }

    @Override
    protected void initView() {
        tvTitleText.setText("站点列表");
        tvRightTitleText.setVisibility(View.GONE);
    }
    private StationColAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The manager is given mHandler, so its replies arrive as Messages on this activity.
        manager = new RentHttpManager(BikeSiteListActivity.this, mHandler);
        mAdapter = new StationColAdapter(BikeSiteListActivity.this, colStationList);
        lvBikeSite.setAdapter(mAdapter);
        lvBikeSite.setDividerHeight(0);//去掉分割线
        //点击列表进行处理
        lvBikeSite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is built once and reused; it is non-cancelable, so the screen stays
                // blocked until mHandler dismisses it on either reply.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BikeSiteListActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("正在处理...");
                    progressDialog.show();
                }
                queryBean=new StationInfoQueryBean();
                queryBean.setPhonenum(sp.getUsername());
                queryBean.setLocationCode(colStationList.get(position).getStationCode());
                // Passes the row position along so that mHandler can read it back from the
                // returned Station and pick the same row.
                manager.queryStationInfo(queryBean,position);
            }
        });
    }

    /**
     * Created on the main thread with no Looper argument, so it runs messages on that thread's
     * Looper and can touch views directly.
     */
    private  Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case HttpTradeConstant.MSG_SERVER_ERROR:
                    if(progressDialog!=null){
                        progressDialog.dismiss();//关闭对话框
                    }
                    // The concatenation turns a null obj into the text "null" instead of throwing.
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
                case HttpTradeConstant.QUERYSTATIONDETAIL:
                    Station stationBean = (Station) msg.obj;
                    if(progressDialog!=null){
                        progressDialog.dismiss();//关闭对话框
                    }
                    int position=stationBean.getPosition();
                    Intent intent=new Intent();
                    intent.setClass(BikeSiteListActivity.this,RentStationActivity.class);
                    intent.putExtra("size", stationBean.getList().size());
                    intent.putParcelableArrayListExtra("list", stationBean.getList());
                    // This extra is the locally saved Station at that row, while the list and size
                    // extras come from the server reply.
                    intent.putExtra("stationinfo", colStationList.get(position));
                    startActivity(intent);
                    break;
            }
        }
    };
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
