/*
 * Shows nearby bike stations on a Baidu map and in a list, and sends the user on to the rent,
 * login, registration, account and refund screens. Location fixes, finished map moves, and
 * searches from the keyboard or the search button all call manager.queryStationList. The reply
 * comes back as a Message to mHandler, which redraws up to 26 lettered markers and rebuilds the
 * list. Tapping a row asks for station details, and mHandler then opens RentStationActivity. The
 * flags isSearch, isFirstLoc and isDestroy are shared by the location listener, the map-move
 * callback and the handler, and they decide which of these paths runs.
 */
package cn.com.ralvivan.base.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.PageBaseFragment;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.db.TstDaoImp;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.rent.entity.CardInfo;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.rent.entity.StationInfoQueryBean;
import cn.com.ralvivan.rent.entity.StationShow;
import cn.com.ralvivan.rent.ui.RentManagerActivity;
import cn.com.ralvivan.rent.ui.RentOpenActivity;
import cn.com.ralvivan.rent.ui.RentRefundActivity;
import cn.com.ralvivan.rent.ui.RentStationActivity;
import cn.com.ralvivan.rent.ui.adapter.BikeStationListAdapter;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.LocationCollectionActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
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
import com.baidu.mapapi.model.LatLng;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnItemClickListener so that onItemClick handles taps on nearbyLv rows;
 * onFinishBindView registers this fragment as that listener.
 */
