/*
 * Shows the user's saved locations held by LocationCollectionActivity: rental stations
 * (colStationList) or service sites (serviceSites), as chosen by the activity's isRentShow flag.
 * Only one of the two list views is set up and shown. The adapters wrap the activity's lists, and
 * onResume hands them those lists again and switches an empty-state view. Tapping a station shows
 * a progress dialog and queries its detail through RentHttpManager with the row position. The
 * reply reaches mHandler, which opens RentStationActivity; tapping a service site opens
 * NetStationDetailActivity directly.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.ui.NetStationDetailActivity;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.rent.entity.StationInfoQueryBean;
import cn.com.ralvivan.rent.ui.RentStationActivity;
import cn.com.ralvivan.usercenter.ui.LocationCollectionActivity;
import cn.com.ralvivan.usercenter.ui.adapter.ServiceSiteListAdapter;
import cn.com.ralvivan.usercenter.ui.adapter.StationColAdapter;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

/**
 * 功能：收藏的租车点
 */

public class LocationCollectionFragment extends Fragment {
    private static final String TAG = "LocationColFragment";
    @BindView(R.id.lv_site_service)
    ListView lvSiteService;
    @BindView(R.id.lv_site_bike)
    ListView lvSiteBike;
    @BindView(R.id.img_novalue)
    ImageView img_novalue;
    @BindView(R.id.tv_novalue)
    TextView tv_novalue;
    @BindView(R.id.view_novalue)
    RelativeLayout view_novalue;

    /**
     * Built with the same handler as the rent manager, so its replies arrive in the same switch.
     */
    private PublicHttpManager mManager;
    private RentHttpManager manager;
    /**
     * Created on the first station tap and reused afterwards; the handler dismisses it on each
     * reply it handles.
     */
    private ProgressDialog progressDialog;

    private LocationCollectionActivity activity;
    public StationColAdapter mAdapter;
    public ServiceSiteListAdapter serviceAdapter;
    private StationInfoQueryBean queryBean;
    private UserSp sp;
    /**
     * Dispatches replies by msg.what: a service site detail (5), a station detail, or a failure
     * (0), which shows the error text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 5: // 服务网点详情查询结果
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    ServiceSite site = (ServiceSite) msg.obj;
                    // The reply carries the row position, and the address is copied from the
                    // activity's service site at that position onto the returned site before it is
                    // passed on.
                    ServiceSite serviceSite=activity.serviceSites.get(site.getPosition());
                    site.setServiceSiteAddr(serviceSite.getServiceSiteAddr());
                    Intent intent_service = new Intent(activity, NetStationDetailActivity.class);
                    intent_service.putExtra("site", site);
                    startActivity(intent_service);
                    break;
                case HttpTradeConstant.QUERYSTATIONDETAIL: // 租车点信息查询结果
                    Station stationBean = (Station) msg.obj;
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    // The position sent with the query comes back in the reply and picks the saved
                    // station from colStationList, so that list must keep its order between the
                    // tap and the reply.
                    int position = stationBean.getPosition();
                    Intent intent = new Intent();
                    intent.setClass(activity, RentStationActivity.class);
                    // The station's list is passed as a parcelable list together with its size.
                    intent.putExtra("size", stationBean.getList().size());
                    intent.putParcelableArrayListExtra("list", stationBean.getList());
                    intent.putExtra("stationinfo", activity.colStationList.get(position));
                    startActivity(intent);
                    break;
                case 0: // 请求失败
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String errMsg = "" + msg.obj;
                    activity.showResult(errMsg);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a LocationCollectionActivity, since its flag and lists are read
        // directly.
        activity=(LocationCollectionActivity)getActivity();
        View view =inflater.inflate(R.layout.fragment_location_collection,null);
        ButterKnife.bind(this,view);
        // The flag is read once here to choose which list and adapter exist, and onResume reads it
        // again on every resume.
        if (activity.isRentShow) {
            initBikeView();
            lvSiteBike.setVisibility(View.VISIBLE);
            lvSiteService.setVisibility(View.GONE);
        } else {
            initServiceView();
            lvSiteBike.setVisibility(View.GONE);
            lvSiteService.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The managers are created after the view, which is early enough because requests start
        // only from item taps.
        manager=new RentHttpManager(activity,mHandler);
        mManager = new PublicHttpManager(activity, mHandler);
        sp = new UserSp(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("LocationColFragment","onResume");
        // Every resume passes the activity's current list to the adapter again, so changes made
        // while the fragment was not showing appear; an empty list shows the placeholder instead.
        if (activity.isRentShow) {
            if (activity.colStationList.size()>0) {
                view_novalue.setVisibility(View.GONE);
                if(mAdapter!=null) {
                    LogUtil.e("LocationColFragment","onResume:notify");
                    mAdapter.setServiceSites(activity.colStationList);
                }
            } else {
                view_novalue.setVisibility(View.VISIBLE);
                img_novalue.setImageResource(R.drawable.novalue_address);
                tv_novalue.setText("\u6682\u65e0\u6536\u85cf");
            }
        } else {
            // serviceSites is checked for null before its size is read.
            if (activity.serviceSites!=null&&activity.serviceSites.size() > 0) {
                view_novalue.setVisibility(View.GONE);
                if(serviceAdapter!=null) {
                    LogUtil.e("LocationColFragment","onResume:notify");
                    serviceAdapter.setServiceSites(activity.serviceSites);
                }
            } else {
                view_novalue.setVisibility(View.VISIBLE);
                img_novalue.setImageResource(R.drawable.novalue_address);
                tv_novalue.setText("\u6682\u65e0\u6536\u85cf");
            }
        }
    }

    public void initServiceView() {
        // The adapter wraps the activity's serviceSites list, and a tap reads the site at the same
        // position to open its detail screen.
        serviceAdapter = new ServiceSiteListAdapter(activity, activity.serviceSites);
        lvSiteService.setAdapter(serviceAdapter);
        //设置listview的item分割线高度为0
        lvSiteService.setDividerHeight(0);
        lvSiteService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceSite site=activity.serviceSites.get(position);
                Intent intent = new Intent(activity, NetStationDetailActivity.class);
                intent.putExtra("site", site);
                startActivity(intent);
            }
        });
    }


    public void initBikeView() {
        // The adapter wraps the activity's colStationList, and taps read the station at the same
        // position.
        mAdapter = new StationColAdapter(activity, activity.colStationList);
        lvSiteBike.setAdapter(mAdapter);
        //设置listview的item分割线高度为0
        lvSiteBike.setDividerHeight(0);
        lvSiteBike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is not cancelable, so it stays up until a reply in mHandler dismisses
                // it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("\u6b63\u5728\u5904\u7406...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("\u6b63\u5728\u5904\u7406...");
                    progressDialog.show();
                }
                // The query is built from the saved username and the tapped station's code. The
                // position is sent with it, so the reply can be matched to the row.
                queryBean=new StationInfoQueryBean();
                queryBean.setPhonenum(sp.getUsername());
                queryBean.setLocationCode(activity.colStationList.get(position).getStationCode());
                manager.queryStationInfo(queryBean,position);
            }
        });
    }
}
