/*
 * Shows a pageable list of service stations near a coordinate, with drop-down filters. onCreate
 * takes latitude and longitude from the Intent. When either is "0.0", it starts a Baidu location
 * client instead, and the first fix supplies them. Either way a query goes out through
 * PublicHttpManager, which replies to mHandler. mHandler parses the returned stations into sites,
 * keeps the filter choices from the same reply and installs a new list adapter. Pulling the list,
 * picking a drop-down item or pressing the query button in the older filter popup sends further
 * queries, and currentNumber decides whether a reply replaces the list or extends it.
 */
package cn.com.ralvivan.base.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.constant.BillboardConstant;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.entity.ServiceSiteShow;
import cn.com.ralvivan.base.network.JsonHelper;
import cn.com.ralvivan.base.ui.adapter.ServiceStationListAdapter;
import cn.com.ralvivan.usercenter.ui.adapter.ServiceStationListItemAdapter;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 服务站点列表 (百度地图)
 */
public class BDServiceStationListActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.titleLay)
    RelativeLayout titleLay;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.lv_site)
    PullToRefreshListView lvSite;
    /**
     * Older filter popup, built on first use by showFilterWindow and then reused, so its choices
     * survive reopening.
     */
    private PopupWindow filterWindow;
    private ServiceStationListAdapter adapter;
    /**
     * Set only when onCreate starts a location lookup; onDestroy unregisters this same instance.
     */
    public MyLocationListener myLocationListener;

    /**
     * Every station loaded so far, across pages; cleared only when a page-1 reply arrives.
     * Positions in this list are the indexes stored in ServiceSiteShow entries.
     */
    private ArrayList<ServiceSite> sites = new ArrayList<ServiceSite>();
    private PublicHttpManager manager;
    private UserSp sp;
    /**
     * Subset of sites passed to the adapter alongside it; filled only when SqApplication.ISLOGIN
     * is 2.
     */
    private ArrayList<ServiceSiteShow> stationList_show = new ArrayList<ServiceSiteShow>();
    /**
     * Opened in onCreate for the user name from UserSp; its whetherExsist check decides which
     * sites get a ServiceSiteShow.
     */
    private ServiceSiteDaoImp sdi;

    private String siteOrg;// 1.自营 2.代营
    private TextView tvOwn;
    private TextView tvAgency;
    private String siteClass;// 1.常规 2.移动终端
    private TextView tvRegular;
    private TextView tvMobile;
    private Button btQuery;
    /**
     * Coordinates are kept as strings and sent as they are in every query; they come from the
     * Intent or are replaced by the first location fix.
     */
    private String iLongitude;
    private String iLatitude;
    private PopupWindow filterWindow1;
    /**
     * Filter keys for the paged query. They stay null until a drop-down item is picked, then hold
     * that item's overallCodeId, or an empty string for the item whose id is "0".
     */
    private String boardRechargeTypeKey, regionParameterKey;
    /**
     * Choice lists for the two drop-downs, replaced by rtlist and tplist on each successful reply.
     * Until the first reply they are empty, so a drop-down opened earlier is built from an empty
     * list.
     */
    private ArrayList<Map<String, String>> arrayList_first = new ArrayList<>();
    private ArrayList<Map<String, String>> arrayList_seccond = new ArrayList<>();
    @BindView(R.id.ll_sslaclick1)
    LinearLayout ll_sslaclick1;
    @BindView(R.id.v_sslaclick1)
    View v_sslaclick1;
    @BindView(R.id.ll_sslaclick2)
    LinearLayout ll_sslaclick2;
    @BindView(R.id.v_sslaclick2)
    View v_sslaclick2;
    @BindView(R.id.all_sslaclick)
    LinearLayout all_sslaclick;
    @BindView(R.id.tv_click_type)
    TextView tv_click_type;
    @BindView(R.id.tv_click_where)
    TextView tv_click_where;
    /**
     * Starts at 1, so the first query sends page "1" with size "20", as a pull-down does; each
     * pull-up then asks for the page after it.
     */
    private int currentNumber = 1;
    /**
     * Sent as the page size of every paged query.
     */
    private int pagesize = 20;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_bdservice_station_list);
    }

    @Override
    protected void onFinishBindView() {
        // BOTH enables pull-down (reload page 1) and pull-up (next page); the three labels below
        // are set only on the pull-up end, chosen by getLoadingLayoutProxy(false, true).
        lvSite.setMode(PullToRefreshBase.Mode.BOTH);
        lvSite.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        lvSite.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        lvSite.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        lvSite.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        lvSite.setOnRefreshListener( new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes mHandler clear sites and stationList_show when this reply
                // lands; notifyDataSetChanged only redraws the data already held.
                currentNumber = 1;
                if(null != adapter){
                    adapter.notifyDataSetChanged();
                }
                manager.queryBDServiceStationNew(boardRechargeTypeKey, regionParameterKey, iLongitude, iLatitude, currentNumber+"", pagesize+"");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page is requested; mHandler keeps earlier entries for any page other
                // than 1.
                currentNumber++;
                manager.queryBDServiceStationNew(boardRechargeTypeKey, regionParameterKey, iLongitude, iLatitude, currentNumber+"", pagesize+"");

            }
        });
    }
    /**
     * Created on the main thread, so replies from PublicHttpManager are handled there. Both
     * branches close the loading dialog and end the pull-to-refresh animation, so the list can be
     * pulled again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BillboardConstant.BDSERVICE_STATION_LIST:
                    cancelLoadingDialog();
                    if (null != lvSite) {
                        lvSite.onRefreshComplete();
                    }
                    // The success reply is a map: ssis is parsed into stations below, and rtlist
                    // and tplist feed the first and second drop-down.
                    Map<String, Object> body = (Map<String, Object>) msg.obj;
                    ArrayList<Map<String, String>> ssis = (ArrayList<Map<String, String>>) body.get("ssis");
                    arrayList_first = (ArrayList<Map<String, String>>) body.get("rtlist");
                    arrayList_seccond = (ArrayList<Map<String, String>>) body.get("tplist");
                    LogUtil.e("UserCenterHttpAsyncTask",body.get("tplist").toString());
                    LogUtil.e("UserCenterHttpAsyncTask",body.get("rtlist").toString());
                    // A page-1 reply starts both lists over; it comes from the first load, a
                    // pull-down or a new filter. Other pages append.
                    if(currentNumber==1 && sites.size()>0){
                        sites.clear();
                    }
                    if(currentNumber==1){
                        if(stationList_show.size()>0){
                            stationList_show.clear();
                        }


                    }
                    // sites and stationList_show both grow across pages.
                    int start = sites.size();
                    // Example: with 20 sites loaded and page 2 returning 20 more, start is 20 and
                    // the loop below checks indexes 20 to 39, so earlier pages are not examined
                    // again.
                    sites.addAll(new JsonHelper().parseServiceStation(ssis));
                    for (int i = start; i < sites.size(); i++) {
                        // A site gets a ServiceSiteShow only when ISLOGIN is 2 and whetherExsist
                        // accepts it; its index is its position within the whole list.
                        if (SqApplication.ISLOGIN == 2) {
                            if(sdi.whetherExsist(sites.get(i))){
                                ServiceSiteShow show = new ServiceSiteShow(sites.get(i));
                                show.setIsfuwuClick(false);
                                show.setIndex(i);
                                stationList_show.add(show);
                            }
                        }

                    }
                    // Every reply installs a fresh adapter over the whole accumulated lists.
                    setAdapter(sites, stationList_show);
                    break;
                case BillboardConstant.MSG_SERVER_ERROR:
                    cancelLoadingDialog();
                    if (null != lvSite) {
                        lvSite.onRefreshComplete();
                    }
                    // On a server error the list keeps its current content, and msg.obj is shown
                    // as text in a confirm dialog.
                    DialogsHelper.showEnsureTipDialog(BDServiceStationListActivity.this, msg.obj + "");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        iLatitude = intent.getStringExtra("iLatitude");
        iLongitude = intent.getStringExtra("iLongitude");
        // A missing extra is not "0.0", so it takes the direct-query path with whatever the Intent
        // gave. The client asks for bd09ll, Baidu's latitude/longitude type, and stops only in
        // onDestroy.
        if ("0.0".equals(iLatitude) || "0.0".equals(iLongitude)) {
            mLocClient = new LocationClient(this);
            myLocationListener = new MyLocationListener();
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);//返回的定位结果包含地址信息
            option.setOpenGps(true);//设置是否开启gps
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
            option.setCoorType("bd09ll");//设置返回值的坐标类型。
            option.setAddrType("all");//设置地址信息，仅设置为“all”时有效
            mLocClient.setLocOption(option);
            mLocClient.registerLocationListener(myLocationListener);//注册监听函数
            mLocClient.start();
        }

        // mHandler calls sdi and the listener calls manager, so both are set up here in onCreate.
        manager = new PublicHttpManager(BDServiceStationListActivity.this, mHandler);
        sp = new UserSp(this);
        sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
        showLoadingDialog();
        // This query is sent right away when no location lookup is needed; otherwise
        // MyLocationListener sends it with the first fix.
        if (mLocClient == null) {
            manager.queryBDServiceStationNew(boardRechargeTypeKey, regionParameterKey, iLongitude, iLatitude, currentNumber+"", pagesize+"");
        }
    }

    @Override
    protected void onDestroy() {
        // mLocClient is non-null only when onCreate started a lookup. The client keeps running
        // after the first fix, and the listener ignores later fixes until it is stopped here.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myLocationListener);
            mLocClient.stop();
        }
        super.onDestroy();
    }



    /**
     * Bound by the ViewBinding class. The two drop-down headers swap the visibility of
     * v_sslaclick1 and v_sslaclick2, then open the choice list for rtlist (0) or tplist (1) below
     * all_sslaclick.
     */
    @OnClick({R.id.tv_type,R.id.ll_sslaclick1, R.id.ll_sslaclick2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                showFilterWindow(titleLay);
                break;
            case R.id.ll_sslaclick1:
                v_sslaclick1.setVisibility(View.GONE);
                v_sslaclick2.setVisibility(View.VISIBLE);
                showFilterWindow1(all_sslaclick, 0);
                break;
            case R.id.ll_sslaclick2:
                v_sslaclick1.setVisibility(View.VISIBLE);
                v_sslaclick2.setVisibility(View.GONE);
                showFilterWindow1(all_sslaclick, 1);
                break;
        }
    }

    /**
     * 设置适配器
     *
     * @param infos
     */
    private void setAdapter(ArrayList<ServiceSite> infos, ArrayList<ServiceSiteShow> infos_show) {
        // Replacing the adapter instead of updating it makes the list show the contents of infos
        // and infos_show as they are at each call.
        adapter = new ServiceStationListAdapter(infos, BDServiceStationListActivity.this, infos_show);
        if(null!=lvSite){
            lvSite.setAdapter(adapter);
        }

    }

    @Override
    protected void onStart() {
        // Runs on every return to the screen, so whetherExsist is checked again for all loaded
        // pages. Unlike mHandler, it does not call setIsfuwuClick(false), and it skips an entry
        // that ServiceSiteShow's equality finds already added.
        super.onStart();
        // stationList_show is rebuilt from sites, which holds every page loaded so far. On the
        // first onStart, sites is still empty.
        if (SqApplication.ISLOGIN == 2) {
            stationList_show = new ArrayList<ServiceSiteShow>();
            for (int i = 0; i < sites.size(); i++) {
                if (SqApplication.ISLOGIN == 2) {
                    if (sdi.whetherExsist(sites.get(i))) {
                        ServiceSiteShow show = new ServiceSiteShow(sites.get(i));
                        show.setIndex(i);
                        if (!stationList_show.contains(show)) {
                            stationList_show.add(show);
                        }
                    }
                }
            }

            setAdapter(sites, stationList_show);
        }
    }

    /**
     * 显示筛选框1
     */
    private void showFilterWindow1(View v, final int position) {
        // A copy of the chosen list, so a reply that replaces arrayList_first or arrayList_seccond
        // while the popup is open does not change what the click handler indexes.
        ArrayList<Map<String, String>> map = new ArrayList<>();
        if (position == 0) {
            map.addAll(arrayList_first);
        } else {
            map.addAll(arrayList_seccond);
        }
        // A new popup and adapter are built each time this opens, unlike showFilterWindow's reused
        // popup.
        View filterView = View.inflate(this, R.layout.item_servicefilterwindow_new, null);
        ListView lv_click_filter = (ListView) filterView.findViewById(R.id.lv_servicefilter_item);
        ServiceStationListItemAdapter listAdapter = new ServiceStationListItemAdapter(this, map);
        lv_click_filter.setAdapter(listAdapter);
        lv_click_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {
                if (position == 0) {
                    // An item whose overallCodeId is "0" clears the key to an empty string; an
                    // item with id "5" sets the key to "5". The item's "value" becomes the header
                    // label.
                    if ("0".equals(map.get(i).get("overallCodeId"))) {
                        boardRechargeTypeKey = "";
                    }else{
                        boardRechargeTypeKey = map.get(i).get("overallCodeId");
                    }
                    tv_click_type.setText(map.get(i).get("value"));
                } else {
                    if ("0".equals(map.get(i).get("overallCodeId"))) {
                        regionParameterKey = "";
                    }else{
                        regionParameterKey = map.get(i).get("overallCodeId");
                    }
                    tv_click_where.setText(map.get(i).get("value"));
                }
                showLoadingDialog();
                // A new filter starts again from page 1, so its result replaces the list.
                currentNumber = 1;
                manager.queryBDServiceStationNew(boardRechargeTypeKey, regionParameterKey, iLongitude, iLatitude, currentNumber+"",pagesize+"");
                filterWindow1.dismiss();
            }
        });
        // Being focusable with a non-null background lets an outside touch or Back dismiss the
        // popup, which then hides the dimming view.
        filterWindow1 = new PopupWindow(filterView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        filterWindow1.setBackgroundDrawable(new ColorDrawable());
        filterWindow1.setFocusable(true);

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        filterWindow1.showAsDropDown(v);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // viewBackground is stretched to fill its RelativeLayout parent and shown while the popup
        // is open; the dismiss listener hides it again.
        viewBackground.setLayoutParams(params);
        viewBackground.setVisibility(View.VISIBLE);

        filterWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBackground.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示筛选框
     */
    private void showFilterWindow(View v) {
        // Created and set up only once, so initItemView's listeners and the siteOrg and siteClass
        // selections carry over between openings.
        if (filterWindow == null) {
            View filterView = View.inflate(this, R.layout.item_servicefilterwindow, null);
            initItemView(filterView);
            filterWindow = new PopupWindow(filterView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        }
        filterWindow.setBackgroundDrawable(new ColorDrawable());
        filterWindow.setFocusable(true);

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        filterWindow.showAsDropDown(v);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewBackground.setLayoutParams(params);
        viewBackground.setVisibility(View.VISIBLE);

        filterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBackground.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化筛选框
     *
     * @param filterView
     */
    private void initItemView(View filterView) {
        tvOwn = (TextView) filterView.findViewById(R.id.tv_own);
        tvAgency = (TextView) filterView.findViewById(R.id.tv_agency);
        tvRegular = (TextView) filterView.findViewById(R.id.tv_regular);
        tvMobile = (TextView) filterView.findViewById(R.id.tv_mobile);
        btQuery = (Button) filterView.findViewById(R.id.bt_query);

        // Each pair, tvOwn/tvAgency and tvRegular/tvMobile, acts like a radio group: a tap stores
        // its code and swaps the choose_on and choose_off backgrounds. siteOrg and siteClass stay
        // null until tapped.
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
                showLoadingDialog();
                // Calls queryServiceStation with siteOrg and siteClass, not the paged query, and
                // leaves currentNumber unchanged.
                manager.queryServiceStation(siteOrg,siteClass,iLongitude,iLatitude);
                filterWindow.dismiss();
            }
        });
    }

    /**
     * Cleared by the first fix, so later callbacks do nothing.
     */
    private boolean isFirLoc = true;// 是否第一次定位
    /**
     * Null unless onCreate found a "0.0" coordinate; onCreate and onDestroy test it for null to
     * tell whether a lookup was started.
     */
    LocationClient mLocClient;
    /**
     * 自定义内部监听类
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first fix is stored and used for the station query; later callbacks are
            // ignored.
            if (isFirLoc) {
                isFirLoc = false;
                // The fix replaces the "0.0" strings. The query uses the current filter keys and
                // currentNumber, which keep their starting values unless the user changed them
                // before the fix arrived.
                iLatitude = String.valueOf(location.getLatitude());
                iLongitude = String.valueOf(location.getLongitude());
                LogUtil.i("TAG","经度="+iLongitude);
                LogUtil.i("TAG","纬度="+iLatitude);
                manager.queryBDServiceStationNew(boardRechargeTypeKey, regionParameterKey, iLongitude, iLatitude, currentNumber+"", pagesize+"");
            }
        }
    }
}
