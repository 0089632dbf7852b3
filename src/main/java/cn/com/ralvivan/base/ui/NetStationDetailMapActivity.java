/*
 * Shows one service site on a Baidu map, tracks the user's position, and hands a driving route to
 * an installed navigation app. onCreate reads the ServiceSite from the intent. initView then
 * either places the marker directly from the site's stored coordinates or, when one is missing,
 * geocodes the address and places the marker from the geocoder callback. MyLocationListener keeps
 * userlat and userlon current. windowItemClickListener combines those with the site coordinates to
 * build a route URI for the app picked in the drop-down. The favourites button toggles the site in
 * a per-user store, which is created only while logged in.
 */
package cn.com.ralvivan.base.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.ui.widget.DropSelection.DropSelectionWindow;
import cn.com.ralvivan.base.ui.widget.DropSelection.DropWindowItemClickListener;
import cn.com.ralvivan.base.ui.widget.DropSelection.MapTranslateUtils;
import cn.com.ralvivan.base.utils.StringUtils2;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * T only types the drop window. createMapSelectionWindow passes a list of strings cast to
 * ArrayList<T>, and windowItemClickListener casts each picked item back to String.
 */
public class NetStationDetailMapActivity<T> extends BaseActivity implements DropWindowItemClickListener {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @BindView(R.id.colImg)
    ImageButton colImg;
    @BindView(R.id.mapview)
    MapView mapview;

    @BindView(R.id.tv_startnavigation)
    TextView tv_startnavigation;

    private BaiduMap mBaiduMap;



    /**
     * Site position as a LatLng, set either from the intent's coordinates or from the geocode
     * result.
     */
    private LatLng centerLat;
    // util
    private UserSp sp;
    /**
     * Favourites store for the logged-in user. It stays null while ISLOGIN is not 2, so every use
     * must follow a login check.
     */
    private ServiceSiteDaoImp sdi;

    // 前台参数
    private ServiceSite site;

    /**
     * Site coordinates kept as strings. Empty or absent values trigger geocoding, and a successful
     * geocode overwrites them so that route building can use them later.
     */
    private String serviceSiteLng, serviceSiteLat, serviceSiteName;
    LocationClient mLocClient;
    BitmapDescriptor mCurrentMarker;