public class BikeFragment extends PageBaseFragment implements AdapterView.OnItemClickListener{
    private static final String TAG = "BikeFragment";
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.nearbyLv)
    ListView nearbyLv;
    @BindView(R.id.idnumEdt)
    EditText searchEdt;
    @BindView(R.id.manual_locate_ib)
    ImageButton locationIb;
    @BindView(R.id.numTxt)
    ImageView numTxt;
    @BindView(R.id.manageTxt)
    TextView manageTxt;
    @BindView(R.id.versionLay)
    AutoRelativeLayout versionLay;
    @BindView(R.id.ib_collection)
    ImageView ibCollection;
    /**
     * Taken from mMapView in onFinishBindView. All marker, location-dot and camera changes in this
     * class go through it.
     */
    private BaiduMap mBaiduMap;
    LocationClient mLocClient;
    public MyLocationListener myLocationListener;
    BitmapDescriptor mCurrentMarker;
    /**
     * Cleared after the first location fix sends a query. mHandler also clears it when a non-empty
     * list arrives and either the user is not logged in (ISLOGIN != 2) or the stored rent status
     * is "01".
     */
    public boolean isFirstLoc = true; // 是否首次定位
    /**
     * Makes the low-balance dialog for GA_INFO_QUERY appear at most once per fragment instance; it
     * is set false only after dialog 4 has been shown.
     */
    private boolean isFirstGaInfo = true;
    /**
     * Static, so the last fix outlives this fragment instance. Until the first fix arrives both
     * values are 0.0, and queries send "0.0".
     */
    public static double myLongitude;
    public static double myLatitude;
    /**
     * Starts at the fixed default set in onFinishBindView. It is then overwritten with the map
     * target when a map move finishes or the locate button is pressed.
     */
    private LatLng centerLat;// 地图中心的经纬度
    /**
     * Last fix stored by MyLocationListener; the locate button moves the map here. It is null
     * until the first fix arrives.
     */
    private LatLng userLat;
    /**
     * Cast from getActivity() in onCreate, so this fragment must be attached to a MainActivity.
     */
    private MainActivity activity;
    /**
     * Created with mHandler in onCreate; the query results handled in handleMessage arrive as
     * messages on that handler.
     */
    private RentHttpManager manager;
    // 标注点数据
    private ArrayList<StationShow> stations;
    private UserSp sp;
    /**
     * Holds 26 marker icons, lettered a to z. Marker i uses overLay[i], which is why the list
     * handler draws markers only for the first 26 stations.
     */
    private int[] overLay = {R.drawable.icon_marka, R.drawable.icon_markb, R.drawable.icon_markc, R.drawable.icon_markd, R.drawable.icon_marke,
            R.drawable.icon_markf, R.drawable.icon_markg, R.drawable.icon_markh, R.drawable.icon_marki, R.drawable.icon_markj,
            R.drawable.icon_markk, R.drawable.icon_markl, R.drawable.icon_markm, R.drawable.icon_markn, R.drawable.icon_marko,
            R.drawable.icon_markp, R.drawable.icon_markq, R.drawable.icon_markr, R.drawable.icon_marks, R.drawable.icon_markt,
            R.drawable.icon_marku, R.drawable.icon_markv, R.drawable.icon_markw, R.drawable.icon_markx, R.drawable.icon_marky,
            R.drawable.icon_markz};
    /**
     * Set when a non-empty search is sent. The search reply animates the map to the first match,
     * and that move ends in the map-move callback. The callback sees the flag, skips its own query
     * and resets it to false.
     */
    private boolean isSearch = false;
    /**
     * True from onDestroyView until the next onFinishBindView or onResume. While it is set,
     * station-list replies are dropped, because the map view has been released.
     */
    private boolean isDestroy = false;
    /**
     * Read once in onCreate and only logged. The branches below call sp.getRentStatus() again, so
     * they see later changes, such as the "00" stored on RENT_HAS_OPENED.
     */
    private String rentStatus;

    private TstDaoImp tdi;
    /**
     * Checked only by the keyboard search path, which sends its query only while this is false.
     */
    private boolean cansearch = false;
    private EnsureDialog ensureDialog;
    /**
     * Cancelled and nulled by stopTimerTask whenever a station list reply is handled.
     */
    private Timer timer;
    private TimerTask timerTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        sp = new UserSp(activity);
        rentStatus = sp.getRentStatus();
        myLocationListener = new MyLocationListener();
        manager = new RentHttpManager(activity, mHandler);
        if (SqApplication.ISLOGIN == 2) {
            tdi = TstDaoImp.getInstance(activity, sp.getUsername());
        }
        LogUtil.e(TAG, "onCreate");
    }

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout supplies the views bound by the @BindView fields above.
        return inflateViewGroup(inflater, R.layout.bikefragment);
    }

    @Override
    protected void onFinishBindView() {
        // The map SDK is initialised with the application context before mMapView.getMap() is used
        // below.
        SDKInitializer.initialize(activity.getApplicationContext());
        // Reset here as well as in onResume, so a view recreated after onDestroyView accepts list
        // replies again.
        isDestroy = false;
        nearbyLv.setOnItemClickListener(this);
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String netLocation = searchEdt.getText().toString().trim();
                    // An empty box shows a prompt but still reloads stations around the user's
                    // last fix. No keyword is sent and isSearch stays false, so the map is not
                    // moved to a result.
                    if (netLocation.isEmpty()) {
                        DialogsHelper.showEnsureTipDialog(getActivity(), "请输入搜索内容");
                        // The pattern keeps at least one and at most six decimals. For example,
                        // 121.5609171 becomes "121.560917" and 29.0 becomes "29.0".
                        DecimalFormat df = new DecimalFormat("###0.0#####");
                        // Across every caller, the fourth argument is the keyword and the last
                        // pair is the user's last fix. The first pair varies: it is the user's fix
                        // here and the map centre after a map move.
                        manager.queryStationList(sp.getUsername(), df.format(myLongitude), df.format(myLatitude), "", df.format(myLongitude), df.format(myLatitude));
                    } else {
                        DecimalFormat df = new DecimalFormat("###0.0#####");
                        // Set before sending, so the reply recentres the map on the first match
                        // and the move that follows does not trigger a second query.
                        isSearch = true;
                        if (!cansearch)
                            manager.queryStationList(sp.getUsername(), df.format(myLongitude), df.format(myLatitude), netLocation, df.format(myLongitude), df.format(myLatitude));
                    }
                    return true;
                }
                return false;
            }
        });
        mMapView.showZoomControls(false);// 是否显示缩放控件
        mBaiduMap = mMapView.getMap();
        // 设置地图中心坐标
        centerLat = new LatLng(Double.parseDouble("29.840646"), Double.parseDouble("121.560917"));

        // Gives the map a fixed default target at zoom 18 before any location fix exists.
        MapStatus mMapStatus = new MapStatus.Builder().target(centerLat).zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);

        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // set initialized location mode and custom marker for user`s location
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mCurrentMarker = null;
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.destination);
        // NORMAL mode does not make the camera follow the user. The camera is moved only by the
        // listener's first fix, search results and the locate button.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, false, mCurrentMarker));
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(activity);
        // Registered before start() so that the listener receives fixes from the first one onward.
        mLocClient.registerLocationListener(myLocationListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms, so the listener keeps running until onDestroyView stops
        // mLocClient.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        LogUtil.e(TAG, "onCreateView");
        // Re-reads the target the map now reports, which replaces the value assigned above.
        centerLat = mBaiduMap.getMapStatus().target;
        setDragListener();
    }

    /**
     * 地图拖拽事件
     */
    private void setDragListener() {
        // Only the finish callback does work, so a drag produces one query when it ends rather
        // than one per frame.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LogUtil.e(TAG, "拖拽请求站点列表");
                // Every camera change ends here, including animations started by this class. The
                // move that follows a search is skipped once through isSearch. Any other move
                // queries stations around the new map centre, with no keyword.
                if (!isSearch) {
                    centerLat = mBaiduMap.getMapStatus().target;
                    DecimalFormat df = new DecimalFormat("###0.0#####");
                    manager.queryStationList(sp.getUsername(), df.format(centerLat.longitude), df.format(centerLat.latitude), "", df.format(myLongitude), df.format(myLatitude));
                }
                // Cleared whether or not the query ran, so only one move after a search is
                // skipped.
                isSearch = false;
            }

        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StationInfoQueryBean queryBean = new StationInfoQueryBean();
        queryBean.setPhonenum(sp.getUsername());
        queryBean.setLocationCode(stations.get(position).getStationCode());
        manager.queryStationInfo(queryBean, position);
        ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
    }

    @OnClick({R.id.ib_collection})
    public void onClick() {
    }

    /**
     * Handler:处理网络请求结果
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Requested only from the station-list case below. If StringUtils2.isNull reports
                // the amount as missing, no dialog is shown. Example: an amount of "4.5" parses to
                // 4.5, which is below 5, so dialog 4 is shown; "5" is not below 5.
                case RequestConstant.GA_INFO_QUERY:
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    GaInfoBean bean = (GaInfoBean) msg.obj;
                    if (!StringUtils2.isNull(bean.getAmt())) {
                        Float balance = Float.parseFloat(bean.getAmt());
                        // The balance check acts only while isFirstGaInfo is still true. A
                        // balance below 5 shows dialog 4 once. Otherwise the first-visit tip is
                        // shown once, guarded by the flag in sp.
                        if (isFirstGaInfo) {
                            if (balance < 5) {
                                showActiveDialog(4);
                                isFirstGaInfo = false;
                            }else {
                                if (sp.isFirstBikeMap()){
                                    DialogsHelper.showEnsureTipDialog(getActivity(),"如要租车，请选择站点");
                                    sp.setIsFirstBikeMap(false);
                                }
                            }
                        }
                    }
                    break;
                case HttpTradeConstant.MSG_SERVER_ERROR:// 断网或接口报错
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    // Concatenating with "" turns a null obj into the text "null" instead of
                    // throwing.
                    String errMsg = "" + msg.obj;
                    DialogsHelper.showEnsureTipDialog(getActivity(), errMsg);
                    break;
                case HttpTradeConstant.QUERYSTATIONLIST:
                    // Ignored after onDestroyView; the marker loop also rechecks the flag on every
                    // pass.
                    if (!isDestroy) {
                        // Cancels any pending timer before the list and map are rebuilt.
                        stopTimerTask();
                        ArrayList<StationShow> stationList_show = new ArrayList<>();
                        ArrayList<Station> stationList = (ArrayList<Station>) msg.obj;
                        // An empty reply hides the list and returns early. The previous markers
                        // and the stations field are left as they were.
                        if (stationList.size() <= 0) {
                            nearbyLv.setVisibility(View.GONE);
                            return;
                        } else {
                            // With at least one station, a logged-in user whose stored rent status
                            // is not "01" triggers a balance query (GA_INFO_QUERY above).
                            // Otherwise isFirstLoc is cleared.
                            if (!(sp.getRentStatus().equals("01")) && SqApplication.ISLOGIN == 2) {
                                manager.queryGaInfo(sp.getUsername());
                            } else {
                                isFirstLoc = false;
                            }
                        }

                        List<OverlayOptions> options = new ArrayList<>();
                        // Only the first 26 stations get a marker and a possible StationShow
                        // entry, matching the 26 icons in overLay. With 30 stations, i runs from 0
                        // to 25 and the loop breaks at 26; stationList itself still goes to the
                        // adapter whole.
                        for (int i = 0; i < stationList.size(); i++) {
                            if (isDestroy)
                                return;
                            if (i < 26) {
                                // For a logged-in user, each station for which tdi.whetherExsist
                                // returns true is wrapped as a StationShow. It keeps its index i,
                                // which is also the index of its marker icon.
                                if (SqApplication.ISLOGIN == 2 && tdi.whetherExsist(stationList.get(i), sp.getUsername())) {
                                    StationShow show = new StationShow(stationList.get(i));
                                    show.setIndex(i);
                                    stationList_show.add(show);
                                }

                                Station station = stationList.get(i);
                                // LatLng takes latitude first. Double.parseDouble throws on a null
                                // or non-numeric coordinate string.
                                LatLng lat = new LatLng(Double.parseDouble(station.getLatitude()), Double.parseDouble(station.getLongitude()));
                                OverlayOptions option = new MarkerOptions().position(lat).icon(BitmapDescriptorFactory.fromResource(overLay[i]));
                                options.add(option);
                            } else {
                                break;
                            }
                        }

                        // Removes the previous overlays before the new set is added, so markers
                        // from earlier queries don't accumulate.
                        mBaiduMap.clear();
                        mBaiduMap.addOverlays(options);


                        BikeStationListAdapter mAdapter = new BikeStationListAdapter(
                                stationList, activity, stationList_show);
                        // The adapter and the stations field are updated only when the list view
                        // is still bound.
                        if (nearbyLv != null) {
                            nearbyLv.setAdapter(mAdapter);
                            nearbyLv.setVisibility(View.VISIBLE);
                            // 存放所有站点经纬度
                            stations = mAdapter.getSiteListShow();
                        }
                        // After a search, the camera is centred on stationList.get(0) at the
                        // current zoom, because the builder sets only a target.
                        if (stationList.size() > 0 && isSearch) {
                            MapStatus.Builder builder = new MapStatus.Builder();
                            LatLng ll = new LatLng(Double.parseDouble(stationList.get(0).getLatitude()),
                                    Double.parseDouble(stationList.get(0).getLongitude()));
                            builder.target(ll);
                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                                    .build()));
                        }

                    }
                    break;
                case HttpTradeConstant.QUERYSTATIONDETAIL:// 调站点信息接口
                    // Combines the reply with the matching row in stations: the row's distance is
                    // copied onto the reply and the row is passed as "stationinfo". The cast to
                    // Parcelable throws at runtime if the row's class does not implement it.
                    Station stationBean = (Station) msg.obj;
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    int position = stationBean.getPosition();
                    stationBean.setDistance(stations.get(position).getDistance());
                    Intent intent = new Intent();
                    intent.setClass(activity, RentStationActivity.class);
                    intent.putExtra("size", stationBean.getList().size());
                    intent.putParcelableArrayListExtra("list",
                            stationBean.getList());
                    intent.putExtra("stationinfo", (Parcelable) stations.get(position));
                    startActivity(intent);
                    break;
                // Stores rent status "00"; the manageTxt branch reads this later and opens
                // RentManagerActivity.
                case HttpTradeConstant.RENT_HAS_OPENED://开通自行车
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    sp.setRentStatus("00");
                    DialogsHelper.showEnsureTipDialog(getActivity(), "自行车已开通");
                    break;
                case 17:// 查询用户信息
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    // Unlike the RentOpenActivity starts in the dialogs below, this one passes the
                    // card number and type from the reply as extras.
                    CardInfo cardInfo = (CardInfo) msg.obj;
                    Intent activeIntent = new Intent();

                    activeIntent.setClass(activity, RentOpenActivity.class);
                    activeIntent.putExtra("cardNo", cardInfo.getCardNo());
                    activeIntent.putExtra("cardType", cardInfo.getCardType());
                    startActivity(activeIntent);
                    break;

            }
        }
    };

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Runs for every fix while mLocClient is running. Each fix refreshes the static
         * myLongitude/myLatitude and userLat, which the search paths and the locate button read
         * later.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Accuracy comes from the fix radius. Direction is a constant 100, not a sensor
            // reading.
            MyLocationData locData = new MyLocationData.Builder().accuracy(
                    location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            myLongitude = location.getLongitude();
            myLatitude = location.getLatitude();
            MapStatus.Builder builder = new MapStatus.Builder();
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            userLat = ll;
            // Only the first fix, and only while no search is pending, queries stations and moves
            // the map to the user at zoom 18. Later fixes, one per second, only update the
            // location dot and start no map move.
            if (isFirstLoc && !isSearch) {
                LogUtil.e(TAG, "定位后请求站点列表");
                DecimalFormat df = new DecimalFormat("###0.0#####");
                isSearch = false;
                manager.queryStationList(sp.getUsername(), df.format(myLongitude), df.format(myLatitude), "", df.format(myLongitude), df.format(myLatitude));
                builder.target(ll);
                isFirstLoc = false;
                builder.zoom(18);
                // This animation ends in the map-move callback. Because isSearch is false there, a
                // second query runs around the new map centre.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
            }

        }

    }


    @Override
    public void onStart() {
        super.onStart();
        sp.getGreenAccountStatus();
        LogUtil.e(TAG, "onStart");

    }

    @OnClick({R.id.ib_collection, R.id.manageTxt, R.id.ib_collection, R.id.numTxt, R.id.manual_locate_ib})
    public void onClick(View view) {

        // A user who is not logged in (ISLOGIN != 2) is sent to LoginActivity: directly from the
        // collection button, and through a confirm dialog from the manage button.
        switch (view.getId()) {
            case R.id.ib_collection:
                if (SqApplication.ISLOGIN != 2) {
                    Intent intent_login = new Intent(activity, LoginActivity.class);
                    startActivity(intent_login);
                } else {
                    Intent intent = new Intent(activity, LocationCollectionActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.manageTxt:
                // Checks run in this order. First, login. Next, stored rent status "00" opens
                // RentManagerActivity and "02" shows the refund dialog (type 3). For any other
                // status, identity status "00" or "02" leads to real-name registration, and a
                // green account status other than "00" leads to GreenAccountActivity. Only when
                // all of these pass does the open-bike dialog (type 0) appear.
                if (SqApplication.ISLOGIN != 2) {
                    CommomDialog2 commomDialog = new CommomDialog2(getActivity(), R.style.alertStyle, "您还未登录", new CommomDialog2.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent_login);
                                }
                            }
                    );

                    commomDialog.setTitle("请登录");
                    // show() runs before the button labels are set, so the labels are changed on
                    // the dialog already on screen.
                    commomDialog.show();
                    commomDialog.setRightButton("去登录");
                    commomDialog.setLeftButton("取消");
                } else {
                    LogUtil.e("BikeRentStatus", "" + rentStatus);
                    if (sp.getRentStatus().equals("00")) {
                        Intent toManageIntent = new Intent();
                        toManageIntent.setClass(activity, RentManagerActivity.class);
                        startActivity(toManageIntent);
                    } else if (sp.getRentStatus().equals("02")) {
                        showActiveDialog(3);
                    } else {//未开通
                        if (sp.getIdentityStatus().equals("00") || sp.getIdentityStatus().equals("02")) {//如果没实名或正在审核
                            CommomDialog2 commomDialog = new CommomDialog2(getActivity(), R.style.alertStyle, "您还未实名登记", new CommomDialog2.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            dialog.dismiss();
                                            Intent toActiveIntent = new Intent();
                                            // These dialogs clear the user action, whereas dialog
                                            // types 1 and 2 set it to "rentbike" before opening
                                            // the same screens.
                                            sp.setUserAction("");
                                            toActiveIntent.setClass(getActivity(), RealNameRegisterActivity.class);
                                            startActivity(toActiveIntent);
                                        }
                                    }
                            );
                            commomDialog.setTitle("请实名登记");
                            commomDialog.show();

                            commomDialog.setRightButton("去实名登记");
                            commomDialog.setLeftButton("取消");

                        } else if (!"00".equals(sp.getGreenAccountStatus())) {//绿色账户未激活
                            CommomDialog2 commomDialog = new CommomDialog2(getActivity(), R.style.alertStyle, "您未激活绿色账户", new CommomDialog2.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            dialog.dismiss();
                                            Intent toActiveIntent = new Intent();
                                            sp.setUserAction("");
                                            toActiveIntent.setClass(getActivity(), GreenAccountActivity.class);
                                            startActivity(toActiveIntent);
                                        }
                                    }
                            );
                            commomDialog.setTitle("激活绿色账户");
                            commomDialog.show();

                            commomDialog.setRightButton("去激活");
                            commomDialog.setLeftButton("取消");

                        } else {
                            showActiveDialog(0);
                        }


                    }
                }
                break;
            case R.id.manual_locate_ib:// 手动定位
                // Asks for a fresh fix, but the lines below move the map at once to the previously
                // stored userLat, not to the fix being requested.
                mLocClient.requestLocation();
                centerLat = mBaiduMap.getMapStatus().target;// 获取当前中心点
                // 声明地图更新对象
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(userLat);
                // 更新地图
                mBaiduMap.animateMapStatus(u);
                // Applies the same update immediately after starting the animation to it.
                mBaiduMap.setMapStatus(u);
                break;
            case R.id.numTxt://查询
                // Works like the keyboard search, except that cansearch is not checked and the
                // keyboard is not hidden.
                String netLocation = searchEdt.getText().toString().trim();
                if (netLocation.isEmpty()) {
                    DialogsHelper.showEnsureTipDialog(getActivity(), "请输入搜索内容");
                    DecimalFormat df = new DecimalFormat("###0.0#####");
                    manager.queryStationList(sp.getUsername(), df.format(myLongitude), df.format(myLatitude), "", df.format(myLongitude), df.format(myLatitude));
                } else {
                    DecimalFormat df = new DecimalFormat("###0.0#####");
                    isSearch = true;
                    manager.queryStationList(sp.getUsername(), df.format(myLongitude), df.format(myLatitude), netLocation, df.format(myLongitude), df.format(myLatitude));
                }
                break;
        }
    }

    /**
     * 提示激活
     */
    private void showActiveDialog(int type) {
        // The type selects the texts and the target screen. 0 opens RentOpenActivity, 1 opens
        // GreenAccountActivity, 2 opens RealNameRegisterActivity, 3 opens RentRefundActivity and 4
        // opens GreenAccountActiveActivity. Any other value still shows the dialog, with the
        // layout's default texts and no click listeners.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final AlertDialog dialog = builder.create();
        // show() runs before getWindow().setContentView so the dialog window exists when its
        // content is replaced by the custom layout.
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.activedialog, null);
        window.setContentView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        if (type == 0) {
            tv_title.setText("开通自行车");
            contentTv.setText("您的自行车功能未开通，请先开通自行车");
            registerTv.setText("去开通");
            cancelTv.setText("取消");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent activeIntent = new Intent();
                    activeIntent.setClass(activity, RentOpenActivity.class);
                    startActivity(activeIntent);
                }
            });
        } else if (type == 1) {
            tv_title.setText("提示");
            contentTv.setText("开通自行车需先激活绿色账户");
            registerTv.setText("去开通");
            cancelTv.setText("取消");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent toActiveIntent = new Intent();
                    sp.setUserAction("rentbike");
                    toActiveIntent.setClass(activity, GreenAccountActivity.class);
                    startActivity(toActiveIntent);
                }
            });
        } else if (type == 2) {
            tv_title.setText("提示");
            contentTv.setText("开通自行车需先进行实名登记");
            registerTv.setText("去实名登记");
            cancelTv.setText("取消");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent toActiveIntent = new Intent();
                    sp.setUserAction("rentbike");
                    toActiveIntent.setClass(activity, RealNameRegisterActivity.class);
                    startActivity(toActiveIntent);
                }
            });
        } else if (type == 3) {
            tv_title.setText("提示");
            contentTv.setText("上次关闭应用前有未退款信用金");
            registerTv.setText("去退款");
            cancelTv.setText("取消");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent toRefundIntent = new Intent();
                    toRefundIntent.setClass(activity, RentRefundActivity.class);
                    startActivity(toRefundIntent);
                }
            });
        } else if (type == 4) {
            tv_title.setText("提示");
            contentTv.setText("你的绿色账户余额不足5元，请充值后再来租车");
            registerTv.setText("去充值");
            cancelTv.setText("取消");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent toGreenIntent = new Intent();
                    toGreenIntent.setClass(activity, GreenAccountActiveActivity.class);
                    startActivity(toGreenIntent);

                }
            });
        }
    }

    private void showOpenDialog() {
        // Loads the agreement page from RequestConst.getURL() into a WebView. Confirming opens
        // RentOpenActivity when the green account status is "00", and otherwise shows dialog type
        // 1.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final AlertDialog dialog = builder.create();
        dialog.show();
        View view = LayoutInflater.from(activity).inflate(R.layout.opendialog, null);
        Window window = dialog.getWindow();
        window.setContentView(view);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.loadUrl(RequestConst.getURL() + "/upload/news/static/rent.html");
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("自行车开通协议");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (!sp.getGreenAccountStatus().equals("00")) {
                    showActiveDialog(1);
                } else {
                    Intent activeIntent = new Intent();
                    activeIntent.setClass(activity, RentOpenActivity.class);
                    startActivity(activeIntent);
                }
            }
        });
    }
