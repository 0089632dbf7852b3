/*
 * Shows service stations as lettered markers on a Baidu map and in a collapsible list, around the
 * user's location. It also lets the user filter by channel, search by keyword, and open
 * collection, list, detail and route screens. Location fixes, finished camera moves, keyword
 * searches and channel picks all call getNetStationList on the manager, which is given mHandler,
 * and mHandler handles the list, detail and error messages. isSearch and itemClick are shared
 * between these paths so that a camera move the code starts itself does not fire a new query at
 * the map center. After onDestroy sets isDestroy, incoming results no longer touch the map or
 * list.
 */
package cn.com.ralvivan.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.constant.BillboardConstant;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.entity.QuDaoPopwindowBean;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.entity.ServiceSiteShow;
import cn.com.ralvivan.base.network.JsonHelper;
import cn.com.ralvivan.base.ui.adapter.NetStationListAdapter;
import cn.com.ralvivan.base.utils.PixelUtils;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.rent.entity.NavigationBean;
import cn.com.ralvivan.rent.ui.RoutePlanActivity;
import cn.com.ralvivan.usercenter.bean.GaChooseFindBean;
import cn.com.ralvivan.usercenter.ui.LocationCollectionActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.view.QuDaoPopWindow;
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NetLocationQueryActivity extends CheckPermissionsActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.lv_net_station_list)
    ListView lvNetStationList;
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    @BindView(R.id.ll_arrow)
    LinearLayout ll_arrow;
    @BindView(R.id.arl_quanqudao)
    AutoRelativeLayout arl_quanqudao;
    @BindView(R.id.tv_quanqudao)
    TextView tv_quanqudao;
    @BindView(R.id.rl_search)
    AutoLinearLayout rl_search;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.searchEdt)
    EditText searchEdt;
    /**
     * The user's latest fix from MyLocationListener; both stay 0.0 until the first fix, so a
     * search before then sends 0.0 coordinates.
     */
    private double userlat, userlon;
    BitmapDescriptor mCurrentMarker;
    private BaiduMap mBaiduMap;
    /**
     * Point the map queries were last made around; reset from the map's camera target in onCreate
     * and after each user-driven camera move.
     */
    private LatLng centerLat;
    public MyLocationListener myListener = new MyLocationListener();
    private LatLng ll_teshu;
    LocationClient mLocClient;
    private PublicHttpManager manager;
    private NetStationListAdapter adapter;
    /**
     * One marker icon per list position (a to z, 26 entries), indexed by the site's position in
     * the result.
     */
    private int[] overLay = new int[]{
            R.drawable.icon_marka, R.drawable.icon_markb, R.drawable.icon_markc,
            R.drawable.icon_markd, R.drawable.icon_marke, R.drawable.icon_markf,
            R.drawable.icon_markg, R.drawable.icon_markh, R.drawable.icon_marki,
            R.drawable.icon_markj, R.drawable.icon_markk, R.drawable.icon_markl,
            R.drawable.icon_markm, R.drawable.icon_markn, R.drawable.icon_marko,
            R.drawable.icon_markp, R.drawable.icon_markq, R.drawable.icon_markr,
            R.drawable.icon_marks, R.drawable.icon_markt, R.drawable.icon_marku,
            R.drawable.icon_markv, R.drawable.icon_markw, R.drawable.icon_markx,
            R.drawable.icon_marky, R.drawable.icon_markz};
    /**
     * Set by a keyword search and cleared at the next finished camera move; while set, a result
     * moves the camera to its first site and that move does not trigger another query.
     */
    private boolean isSearch = false;

    private ArrayList<GaChooseFindBean> listChoose = new ArrayList<>();
    private View infoWindowView;
    private boolean isDestroy;
    /**
     * firstinto lets initItemView run only for the first list result; isclickarrow records whether
     * the list was last expanded, so new results keep a collapsed list hidden.
     */
    private boolean firstinto = true, isclickarrow = true;
    private ArrayList<Map<String, String>> arrayList_first = new ArrayList<>();
    /**
     * Every site from the latest result; only the first 26 of them can get a marker.
     */
    private ArrayList<ServiceSite> siteList;
    /**
     * The adapter's display list; list clicks and detail messages index into it by position.
     */
    private ArrayList<ServiceSiteShow> stations;
    /**
     * Channel id sent with every query; empty string means no channel, and the popup's "0" entry
     * is also turned into empty.
     */
    private String filter = "";
    /**
     * Set by a list tap so the camera move it starts is not taken for a user drag.
     */
    private boolean itemClick = false;
    /**
     * True until the first location fix arrives.
     */
    private boolean isFirstLoc = true;
    private UserSp sp;
    private ServiceSiteDaoImp sdi;
    private ArrayList<ServiceSiteShow> stationList_show;
    private ArrayList<QuDaoPopwindowBean> quDaoPopwindowBeanList;
    QuDaoPopWindow quDaoPopWindow;
    /**
     * Handler created while the activity is constructed, so its messages run on the main thread,
     * where touching the map and list views is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BillboardConstant.MSG_SERVER_ERROR:

                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing.
                    showResult(msg.obj + "");
                    break;
                case BillboardConstant.GET_NETSTATION_LIST:
                    stationList_show = new ArrayList<>();
                    Map<String, Object> body = (Map<String, Object>) msg.obj;
                    ArrayList<Map<String, String>> records = (ArrayList<Map<String, String>>) body.get("records");
                    // tplist holds the channel options; each becomes a popup entry whose empty or
                    // null overallCodeId is stored as an empty string.
                    arrayList_first = (ArrayList<Map<String, String>>) body.get("tplist");
                    quDaoPopwindowBeanList = new ArrayList<>();
                    for (int k = 0; k < arrayList_first.size(); k++) {
                        QuDaoPopwindowBean quDaoPopwindowBean = new QuDaoPopwindowBean();
                        Map<String, String> map_string = arrayList_first.get(k);
                        quDaoPopwindowBean.popName = map_string.get("value");
                        if (StringUtils2.isNull(map_string.get("overallCodeId"))) {
                            quDaoPopwindowBean.overallCodeId = "";
                        } else {
                            quDaoPopwindowBean.overallCodeId = map_string.get("overallCodeId");
                        }
                        quDaoPopwindowBeanList.add(quDaoPopwindowBean);
                    }
                    // Only the first result reaches initItemView, which just clears firstinto.
                    if (firstinto) {
                        initItemView();
                    }
                    LogUtil.e("UserCenterHttpAsyncTask", arrayList_first.toString());
                    siteList = new JsonHelper().parseServiceSiteList(records);

                    // Parsing and the popup list are still built after destruction; only map and
                    // list work is skipped.
                    if (isDestroy) {
                        break;
                    } else {
                        if (siteList.size() > 0) {
                            List<OverlayOptions> options = new ArrayList<OverlayOptions>();
                            for (int i = 0; i < siteList.size(); i++) {
                                if (isDestroy) {
                                    // Returning leaves handleMessage entirely, so no clear or
                                    // adapter update follows.
                                    return;
                                }
                                // At most 26 sites get a marker; the list below still shows
                                // every site.
                                if (i >= 26) {
                                    break;
                                }

                                // sdi exists only when logged in, and the same login check guards
                                // this use; matching sites are wrapped with their index in
                                // siteList. Because of the break above, sites at index 26 or later
                                // are never checked.
                                if (SqApplication.ISLOGIN == 2 && sdi.whetherExsist(siteList.get(i))) {
                                    ServiceSiteShow show = new ServiceSiteShow(siteList.get(i));
                                    show.setIndex(i);
                                    stationList_show.add(show);
                                }
                                LogUtil.e("mBaiduMap", "第" + i + "次循环");
                                ServiceSite serviceSite = siteList.get(i);
                                // Sites lacking either coordinate get no marker, but the icon
                                // still uses index i, so the letter always matches the site's list
                                // position, e.g. if site 1 has no coordinates, site 2 still shows
                                // letter c.
                                if (!StringUtils2.isNull(serviceSite.getServiceSiteLat()) && !StringUtils2.isNull(serviceSite.getServiceSiteLng())) {
                                    LatLng ptCenter = new LatLng(Double.parseDouble(serviceSite.getServiceSiteLat()), Double.parseDouble(serviceSite.getServiceSiteLng()));
                                    OverlayOptions option = new MarkerOptions()
                                            .position(ptCenter)
                                            .icon(BitmapDescriptorFactory
                                                    .fromResource(overLay[i]));
                                    options.add(option);
                                    mBaiduMap.addOverlay(option);
                                }
                            }
                            // Clearing removes markers from the previous result and those just
                            // added one by one in the loop; the collected options are then added
                            // back in one batch.
                            mBaiduMap.clear();
                            addCenterMarkOverlay(centerLat);
                            mBaiduMap.addOverlays(options);
                            adapter = new NetStationListAdapter(siteList, NetLocationQueryActivity.this, stationList_show);
                            if (lvNetStationList != null) {
                                // Runs before setAdapter, so getAdapter returns the previous
                                // result's adapter; on the very first result it returns null and
                                // the height is left as it was.
                                setListViewHeightBasedOnChildren(lvNetStationList, true, 150);
                                lvNetStationList.setAdapter(adapter);
                                // A list the user collapsed with the arrow stays hidden when new
                                // results arrive.
                                if (isclickarrow) {
                                    lvNetStationList.setVisibility(View.VISIBLE);
                                    img_arrow.setImageResource(R.drawable.arrow_bd_down);
                                }
                                stations = adapter.getSiteListShow();
                            }
                            // Only after a keyword search does the camera move to the first
                            // result; the finish of that move then sees isSearch and skips a new
                            // center query.
                            if (siteList.size() > 0 && isSearch && !StringUtils2.isNull(siteList.get(0).getServiceSiteLat()) && !StringUtils2.isNull(siteList.get(0).getServiceSiteLng())) {
                                MapStatus.Builder builder = new MapStatus.Builder();
                                LatLng ll = new LatLng(Double.parseDouble(siteList.get(0).getServiceSiteLat()), Double.parseDouble(siteList.get(0).getServiceSiteLng()));

                                builder.target(ll);
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            }
                        } else {
                            // An empty result wipes all markers and hides the list whatever the
                            // arrow state.
                            mBaiduMap.clear();
                            adapter = new NetStationListAdapter(siteList, NetLocationQueryActivity.this, stationList_show);

                            if (lvNetStationList != null) {
                                lvNetStationList.setAdapter(adapter);
                                if (isclickarrow) {
                                    lvNetStationList.setVisibility(View.VISIBLE);
                                    img_arrow.setImageResource(R.drawable.arrow_bd_down);
                                }
                                stations = adapter.getSiteListShow();
                            }
                            // Here setAdapter has already run, so the height is measured row by
                            // row from the new adapter, though the list is hidden right after.
                            setListViewHeightBasedOnChildren(lvNetStationList, false, 150);
                            lvNetStationList.setVisibility(View.GONE);
                        }
                    }


                    break;
                case BillboardConstant.GET_NETSTATION_DETAIL://去路线导航
                    ServiceSite site = (ServiceSite) msg.obj;
                    // getPosition indexes the adapter's display list, so the address comes from
                    // the shown entry and not from the detail reply.
                    site.setServiceSiteAddr(stations.get(site.getPosition()).getServiceSiteAddr());
                    Intent intent = new Intent();
                    intent.setClass(NetLocationQueryActivity.this, RoutePlanActivity.class);
                    NavigationBean bean = new NavigationBean();
                    // Coordinates are parsed as float for NavigationBean, which is then passed to
                    // RoutePlanActivity under "navigationbean".
                    bean.setDestiLatitude(Float.parseFloat(site.getServiceSiteLat()));
                    bean.setDestiLongitude(Float.parseFloat(site.getServiceSiteLng()));

                    intent.putExtra("navigationbean", bean);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netstationquery);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        // Hidden until the first list result decides whether to show it.
        lvNetStationList.setVisibility(View.GONE);
        lvNetStationList.setOnItemClickListener(new MyOnItemClickListener());
        // The DAO is bound to the logged-in username; for a guest it stays null.
        if (SqApplication.ISLOGIN == 2) {
            sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
        }
        // 去掉缩放图标
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // Starting camera target; centerLat is read back from the map after the status is set.
        centerLat = new LatLng(Double.parseDouble("29.840646"), Double.parseDouble("121.560917"));
        MapStatus mMapStatus = new MapStatus.Builder().target(centerLat).zoom(18).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mCurrentMarker = null;
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.destination);
        mBaiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        mCurrentMode, false, mCurrentMarker));
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);

        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Scan span is in milliseconds, so a fix is requested about once a second and each one
        // reaches MyLocationListener.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        //获得地图中心位置
        centerLat = mBaiduMap.getMapStatus().target;
        addCenterMarkOverlay(centerLat);
        setDragListener();
        // The manager posts its replies to mHandler, so it must exist before any fix or search
        // calls it.
        manager = new PublicHttpManager(this, mHandler);
        // 监听输入法搜索键的监听，搜索站点
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor's default action handling continue after the
                // search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    String netLocation = searchEdt.getText().toString().trim();
                    // An empty query still reloads the list around the user with no keyword, and
                    // leaves isSearch unchanged so the camera does not jump.
                    if (netLocation.isEmpty()) {
                        showResult("请输入搜索内容");
                        manager.getNetStationList(userlat, userlon, filter, "", userlat, userlon);
                    } else {
                        isSearch = true;
                        manager.getNetStationList(userlat, userlon, filter, netLocation, userlat, userlon);
                    }
                }
                return false;
            }
        });
    }


    private void addCenterMarkOverlay(LatLng point) {
    }


    @Override
    public void onResume() {
        super.onResume();

        mMapView.onResume();
        // Re-fetching the DAO on each resume picks up a login made while this screen was paused,
        // such as from the login screen opened by the collect button.
        if (SqApplication.ISLOGIN == 2) {
            sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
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
        // Set first so handler messages arriving later skip map and list work; mMapView is nulled
        // below so later fixes return early.
        isDestroy = true;
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    private void initItemView() {
        // Called only while firstinto is true, so the body runs once.
        firstinto = false;
    }

    @OnClick({R.id.iv_collect_list, R.id.backBtn, R.id.iv_search, R.id.tv_list, R.id.arl_quanqudao, R.id.ll_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collect_list:
                // Guests are sent to the login screen instead of the collection list.
                if (SqApplication.ISLOGIN != 2) {
                    Intent intent_login = new Intent(this, LoginActivity.class);
                    startActivity(intent_login);
                    break;
                }
                Intent locIntent = new Intent();
                locIntent.setClass(this, LocationCollectionActivity.class);
                startActivity(locIntent);
                break;
            case R.id.tv_list:
                // Hands the user's own fix, not the map center, to the list screen as strings.
                Intent intent_list = new Intent(this, ServiceStationListActivity.class);
                intent_list.putExtra("iLongitude", String.valueOf(userlon));
                intent_list.putExtra("iLatitude", String.valueOf(userlat));
                startActivity(intent_list);
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.iv_search:
                String netLocation = searchEdt.getText().toString().trim();
                if (netLocation.isEmpty()) {
                    showResult("请输入搜索内容");
                    manager.getNetStationList(userlat, userlon, filter, "", userlat, userlon);
                } else {
                    isSearch = true;
                    manager.getNetStationList(userlat, userlon, filter, netLocation, userlat, userlon);
                }
                break;
            case R.id.ll_arrow:
                // Toggles the list and arrow icon together and records the choice in isclickarrow
                // for later results.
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
            case R.id.arl_quanqudao:
                // A new popup is built on every tap from the channel entries of the latest result.
                quDaoPopWindow = new QuDaoPopWindow(this, quDaoPopwindowBeanList);
                quDaoPopWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // The chosen channel becomes the filter for this and all later queries;
                        // the list is reloaded around the user with no keyword and the label shows
                        // the channel name.
                        filter = quDaoPopwindowBeanList.get(i).overallCodeId;
                        if ("0".equals(filter)) {
                            filter = "";
                        }
                        manager.getNetStationList(userlat, userlon, filter, "", userlat, userlon);
                        tv_quanqudao.setText(quDaoPopwindowBeanList.get(i).popName);
                        quDaoPopWindow.dismiss();
                    }
                });
                quDaoPopWindow.showPopupWindow(rl_search);
                break;
        }
    }


    private void setDragListener() {
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            public void onMapStatusChangeStart(MapStatus arg0) {

            }

            public void onMapStatusChange(MapStatus arg0) {


            }

            // Only the end of a camera move is handled; intermediate status changes are ignored.
            public void onMapStatusChangeFinish(MapStatus arg0) {

                // A move started by a list tap is consumed here once and starts no query.
                if (itemClick) {
                    itemClick = false;
                    return;
                }
                // A user drag, or the first fix's camera move, queries around the new map center;
                // a search-started move only clears the flag. Either way isSearch ends false.
                if (!isSearch) {
                    centerLat = mBaiduMap.getMapStatus().target;
                    addCenterMarkOverlay(centerLat);
                    manager.getNetStationList(centerLat.latitude, centerLat.longitude, filter, "", userlat, userlon);
                }
                isSearch = false;
            }
        });
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Updates the user's position mark on every fix, once a second.
            mBaiduMap.setMyLocationData(locData);
            MapStatus.Builder builder = new MapStatus.Builder();
            userlat = location.getLatitude();
            userlon = location.getLongitude();
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            // Only the first fix requests stations around the user and moves the camera to it at
            // zoom 18. Later fixes only move the user's mark, so they start no map move.
            if (isFirstLoc) {
                isFirstLoc = false;
                isSearch = false;
                // The query goes out before the camera moves; when that move finishes, the drag
                // listener sees isSearch false and queries again around the new map center.
                manager.getNetStationList(userlat, userlon, filter, "", userlat, userlon);
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

    }


    /**
     * 设置ListView的高度：固定高度（dp）或按所有子项高度计算
     *
     * @param listView     目标ListView
     * @param setHeight    为true时使用固定高度
     * @param stotalHeight 固定高度（dp）
     */
    public void setListViewHeightBasedOnChildren(ListView listView, boolean setHeight, int stotalHeight) {
        // 获取listview对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // The fixed branch ignores the rows and converts stotalHeight from dp to pixels.
            if (setHeight) {
                totalHeight = stotalHeight;
                params.height = PixelUtils.dip2px(this, totalHeight);
            } else {
                // listAdapter.getCount()返回数据项的数目
                int len = listAdapter.getCount();
                for (int i = 0; i < len; i++) {
                    // listAdapter.getView:获取listview的item view
                    View listItem = listAdapter.getView(i, null, listView);
                    // 进行统计所有子项的总高度
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                params.height = listView.getDividerHeight() * (listAdapter.getCount() - 1) + totalHeight;
            }
            listView.setLayoutParams(params);
        }
    }

    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Set before the camera animation so its finish is skipped by the drag listener.
            itemClick = true;
            // position indexes the adapter's list, where collected sites come first.
            final ServiceSite serviceSite = stations.get(position);
            // Coordinates are parsed without a null check, unlike marker creation in the handler.
            ll_teshu = new LatLng(Double.parseDouble(serviceSite.getServiceSiteLat()), Double.parseDouble(serviceSite.getServiceSiteLng()));

            MapStatus.Builder builder = new MapStatus.Builder();


            builder.target(ll_teshu);

            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            infoWindowView = LayoutInflater.from(NetLocationQueryActivity.this)
                    .inflate(R.layout.mapwindow, null);
            TextView title = (TextView) infoWindowView
                    .findViewById(R.id.tv_map_title);
            TextView descrip = (TextView) infoWindowView
                    .findViewById(R.id.tv_map_descrip);
            ImageView img_close = (ImageView) infoWindowView
                    .findViewById(R.id.img_close_map);
            img_close.setVisibility(View.GONE);
            title.setText(serviceSite.getServiceSiteName());
            descrip.setText(serviceSite.getServiceSiteAddr());

            // The window is drawn from the inflated view at the site's point, shifted by -47
            // vertically; tapping it opens the detail screen with the site passed as "site".
            mInfoWindow = new InfoWindow(
                    BitmapDescriptorFactory.fromView(infoWindowView), ll_teshu, -47,
                    new InfoWindow.OnInfoWindowClickListener() {
                        public void onInfoWindowClick() {
                            Intent intent = new Intent(NetLocationQueryActivity.this, NetStationDetailActivity.class);
                            intent.putExtra("site", serviceSite);
                            startActivity(intent);
                        }
                    });
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
    }

    /**
     * Holds the info window from the most recent list tap.
     */
    private InfoWindow mInfoWindow;

}
