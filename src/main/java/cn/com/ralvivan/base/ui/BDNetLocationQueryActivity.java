/*
 * Shows service sites on a Baidu map around the user's position and in a list under the map.
 * onCreate centres the map on a fixed point, starts location fixes and wires up the search box.
 * The first fix, each finished map pan and each search ask PublicHttpManager for sites, and the
 * reply comes back to mHandler as a message. mHandler redraws one lettered marker per site (up to
 * 26), fills the list, marks collected sites when logged in and, after a search, pans to the first
 * site that has coordinates. The flags isSearch and itemClick are shared with the map-change
 * listener so that a pan the code starts itself does not trigger another site request.
 */
package cn.com.ralvivan.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import cn.com.ralvivan.base.ui.adapter.NetStationListAdapter;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.rent.entity.NavigationBean;
import cn.com.ralvivan.rent.ui.RoutePlanActivity;
import cn.com.ralvivan.usercenter.ui.LocationCollectionActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图的网点定位
 */
public class BDNetLocationQueryActivity extends CheckPermissionsActivity {

    /**
     * Bound by ButterKnife in onCreate and set to null in onDestroy; the location listener checks
     * for null to drop fixes that arrive after that.
     */
    @BindView(R.id.mapview)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Set in onDestroy; mHandler checks it before and during the marker loop so a late server
     * reply does not touch views that are being torn down.
     */
    private boolean isDestroy;
    public MyLocationListener myListener = new MyLocationListener();
    private NetStationListAdapter adapter;

    // 当前位置标记
    BitmapDescriptor mCurrentMarker;
    /**
     * Last fix from MyLocationListener; both stay 0.0 until the first fix, so a search or list
     * request made before then sends 0,0 as the user's position.
     */
    private double userlat;// 用户的纬度
    private double userlon;// 用户的经度

    /**
     * Point of the last tapped list item, used both as the pan target and as the anchor of the
     * info window.
     */
    private LatLng ll_teshu;
    private InfoWindow mInfoWindow;


    /**
     * One icon per letter, 26 in all; mHandler picks overLay[i] by the site's index in the reply
     * and only for i below 26, so the index stays in range.
     */
    private int[] overLay = { R.drawable.icon_marka, R.drawable.icon_markb,
            R.drawable.icon_markc, R.drawable.icon_markd, R.drawable.icon_marke,
            R.drawable.icon_markf, R.drawable.icon_markg, R.drawable.icon_markh,
            R.drawable.icon_marki, R.drawable.icon_markj, R.drawable.icon_markk,
            R.drawable.icon_markl, R.drawable.icon_markm, R.drawable.icon_markn,
            R.drawable.icon_marko, R.drawable.icon_markp, R.drawable.icon_markq,
            R.drawable.icon_markr, R.drawable.icon_marks, R.drawable.icon_markt,
            R.drawable.icon_marku, R.drawable.icon_markv, R.drawable.icon_markw,
            R.drawable.icon_markx, R.drawable.icon_marky, R.drawable.icon_markz, };
    /**
     * Inflated again on every list tap and turned into a bitmap for the info window.
     */
    private View infoWindowView;// 地图点击事件的按钮的根view

    LocationClient mLocClient;// 百度定位类


    /**
     * Starts as the fixed point below, then follows the map centre after each user pan; that
     * centre is what setDragListener sends as the search position.
     */
    private LatLng centerLat;

    /**
     * True from a keyword search until the map change that follows its reply, so that change does
     * not start a new request around the centre.
     */
    private boolean isSearch = false;
    /**
     * True from a list tap until the pan it starts has finished, so onMapStatusChangeFinish skips
     * the site request for that pan.
     */
    private boolean itemClick = false;
    /**
     * Remembers whether the user left the list open; mHandler reopens the list on new data only
     * when this is true, and it starts true so the first result is shown.
     */
    private boolean isclickarrow = true;

    private UserSp sp;