/**
 * 账户注销期间的提示框
 */
    public void xiaohuing(){
        // Both buttons only dismiss the dialog, and setCancelable(false) means no other action
        // closes it.
        ensureDialog = new EnsureDialog(getActivity()).builder();
        ensureDialog.setPositiveButton("确定", Color.parseColor("#FF6467")
                , new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ensureDialog.dismiss();
                    }
                });
        ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ensureDialog.dismiss();
                    }
                });

        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitle("提示", Color.parseColor("#343434"))
                .setSubTitle("对不起，账户注销期间无法使用该功能", Color.parseColor("#343434"))
                .setCancelable(false).show();
    }
    @Override
    public void onResume() {
        // Resets isDestroy and fetches tdi again for the current username, so a login made while
        // the fragment was paused is reflected here.
        super.onResume();
        isDestroy = false;
        // The MapView's onResume, onPause and onDestroy are forwarded from the matching fragment
        // lifecycle calls.
        mMapView.onResume();
        LogUtil.e(TAG, "onResume");
        if (SqApplication.ISLOGIN == 2) {
            tdi = TstDaoImp.getInstance(activity, sp.getUsername());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause");
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The order matters. isDestroy is set first so pending list replies are dropped, and
        // location updates stop before the map is destroyed. Nulling mMapView makes
        // MyLocationListener ignore any late fixes.
        super.onDestroyView();
        isDestroy = true;
        LogUtil.e(TAG, "onDestroyView");
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    /**
     * Cancels and nulls timerTask and timer when they are set; calling it again does nothing.
     */
    private void stopTimerTask() {
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }
}
