/*
 * Shows a paged list of service sites near a location, with popup filters that restart the query.
 * The coordinates come from the launching intent, or else from the first Baidu location fix, and
 * either path sends the first page request through PublicHttpManager, which replies on mHandler.
 * The handler merges each page into sites, builds stationList_show from the sites that pass the
 * ISLOGIN and sdi checks, stores the type and region option lists, and rebuilds the adapter.
 * currentNumber is shared by all paged requests: setting it to 1 makes the next response replace
 * the lists, while pull-up asks for the page after the last one that held sites.
 */
package cn.com.ralvivan.base.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.constant.BillboardConstant;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.entity.ServiceSiteShow;
import cn.com.ralvivan.base.network.JsonHelper;
import cn.com.ralvivan.base.ui.adapter.ServiceStationNewAdapter;
import cn.com.ralvivan.usercenter.ui.adapter.ServiceStationListItemAdapter;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Map;

/**
 * Relies on the inherited rotateImageLoadingDialog, which is shown before queries and hidden by
 * both handler branches.
 */
public class ServiceStationListActivity extends CheckPermissionsActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.titleLay)
    AutoRelativeLayout titleLay;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.lv_site)
    PullToRefreshListView lvSite;
    @BindView(R.id.ll_sslaclick1)
    LinearLayout ll_sslaclick1;
    @BindView(R.id.v_sslaclick1)
    View v_sslaclick1;
    @BindView(R.id.ll_sslaclick2)
    LinearLayout ll_sslaclick2;
    @BindView(R.id.v_sslaclick2)
    View v_sslaclick2;
    @BindView(R.id.all_sslaclick)
    AutoLinearLayout all_sslaclick;
    @BindView(R.id.tv_click_type)
    TextView tv_click_type;
    @BindView(R.id.tv_click_where)
    TextView tv_click_where;

    /**
     * filterWindow is built once and reused; filterWindow1 is replaced on each opening and refers
     * to the latest popup, which its item listener dismisses.
     */
    private PopupWindow filterWindow, filterWindow1;
    private TextView tvOwn, tvAgency, tvRegular, tvMobile;
    private Button btQuery;
    /**
     * Set by the chips in the first popup and kept across openings; each stays null until its
     * option is tapped.
     */
    private String siteOrg, siteClass;
    private PublicHttpManager manager;

    /**
     * sites holds every loaded site in page order; each entry in stationList_show records its
     * position in sites through setIndex.
     */
    private ArrayList<ServiceSite> sites = new ArrayList<>();
    private ArrayList<ServiceSiteShow> stationList_show = new ArrayList<>();

    /**
     * Type and region options from the latest list response, read by showFilterWindow1; each entry
     * is read through the keys overallCodeId and value.
     */
    private ArrayList<Map<String, String>> arrayList_first = new ArrayList<>();
    private ArrayList<Map<String, String>> arrayList_seccond = new ArrayList<>();

    private ServiceStationNewAdapter adapter;
    /**
     * Assigned in onResume for the current username, so it is null until the first onResume.
     */
    private ServiceSiteDaoImp sdi;

    private UserSp sp;
    LocationClient mLocClient;
    public MyLocationListener myLocationListener;
    /**
     * Kept as strings exactly as sent to the server; null or empty until set by the intent or the
     * first fix.
     */
    private String iLongitude, iLatitude;


    /**
     * Page to ask for next, starting at 1; a response that arrives while it is 1 replaces both
     * lists instead of appending.
     */
    private int currentNumber;
    /**
     * Null before any choice, an empty string after the option whose overallCodeId is "0", and
     * otherwise that option's id.
     */
    private String typeParameterKey;
    private String regionParameterKey;


    /**
     * Created on the main thread in a field initializer, so messages run there and can touch the
     * views and lists; both branches hide the dialog and end the pull gesture first.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BillboardConstant.MSG_SERVER_ERROR:
                    rotateImageLoadingDialog.hidde();
                    if (lvSite != null) {
                        lvSite.onRefreshComplete();
                    }
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of failing.
                    String errMsg = "" + msg.obj;

                    showResult(errMsg);
                    break;
                case BillboardConstant.SERVICE_STATION_LIST:
                    rotateImageLoadingDialog.hidde();
                    if (lvSite != null) {
                        lvSite.onRefreshComplete();
                    }
                    Map<String, Object> body = (Map<String, Object>) msg.obj;
                    ArrayList<Map<String, String>> ssis = (ArrayList<Map<String, String>>) body.get("ssis");
                    // Replaces the option lists wholesale, so a popup opened after this response
                    // shows its options.
                    arrayList_first = (ArrayList<Map<String, String>>) body.get("tplist");
                    arrayList_seccond = (ArrayList<Map<String, String>>) body.get("rplist");
                    LogUtil.e("UserCenterHttpAsyncTask", body.get("tplist").toString());
                    LogUtil.e("UserCenterHttpAsyncTask", body.get("rplist").toString());
                    // Page 1 is a fresh query from start, pull-down, a filter choice or the first
                    // fix, so the old rows go before the new page is added.
                    if (currentNumber == 1 && sites.size() > 0) {
                        sites.clear();
                    }
                    if (currentNumber == 1) {
                        if (stationList_show.size() > 0) {
                            stationList_show.clear();
                        }
                    }
                    // Example: page 1 returns 20 sites, so offset is 0 and currentNumber becomes
                    // 2; page 2 then returns 15, offset is 20 and only indices 20 to 34 are
                    // checked below.
                    int offset = sites.size();
                    sites.addAll(new JsonHelper().parseServiceStation(ssis));
                    // The page number advances when the page held sites. If a response adds
                    // nothing, the next pull-up asks for the same page again.
                    if (sites.size() > offset) {
                        currentNumber++;
                    }

                    // A row is shown only while ISLOGIN is 2 and sdi.whetherExsist accepts the
                    // site. The index is the position within all loaded sites.
                    for (int i = offset; i < sites.size(); i++) {
                        if (SqApplication.ISLOGIN == 2) {
                            if (sdi.whetherExsist(sites.get(i))) {
                                ServiceSiteShow serviceSitenShow = new ServiceSiteShow(sites.get(i));
                                serviceSitenShow.setIsfuwuClick(false);
                                serviceSitenShow.setIndex(i);
                                stationList_show.add(serviceSitenShow);

                            }
                        }
                    }

                    // A new adapter is built on every response rather than notifying the old one.
                    setAdapter(sites,stationList_show);
                    break;
            }
        }
    };
    /**
     * Rows per page, sent as a string with every paged query.
     */
    private int pagesize = 20;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_station_list);
        ButterKnife.bind(this);

        final Intent intent = getIntent();

        // Both extras must be non-empty for the activity to skip its own location lookup.
        iLatitude = intent.getStringExtra("iLatitude");
        iLongitude = intent.getStringExtra("iLongitude");

        // The location client is started only when a coordinate extra is missing. The first query
        // then waits for a fix, and later queries use whatever fix has arrived by then.
        if (TextUtils.isEmpty(iLatitude) || TextUtils.isEmpty(iLongitude)) {
            //定位的请求
            mLocClient = new LocationClient(this);
            myLocationListener = new MyLocationListener();
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setAddrType("all");
            mLocClient.setLocOption(option);
            mLocClient.registerLocationListener(myLocationListener);
            mLocClient.start();
        }
        // mHandler is already set here because field initializers run before onCreate.
        manager = new PublicHttpManager(this, mHandler);

        // Shown on both paths; while waiting for a fix it stays up until the handler receives a
        // response.
        rotateImageLoadingDialog.show();
        // The first request asks for page 1 with null type and region keys.
        currentNumber = 1;
        if (mLocClient == null) {
            manager.queryServiceStationNew(typeParameterKey, regionParameterKey, iLongitude, iLatitude, currentNumber + "", pagesize + "");
        }
        // Created here so that onResume can read the username from it.
        sp = new UserSp(this);
        //上拉加载更多
        lvSite.setMode(PullToRefreshBase.Mode.BOTH);
        lvSite.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        // The (false, true) proxy applies these labels to the pull-up footer only; the pull-down
        // header keeps the library's own labels.
        lvSite.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        lvSite.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        lvSite.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        lvSite.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the page makes the coming response clear both lists; the old rows stay
                // visible until it arrives.
                currentNumber = 1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                manager.queryServiceStationNew(typeParameterKey, regionParameterKey, iLongitude, iLatitude, currentNumber + "", pagesize + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // currentNumber has already been advanced past the last page that held sites, so
                // this asks for the next one.
                manager.queryServiceStationNew(typeParameterKey, regionParameterKey, iLongitude, iLatitude, currentNumber + "", pagesize + "");
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on each resume so a change of user is picked up; an existing adapter is
        // rebuilt because it holds the previous sdi.
        sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
        if (adapter != null) {
            setAdapter(sites, stationList_show);
        }
    }

    @Override
    public void onDestroy() {
        // Only non-null when the activity had to find its own location.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myLocationListener);
            mLocClient.stop();
        }
        super.onDestroy();
    }

    @OnClick({R.id.backBtn, R.id.tv_type,R.id.ll_sslaclick1,R.id.ll_sslaclick2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                this.finish();
                break;
            case R.id.tv_type:
                showFilterWindow(titleLay);
                break;
            case R.id.ll_sslaclick1:
                // Swaps which indicator view is visible, then opens the type options (position 0).
                v_sslaclick1.setVisibility(View.GONE);
                v_sslaclick2.setVisibility(View.VISIBLE);
                showFilterWindow1(all_sslaclick, 0);
                break;
            case R.id.ll_sslaclick2:
                // Swaps the indicators the other way, then opens the region options (position 1).
                v_sslaclick1.setVisibility(View.VISIBLE);
                v_sslaclick2.setVisibility(View.GONE);
                showFilterWindow1(all_sslaclick, 1);
                break;
            default:
                break;

        }
    }

    /**
     * Hands the adapter both the full site list and the shown subset; the row click listener does
     * nothing.
     */
    private void setAdapter(ArrayList<ServiceSite> infos, ArrayList<ServiceSiteShow> infos_show) {
        adapter = new ServiceStationNewAdapter(this, infos, infos_show,sdi);
        adapter.setOnClickListener(new ServiceStationNewAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
        if (lvSite != null) {
            lvSite.setAdapter(adapter);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilds the shown rows from all loaded sites. contains relies on ServiceSiteShow's
        // equals to skip duplicates. Unlike the handler, isfuwuClick is not set here.
        if (SqApplication.ISLOGIN == 2) {
            // Before the first response sites is empty, so the loop makes no sdi lookup.
            stationList_show = new ArrayList<>();
            for (int i = 0; i < sites.size(); i++) {
                if (SqApplication.ISLOGIN == 2) {
                    if (sdi.whetherExsist(sites.get(i))) {
                        ServiceSiteShow serviceSitenShow = new ServiceSiteShow(sites.get(i));
                        serviceSitenShow.setIndex(i);
                        if (!stationList_show.contains(serviceSitenShow)) {
                            stationList_show.add(serviceSitenShow);
                        }
                    }
                }
            }
            setAdapter(sites, stationList_show);
        }
    }

    private void showFilterWindow1(View v, final int position) {
        // Copies the current options, so the popup keeps its rows if a response replaces
        // arrayList_first or arrayList_seccond while it is open.
        final ArrayList<Map<String, String>> map = new ArrayList();
        if (position == 0) {
            for (int i = 0; i < arrayList_first.size(); i++) {
                map.add(arrayList_first.get(i));
            }
        } else {
            for (int i = 0; i < arrayList_seccond.size(); i++) {
                map.add(arrayList_seccond.get(i));
            }
        }
        View filterView1 = View.inflate(this, R.layout.item_servicefilterwindow_new, null);
        ListView lv_click_filter = (ListView) filterView1.findViewById(R.id.lv_servicefilter_item);
        ServiceStationListItemAdapter listAdapter = new ServiceStationListItemAdapter(this, map);
        lv_click_filter.setAdapter(listAdapter);
        lv_click_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                if (position == 0) {
                    // The option with overallCodeId "0" sends an empty key; any other option sends
                    // its own id.
                    if ("0".equals(map.get(index).get("overallCodeId"))) {
                        typeParameterKey = "";
                    } else {
                        typeParameterKey = map.get(index).get("overallCodeId");
                    }
                    tv_click_type.setText(map.get(index).get("value"));
                } else {
                    if ("0".equals(map.get(index).get("overallCodeId"))) {
                        regionParameterKey = "";
                    } else {
                        regionParameterKey = map.get(index).get("overallCodeId");
                    }
                    tv_click_where.setText(map.get(index).get("value"));
                }
                // A choice restarts paging at 1 and keeps the other filter's key as it was.
                rotateImageLoadingDialog.show();
                currentNumber = 1;
                manager.queryServiceStationNew(typeParameterKey, regionParameterKey, iLongitude, iLatitude, currentNumber + "", pagesize + "");
                filterWindow1.dismiss();
            }
        });

        // A new popup on each opening; the field update lets the item listener above dismiss this
        // instance.
        filterWindow1 = new PopupWindow(filterView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets a touch outside the popup dismiss it.
        filterWindow1.setBackgroundDrawable(new ColorDrawable());
        filterWindow1.setFocusable(true);
        int[] location = new int[2];
        v.getLocationOnScreen(location); //获取在屏幕上的绝对坐标
        filterWindow1.showAsDropDown(v);


        // Stretches the background view over its parent while a popup is open; the dismiss
        // listener hides it again.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewBackground.setLayoutParams(p);
        viewBackground.setVisibility(View.VISIBLE);

        filterWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                viewBackground.setVisibility(View.GONE);
            }
        });
    }


    private void showFilterWindow(View v) {
        // Built once, so chip highlights and siteOrg and siteClass survive between openings.
        if (filterWindow == null) {
            View filterView = View.inflate(this, R.layout.item_servicefilterwindow, null);
            initItemView(filterView);
            filterWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        filterWindow.setBackgroundDrawable(new ColorDrawable());
        filterWindow.setFocusable(true);
        int[] location = new int[2];
        v.getLocationOnScreen(location); //获取在屏幕上的绝对坐标
        filterWindow.showAsDropDown(v);

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewBackground.setLayoutParams(p);
        viewBackground.setVisibility(View.VISIBLE);

        filterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                viewBackground.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Each pair of chips works as a two-way choice: tapping one highlights it and clears its
     * partner.
     */
    private void initItemView(View filterView) {
        tvOwn = (TextView) filterView.findViewById(R.id.tv_own);
        tvAgency = (TextView) filterView.findViewById(R.id.tv_agency);
        tvRegular = (TextView) filterView.findViewById(R.id.tv_regular);
        tvMobile = (TextView) filterView.findViewById(R.id.tv_mobile);
        btQuery = (Button) filterView.findViewById(R.id.bt_query);
        tvOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siteOrg = "1";
                tvOwn.setBackgroundResource(R.drawable.choose_on);
                tvAgency.setBackgroundResource(R.drawable.choose_off);
            }
        });
        tvAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siteOrg = "2";
                tvAgency.setBackgroundResource(R.drawable.choose_on);
                tvOwn.setBackgroundResource(R.drawable.choose_off);
            }
        });
        tvRegular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siteClass = "1";
                tvRegular.setBackgroundResource(R.drawable.choose_on);
                tvMobile.setBackgroundResource(R.drawable.choose_off);
            }
        });
        tvMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siteClass = "2";
                tvMobile.setBackgroundResource(R.drawable.choose_on);
                tvRegular.setBackgroundResource(R.drawable.choose_off);
            }
        });
        btQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateImageLoadingDialog.show();
                // Sends only siteOrg, siteClass and the coordinates; the page number and the type
                // and region keys are not sent, and currentNumber is left unchanged.
                manager.queryServiceStation(siteOrg, siteClass, iLongitude, iLatitude);
                filterWindow.dismiss();
            }
        });
    }

    /**
     * Only the first successful fix is stored, and it loads page 1. Later callbacks are ignored
     * while the client keeps running.
     */
    private boolean isFirLoc = true;// 是否首次定位

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            int locType = location.getLocType();
            // Only the four listed fix types are accepted; any other type leaves isFirLoc true, so
            // a later callback can still load the list.
            if (isFirLoc && (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                    || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation)) {
                isFirLoc = false;
                iLatitude = String.valueOf(location.getLatitude());
                iLongitude = String.valueOf(location.getLongitude());
                LogUtil.i("TAG", "经度=" + iLongitude);
                LogUtil.i("TAG", "纬度=" + iLatitude);
                // The first query waited for this fix, so it asks for page 1 with whatever filters
                // are set so far.
                currentNumber = 1;
                manager.queryServiceStationNew(typeParameterKey, regionParameterKey, iLongitude, iLatitude, currentNumber + "", pagesize + "");

            }
        }
    }

}