    /**
     * Only the first fix requests sites and zooms the map; later fixes just move the location dot
     * and update userlat and userlon.
     */
    private boolean isFirstLoc = true;// 第一次定位标识
    private PublicHttpManager manager;
    /**
     * Reply of the last request, in server order; marker letters follow this order.
     */
    private ArrayList<ServiceSite> siteList;// 网点列表
    /**
     * Taken from the adapter, so it is in list order; list positions and the position in a detail
     * reply index into this list.
     */
    private ArrayList<ServiceSiteShow> stations;
    private ArrayList<ServiceSiteShow> stationList_show;// 显示的网点列表
    /**
     * Only created while logged in (ISLOGIN == 2), and every use in mHandler sits behind the same
     * check.
     */
    private ServiceSiteDaoImp sdi;

    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    @BindView(R.id.ll_arrow)
    LinearLayout ll_arrow;
    @BindView(R.id.lv_net_station_list)
    ListView lvNetStationList;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.searchEdt)
    EditText searchEdt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdnetstationquery);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        // Hidden until a reply with at least one site arrives.
        lvNetStationList.setVisibility(View.GONE);
        lvNetStationList.setOnItemClickListener(new MyOnItemClickListener());

        // The collected-site store is opened per user name, so it only exists for a logged-in
        // user.
        if (SqApplication.ISLOGIN == 2) {
            sdi = ServiceSiteDaoImp.getInstance(BDNetLocationQueryActivity.this,
                    sp.getUsername());
        }
        // 不显示缩放按钮
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        centerLat = new LatLng(Double.parseDouble("29.840646"),
                Double.parseDouble("121.560917"));// 定到宁波
        // 将百度地图移动到到宁波
        MapStatus mMapStatus = new MapStatus.Builder().target(centerLat)
                .zoom(18).build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        MyLocationConfiguration.LocationMode mCurrentMode;// 定位相关
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mCurrentMarker = null;
        // 修改为自定义marker
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.destination);
        // Normal mode, direction arrow off, and the custom destination icon drawn at the user's
        // position.
        mBaiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        mCurrentMode, false, mCurrentMarker));

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mLocClient = new LocationClient(this); // 声明LocationClient类
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms; each one is delivered to MyLocationListener.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);

        mLocClient.start();// 调用此方法开始定位

        // Reads back the centre just set, so centerLat still holds the fixed starting point.
        centerLat = mBaiduMap.getMapStatus().target;

        addCenterMarkOverlay(centerLat);

        setDragListener();

        // Replies are posted to mHandler; the first location fix already calls this manager, so it
        // must exist by then.
        manager = new PublicHttpManager(this, mHandler);

        //搜索框输入监听
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {//软键盘搜索
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves the event
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String netLocation = searchEdt.getText().toString().trim();
                    // An empty box shows a prompt but still reloads sites around the user with an
                    // empty keyword; isSearch is not set, so the map is not moved to a result.
                    if (netLocation.isEmpty()) {//空值
                        showResult("请输入搜索内容");
                        manager.getNetStationListNew("FWWDLX",
                                "BDWD", userlat, userlon, "", userlat, userlon);
                    } else {
                        // Makes mHandler pan to the first result and makes the resulting map
                        // change skip the request around the centre.
                        isSearch = true;
                        manager.getNetStationListNew("FWWDLX",
                                "BDWD", userlat, userlon,
                                netLocation, userlat, userlon);
                    }
                }

                return false;
            }
        });

    }

    /**
     * 地图的居中标注
     *
     * @param point
     */
    private void addCenterMarkOverlay(LatLng point) {
    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Fetched again on each resume so that a login made in LoginActivity is picked up with the
        // current user name when the user comes back.
        if (SqApplication.ISLOGIN == 2) {
            sdi = ServiceSiteDaoImp.getInstance(BDNetLocationQueryActivity.this,
                    sp.getUsername());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        // Location updates stop before the map view is destroyed; the view is then nulled so any
        // fix still delivered is ignored by the listener.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);

        mMapView.onDestroy();
        mMapView = null;
    }

    @OnClick({R.id.ll_arrow, R.id.tv_list, R.id.backBtn, R.id.iv_search,
            R.id.iv_collect_list})
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.backBtn://返回
                finish();
                break;
            case R.id.iv_collect_list://收藏列表
                // Without a login the collection list cannot be shown, so the login screen opens
                // instead.
                if (SqApplication.ISLOGIN != 2) {
                    Intent intent_login = new Intent(BDNetLocationQueryActivity.this,
                            LoginActivity.class);
                    startActivity(intent_login);
                } else {
                    Intent locIntent = new Intent();
                    locIntent.setClass(BDNetLocationQueryActivity.this,
                            LocationCollectionActivity.class);
                    startActivity(locIntent);
                }
                break;

            case R.id.iv_search:
                // Same handling as the keyboard search action in onCreate.
                String netLocation = searchEdt.getText().toString().trim();
                if (netLocation.isEmpty()) {//空值
                    showResult("请输入搜索内容");
                    manager.getNetStationListNew("FWWDLX",
                            "BDWD", userlat, userlon, "", userlat, userlon);
                } else {
                    isSearch = true;
                    manager.getNetStationListNew("FWWDLX",
                            "BDWD", userlat, userlon,
                            netLocation, userlat, userlon);
                }


                break;

            case R.id.ll_arrow:

                // Toggles the list and flips the arrow, and records the choice in isclickarrow so
                // new data does not reopen a list the user closed.
                if (lvNetStationList.getVisibility() == View.VISIBLE) {
                    lvNetStationList.setVisibility(View.GONE);
                    img_arrow.setImageResource(R.drawable.arrow_bd_up);
                    isclickarrow = false;
                } else {
                    lvNetStationList.setVisibility(View.VISIBLE);
                    img_arrow.setImageResource(R.drawable.arrow_bd_down);
                    isclickarrow = true;
                }

                break;

            case R.id.tv_list:
                Intent intent_list = new Intent(BDNetLocationQueryActivity.this,
                        ServiceStationListActivity.class);
                // Coordinates go as strings; before the first fix both are "0.0".
                intent_list.putExtra("iLongitude", String.valueOf(userlon));
                intent_list.putExtra("iLatitude", String.valueOf(userlat));
                startActivity(intent_list);

                break;

            default:
                break;
        }
    }

    /**
     * Pans the map to the tapped site and shows its name and address in an info window that opens
     * the detail screen.
     */
    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Set before the pan so onMapStatusChangeFinish swallows it; it is reset when the site
            // has no coordinates because then no pan happens.
            itemClick = true;
            // position indexes the adapter's list, where collected sites come first.
            final ServiceSite serviceSite = stations.get(position);
            // A site with an empty latitude or longitude cannot be placed, so the tap does
            // nothing.
            if (StringUtils2.isNull(serviceSite.getServiceSiteLat())
                    || StringUtils2.isNull(serviceSite.getServiceSiteLng())) {
                itemClick = false;
                return;
            }

            ll_teshu = new LatLng(
                    Double.parseDouble(serviceSite.getServiceSiteLat()),
                    Double.parseDouble(serviceSite.getServiceSiteLng()));

            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll_teshu);// 定到特殊地理位置
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));

            infoWindowView = LayoutInflater.from(BDNetLocationQueryActivity.this).inflate(
                    R.layout.mapwindow, null);

            TextView title = (TextView) infoWindowView.findViewById(R.id.tv_map_title);
            TextView descrip = (TextView) infoWindowView
                    .findViewById(R.id.tv_map_descrip);

            ImageView iv_close_map = (ImageView) infoWindowView
                    .findViewById(R.id.img_close_map);
            iv_close_map.setVisibility(View.GONE);// 关闭按钮隐藏

            // 设置按钮的网点名称和地址
            title.setText(serviceSite.getServiceSiteName());
            descrip.setText(serviceSite.getServiceSiteAddr());

            // The window is built from infoWindowView as a bitmap, so only the whole window is clickable;
            // tapping it opens the site detail.
            mInfoWindow = new InfoWindow(
                    BitmapDescriptorFactory.fromView(infoWindowView), ll_teshu, -47,
                    new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {
                            Intent intent = new Intent(BDNetLocationQueryActivity.this, BDNetStationDetailActivity.class);
                            // The whole site object is handed to the detail screen under the key
                            // "site".
                            intent.putExtra("site", serviceSite);
                            startActivity(intent);
                        }
                    });
            mBaiduMap.showInfoWindow(mInfoWindow);// 显示标记

            ServiceSite site = stations.get(position);
        }

    }

    /**
     * Receives every fix; the map view itself only moves on the first one.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())// 设精度显示用的红色圆圈之类的
                    .direction(100)// 方向指示小图标 的顺时针转动角度计算
                    .latitude(location.getLatitude())// 纬度
                    .longitude(location.getLongitude()).build();

            // Moves the location dot on every fix, including after the user has panned away.
            mBaiduMap.setMyLocationData(locData);

            MapStatus.Builder builder = new MapStatus.Builder();
            userlat = location.getLatitude();
            userlon = location.getLongitude();
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());

            // First fix: clear any search state, request sites around the user and zoom to level
            // 18 there.
            if (isFirstLoc) {
                isFirstLoc = false;
                isSearch = false;
                manager.getNetStationListNew("FWWDLX",
                        "BDWD", userlat, userlon, "", userlat, userlon);
                builder.target(ll).zoom(18);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
        }
    }

    /**
     * Only the end of a map change matters; start and in-progress changes are ignored.
     */
    private void setDragListener() {
        // 地图旋转，平移，（转换边框）
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
                // A finished pan started by a list tap consumes the flag and loads nothing.
                if (itemClick == true) {
                    itemClick = false;
                } else {

                    // A user pan requests sites around the new centre, still sending the user's
                    // own position. After a search, the pan to the first result is skipped
                    // instead. For example, a search sets isSearch, the reply pans, this call
                    // skips the request and clears the flag, and the next user drag loads again.
                    if (!isSearch) {
                        centerLat = mBaiduMap.getMapStatus().target;

                        addCenterMarkOverlay(centerLat);

                        double baiduLat = centerLat.latitude;
                        double baiduLon = centerLat.longitude;

                        manager.getNetStationListNew("FWWDLX",
                                "BDWD", baiduLat, baiduLon, "", userlat, userlon);

                    }
                    isSearch = false;
                }

            }
        });

    }

    /**
     * Custom confirm dialog that opens LoginActivity on the confirm button and closes itself
     * either way; Tip becomes the message text.
     */
    private void showLoginDialog(String Tip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        // The custom layout is set after show(), because showing an AlertDialog installs its
        // default content in the window.
        dialog.show();
        Window window = dialog.getWindow();
        // 设置自定义布局
        View view = LayoutInflater.from(this).inflate(R.layout.activedialog, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText(Tip);
        registerTv.setText("去登录");
        cancelTv.setText("取消");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BDNetLocationQueryActivity.this, LoginActivity.class);
                startActivity(intent);
                dialog.cancel();
            }
        });
    }


    /**
     * Created during activity construction, so it runs on the main thread and may touch views; it
     * receives replies from PublicHttpManager.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case BillboardConstant.GET_NETSTATIONNEW_LIST:// 网点数据
                    // A new collected-site list is built for each reply, so collected marks from
                    // an earlier reply are dropped.
                    stationList_show = new ArrayList<ServiceSiteShow>();
                    siteList = (ArrayList<ServiceSite>) msg.obj;

                    if (!isDestroy) {
                        // No sites: hide the list, remove all markers and clear isSearch so the
                        // next user pan loads again.
                        if (siteList.size() <= 0) {
                            lvNetStationList.setVisibility(View.GONE);
                            mBaiduMap.clear();
                            addCenterMarkOverlay(centerLat);
                            isSearch = false;
                            break;
                        }
                        List<OverlayOptions> options = new ArrayList<OverlayOptions>();

                        // Walks all sites. When logged in, collected ones are wrapped with their
                        // reply index. Markers are made only for the first 26; with 30 sites,
                        // indexes 26 to 29 are listed but get no marker.
                        for (int i = 0; i < siteList.size(); i++) {

                            if (isDestroy) {
                                return;
                            }

                            if (SqApplication.ISLOGIN == 2) {
                                if (sdi.whetherExsist(siteList.get(i))) {// 在数据库中存在
                                    ServiceSiteShow serviceSiteShow = new ServiceSiteShow(
                                            siteList.get(i));
                                    serviceSiteShow.setIndex(i);
                                    stationList_show.add(serviceSiteShow);
                                }

                            }
                            // At most 26 sites get a marker; the list below still shows every
                            // site.
                            if (i >= 26) {
                                continue;
                            }

                            LogUtil.e("mBaiduMap", "第" + i + "次循环");

                            ServiceSite serviceSite = siteList.get(i);

                            // A site without coordinates gets no marker, and its letter is not
                            // passed on: if site 2 lacks coordinates, site 3 still uses
                            // overLay[3].
                            if (StringUtils2.isNull(serviceSite
                                    .getServiceSiteLat())
                                    || StringUtils2.isNull(serviceSite
                                            .getServiceSiteLng())) {
                                continue;
                            }

                            LatLng ptCenter = new LatLng(Double.parseDouble(serviceSite.getServiceSiteLat()),Double.parseDouble(serviceSite.getServiceSiteLng()));

                            OverlayOptions option = new MarkerOptions()
                                    .position(ptCenter).icon(
                                            BitmapDescriptorFactory
                                                    .fromResource(overLay[i]));

                            options.add(option);
                            mBaiduMap.addOverlay(option);

                        }

                        // Clearing removes the previous reply's markers, along with those added in
                        // the loop; the collected options are then re-added in one call.
                        mBaiduMap.clear();

                        addCenterMarkOverlay(centerLat);

                        mBaiduMap.addOverlays(options);

                        // The adapter gets the full reply plus the collected subset; its
                        // getSiteListShow result sets the order used for list positions.
                        adapter = new NetStationListAdapter(siteList,
                                BDNetLocationQueryActivity.this, stationList_show
                                        );
                        if (lvNetStationList != null) {
                            lvNetStationList.setAdapter(adapter);
                            if (isclickarrow) {
                                lvNetStationList.setVisibility(View.VISIBLE);
                                img_arrow.setImageResource(R.drawable.arrow_bd_down);
                            }
                            // stations only changes when the list view exists; list taps and
                            // detail replies read from it.
                            stations = adapter.getSiteListShow();
                        }

                        if (siteList.size() > 0) {

                            // Only after a keyword search; the pan's end sees isSearch and does
                            // not reload around the new centre.
                            if (isSearch) {
                                // 移到第一个有坐标的网点
                                for (int i = 0; i < siteList.size(); i++) {
                                    if (StringUtils2.isNull(siteList.get(i)
                                            .getServiceSiteLat())
                                            || StringUtils2.isNull(siteList
                                                    .get(i).getServiceSiteLng())) {
                                        continue;
                                    }

                                    MapStatus.Builder builder = new MapStatus.Builder();
                                    LatLng ll = new LatLng(Double
                                            .parseDouble(siteList.get(i)
                                                    .getServiceSiteLat()),
                                            Double.parseDouble(siteList.get(i)
                                                    .getServiceSiteLng()));
                                    builder.target(ll);
                                    mBaiduMap
                                            .animateMapStatus(MapStatusUpdateFactory
                                                    .newMapStatus(builder
                                                            .build()));
                                    break;
                                }
                            }

                        }

                    }

                    break;
                case BillboardConstant.MSG_SERVER_ERROR:
                    // The server's error text is shown as is.
                    showResult("" + msg.obj);
                    break;
                case BillboardConstant.GET_NETSTATION_DETAIL:
                    ServiceSite site = (ServiceSite) msg.obj;
                    // The address comes from stations at the position carried by the reply; the
                    // coordinates are then parsed to float for the route-planning screen.
                    site.setServiceSiteAddr(stations.get(site.getPosition()).getServiceSiteAddr());

                    Intent intent = new Intent();
                    intent.setClass(BDNetLocationQueryActivity.this,
                            RoutePlanActivity.class);
                    NavigationBean navigationBean = new NavigationBean();
                    navigationBean.setDestiLatitude(Float.parseFloat(site
                            .getServiceSiteLat()));
                    navigationBean.setDestiLongitude(Float.parseFloat(site
                            .getServiceSiteLng()));
                    intent.putExtra("navigationbean", navigationBean);
                    startActivity(intent);
                    break;
                default:
                    break;
            }

        }

    };

}