    /**
     * Installed package names, gathered once in onCreate. isAvilible checks against this snapshot,
     * so an app installed while this screen is open is not seen.
     */
    private List<String> packageNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netstationdetail_map);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        // Must run before any install check, since isAvilible reads only the list this fills.
        getAllInstalledPackageInfo();
        // The caller must pass the site as a Parcelable under "serviceSite"; the next lines
        // dereference it without a null check.
        site = getIntent().getParcelableExtra("serviceSite");
        serviceSiteLng = site.getServiceSiteLng();
        serviceSiteLat = site.getServiceSiteLat();
        serviceSiteName = site.getServiceSiteName();
        // 若是登陆状态则初始化数据库
        if (SqApplication.ISLOGIN == 2) {
            sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
        }

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login started from this screen's dialog opens the favourites store on return.
        if (SqApplication.ISLOGIN == 2) {
            sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
        }
        //在activity执行onResume时必须调用mapView. onResume ()
        mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mapView. onPause ()
        mapview.onPause();
    }


    private void initView() {
        titleTxt.setText("网点地址");
        mapview.showZoomControls(false);//设置是否显示缩放按钮。
        mBaiduMap = mapview.getMap();

// 定位初始化
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // The field is cleared here, while a local variable of the same name supplies the
        // destination icon for the location layer, so the field stays null.
        this.mCurrentMarker = null;
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.destination);
        // The false argument turns off the direction indicator, and the custom icon replaces the
        // default location dot.
        com.baidu.mapapi.map.MyLocationConfiguration config = new com.baidu.mapapi.map.MyLocationConfiguration(mCurrentMode, false, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);

        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        // Registered before start() so that the first fix already reaches myListener.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps

        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms; each fix updates userlat and userlon through myListener.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // Geocoding runs when either coordinate is absent or empty. The address is looked up within
        // the city of Ningbo, and the marker is drawn later from the result callback.
        if (StringUtils2.isNull(serviceSiteLat) || StringUtils2.isNull(serviceSiteLng)) {
            //初始化搜索模块，注册事件监听
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(listener);
            mSearch.geocode(new GeoCodeOption().city(
                    "宁波").address(site.getServiceSiteAddr()));

        }
        // This is the previous test negated, so exactly one branch runs. Both strings must parse
        // as numbers. Example: lat "29.87" and lng "121.55" give LatLng(29.87, 121.55), and the
        // map centres there at zoom 18.
        if (!StringUtils2.isNull(serviceSiteLat) && !StringUtils2.isNull(serviceSiteLng)) {
            centerLat = new LatLng(
                    Double.parseDouble(serviceSiteLat),
                    Double.parseDouble(serviceSiteLng));
            LogUtil.e("NetStationDetailAcitivty", "经度：" + serviceSiteLng + "    纬度：" + serviceSiteLat);
            // The marker is drawn before the camera moves. addCenterMarkOverlay clears the map
            // first, so a second call replaces the earlier marker and label.
            addCenterMarkOverlay(centerLat);
            MapStatus mMapStatus = new MapStatus.Builder().target(centerLat).zoom(18).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        }
    }

    @OnClick({R.id.backBtn,
            R.id.colImg, R.id.tv_startnavigation})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.backBtn:
                finish();
                break;
            //跳转收藏网点
            case R.id.colImg:
                // sdi exists only when ISLOGIN is 2, so this check must come before any use of it.
                if (SqApplication.ISLOGIN != 2) {
                    showLoginDialog();
                    return;
                }
                // Toggle: an existing entry is removed and the icon switches to uncollected;
                // otherwise the site is inserted and the icon switches to collected. The icon
                // changes only on a tap.
                if (sdi.whetherExsist(site)) {
                    sdi.delete(site, this);
                    colImg.setImageResource(R.drawable.uncollection);
                } else {
                    sdi.insert(site, this);

                    colImg.setImageResource(R.drawable.collection);
                }
                break;
            case R.id.tv_startnavigation:
                createMapSelectionWindow(tv_startnavigation);
                break;
        }

    }

    private void showLoginDialog() {
        // The close callback dismisses the dialog and opens LoginActivity. After a successful
        // login, onResume opens the favourites store.
        CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, "您还未登录", new CommomDialog2.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                Intent intent_login = new Intent(NetStationDetailMapActivity.this, LoginActivity.class);
                startActivity(intent_login);
            }
        });
        commomDialog.setTitle("请登录");
        commomDialog.show();
        commomDialog.setRightButton("去登录");
        commomDialog.setLeftButton("取消");
    }

    /**
     * 添加地图中心点覆盖物
     */
    private void addCenterMarkOverlay(LatLng point) {
        // While isNoLocatied is false, a marker and a size-40 label with the site name are placed
        // at the point. 0xffff0000 is opaque red in ARGB.
        if (!isNoLocatied) {
            OverlayOptions option = new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_marka));
            OverlayOptions textOption = new TextOptions().fontSize(40)
                    .fontColor(0xffff0000).text(serviceSiteName).position(point);//设置文字内容
            // clear() removes every overlay on the map, which leaves only this one marker and
            // label pair.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(option);
            mBaiduMap.addOverlay(textOption);

        }
    }


    private TextView tv_service_scope;
    private PopupWindow filterWindow;

    /**
     * Builds a focusable popup holding one text view on first use, then shows the given scope text
     * centred on the window. Later calls reuse the same popup and only replace the text.
     */
    private void showFilterWindow(String scope) {

        if (filterWindow == null) {
            View filterView = View.inflate(this, R.layout.item_service_scope, null);
            filterWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            tv_service_scope = (TextView) filterView.findViewById(R.id.tv_service_scope);
        }
        tv_service_scope.setText(scope);
        // Giving the popup a background drawable lets a touch outside the popup dismiss it.
        filterWindow.setBackgroundDrawable(new ColorDrawable());
        filterWindow.setFocusable(true);
        filterWindow.showAtLocation(NetStationDetailMapActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates stop and the location layer is turned off before the map view itself is
        // destroyed.
        if (mLocClient != null && mBaiduMap != null) {
            mLocClient.stop();
            mBaiduMap.setMyLocationEnabled(false);
        }
        mapview.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        // MyLocationListener checks this field for null, so clearing it makes fixes that arrive
        // after destruction get dropped.
        mapview = null;
    }


    /**
     * Created on first use and reused for later taps.
     */
    private DropSelectionWindow<T> dropWindow;

    /**
     * Fills the drop-down with the two map app names and shows it anchored to parentView. The
     * picked item comes back through windowItemClickListener.
     */
    public void createMapSelectionWindow(View parentView) {
        if (dropWindow == null) {
            dropWindow = new DropSelectionWindow<T>(this, this);
        }
        ArrayList<String> data = new ArrayList<>();
        data.add("百度地图");

        data.add("高德地图");

        if (data.size() == 0) {
            if (isAvilible("com.baidu.BaiduMap")) {
                CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, "您手机上未安装导航软件", new CommomDialog2.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();

                    }
                });
                commomDialog.setTitle("");
                commomDialog.show();

                commomDialog.setLeftButton("取消");
                commomDialog.setRightButton("确认");
            }
        } else
            dropWindow.showDropWindow(parentView, (ArrayList<T>) data);
    }

    /**
     * Each branch first checks the chosen app's package in the snapshot and shows a not-installed
     * dialog if it is absent. Otherwise it starts a URI intent, but only once the start point has
     * been computed.
     */
    @Override
    public void windowItemClickListener(Object obj) {
        String title = (String) obj;
        String startPt = null, endPt = null;
        // Both arrays are set together or both stay null, so the Amap and Tencent branches need to
        // test only txNowLatLng.
        double[] txDesLatLng = null, txNowLatLng = null;
        // Points are written as "lat,lon". userlat/userlon stay 0.0 until the first fix, so no
        // route is built before it arrives. Amap and Tencent get coordinates passed through
        // map_bd2hx, while Baidu gets the raw bd09ll values.
        if (!StringUtils2.isNull(serviceSiteLng) && !StringUtils2.isNull(serviceSiteLat)
                && (userlat != 0 || userlon != 0)) {
            // Example: userlat 29.87 and userlon 121.55 give startPt "29.87,121.55". endPt reuses
            // the site's strings unchanged.
            startPt = userlat + "," + userlon;
            endPt = serviceSiteLat + "," + serviceSiteLng;
            // map_bd2hx returns a two-element array, which the URI builders below read as [lat,
            // lon].
            txDesLatLng = MapTranslateUtils.map_bd2hx(Double.parseDouble(serviceSiteLat),
                    Double.parseDouble(serviceSiteLng));
            txNowLatLng = MapTranslateUtils.map_bd2hx(userlat, userlon);
        }
        // Matching uses a substring of the picked title, so it depends on the drop-down labels
        // containing these words.
        if (title.contains("百度")) {
            if (!isAvilible("com.baidu.BaiduMap")) {
                CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, "您手机上未安装导航软件", new CommomDialog2.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();

                    }
                });
                commomDialog.setTitle("");
                commomDialog.show();

                commomDialog.setLeftButton("取消");
                commomDialog.setRightButton("确认");
            } else if (startPt != null) {
                // 加载百度地图
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/direction?" +
                        "origin=name:我的位置|latlng:" + startPt + "&destination=name:" + serviceSiteName + "|latlng:" + endPt +
                        "&mode=driving" + "&coord_type = bd09ll"));
                startActivity(intent);
            }
        } else if (title.contains("高德")) {
            if (!isAvilible("com.autonavi.minimap")) {
                CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, "您手机上未安装导航软件", new CommomDialog2.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();

                    }
                });
                commomDialog.setTitle("");
                commomDialog.show();

                commomDialog.setLeftButton("取消");
                commomDialog.setRightButton("确认");
            } else {
                // With no fix yet, txNowLatLng is null and the tap does nothing.
                if (txNowLatLng != null) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("androidamap://route?" +
                            "sourceApplication=宁波市民卡" +
                            "&slat=" + txNowLatLng[0] + "&slon=" + txNowLatLng[1] + "&sname=我的位置" +
                            "&dlat=" + txDesLatLng[0] + "&dlon=" + txDesLatLng[1] +
                            "&dname=" + serviceSiteName + "&dev=0" + "&m=0" + "&t=0"));
                    startActivity(intent);
                }
            }
        } else if (title.contains("腾讯")) {
            // Sent only after a fix, with converted coordinates written as "lat,lon" pairs for
            // fromcoord and tocoord.
            if (txNowLatLng != null) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("qqmap://map/routeplan?" +
                        "type=drive" +
                        "&from=" + "我的位置" +
                        "&fromcoord=" + txNowLatLng[0] + "," + txNowLatLng[1] +
                        "&to=" + serviceSiteName +
                        "&tocoord=" + txDesLatLng[0] + "," + txDesLatLng[1] +
                        "&referer=" + "宁波市民卡"));
                startActivity(intent);
            }
        }
    }

    /**
     * 判断是否安装了对应的包名
     *
     * @param packageName
     * @return
     */
    private boolean isAvilible(String packageName) {
        // Plain membership test on the snapshot from getAllInstalledPackageInfo. It returns false
        // for every name if that list is empty.
        if (packageNames.contains(packageName)) {
            return true;
        }

        return false;
    }

    private void getAllInstalledPackageInfo() {
        // Flag 0 requests basic package info; only each package name is kept.
        List<PackageInfo> packageInfos = getPackageManager()
                .getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
    }



    /**
     * Registered with the location client in initView before the client starts.
     */
    public NetStationDetailMapActivity<T>.MyLocationListener myListener = new MyLocationListener();

    private GeoCoder mSearch;
    /**
     * Both default to 0.0, which windowItemClickListener treats as having no fix yet and therefore
     * no start point.
     */
    private double userlat;
    private double userlon;
    /**
     * Gates addCenterMarkOverlay: the marker and label are drawn only while this is false.
     */
    private boolean isNoLocatied = false;


    /**
     * 定位请求回调函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || NetStationDetailMapActivity.this.mapview == null) {
                return;
            }
            // The accuracy radius comes from the fix, while direction is a constant 100 degrees
            // because no compass data is read.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // The builder is given no target or zoom before the animation below.
            MapStatus.Builder builder = new MapStatus.Builder();
            // Overwritten on every fix, so a route always starts from the latest known position.
            userlat = location.getLatitude();
            userlon = location.getLongitude();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }
    }

    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        /**
         * 获取地理编码结果
         */
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // On failure only a log entry is made. No marker is drawn, and the coordinate strings
            // stay empty, so windowItemClickListener builds no route.
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                LogUtil.e("NetStationDetailActivity", "没有检索到结果");
                return;
            }
            LatLng latLng = result.getLocation();
            LogUtil.e("NetStationDetailActivity", "经度：" + latLng.longitude + "====纬度" + latLng.latitude);
            // Writing the strings back lets windowItemClickListener use the geocoded position.
            // Example: longitude 121.55 becomes "121.55" and is parsed again just below.
            serviceSiteLng = latLng.longitude + "";
            serviceSiteLat = latLng.latitude + "";
            centerLat = new LatLng(
                    Double.parseDouble(serviceSiteLat),
                    Double.parseDouble(serviceSiteLng));
            LogUtil.e("NetStationDetailAcitivty", "经度：" + serviceSiteLng + "    纬度：" + serviceSiteLat);
            addCenterMarkOverlay(centerLat);
            MapStatus mMapStatus = new MapStatus.Builder().target(centerLat).zoom(18).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);

        }

        /**
         * 获取反向地理编码结果
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Only forward geocoding is requested in this class, so this callback does nothing
            // beyond its error check.
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }

        }
    };
}
