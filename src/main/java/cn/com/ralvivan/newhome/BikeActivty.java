/*
 * Shows a map of bike stations around the user and a list of the nearest ones, and routes the user
 * to the rent management, opening, refund, real-name, green-account and top-up screens. The first
 * location fix, map drags and text searches all call queryStationList. Replies arrive as messages
 * on mHandler, which redraws up to 26 lettered markers, refreshes the list and, for logged-in
 * users, may query the green-account balance. Tapping a list item asks for station detail, and the
 * station screen opens when that reply arrives. The flags isFirstLoc, isSearch and isDestroy are
 * shared by the listeners and the handler to decide when to query, when to move the camera and
 * when to drop late replies.
 */
package cn.com.ralvivan.newhome;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.db.TstDaoImp;
import cn.com.ralvivan.base.ui.BaseActivity;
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
 * Acts as the item-click listener of its own station list, so onItemClick receives the row
 * position that is later matched against the stations field.
 */
public class BikeActivty extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String           TAG                 = "BikeFragment";
    @BindView(R.id.idnumEdt)
    EditText                              searchEdt;
    @BindView(R.id.manageTxt)
    TextView                              manageTxt;
    @BindView(R.id.numTxt)
    ImageView                             numTxt;
    @BindView(R.id.nearbyLv)
    ListView                              nearbyLv;
    @BindView(R.id.manual_locate_ib)
    ImageButton                           locationIb;
    @BindView(R.id.ib_collection)
    ImageView                             ibCollection;
    @BindView(R.id.versionLay)
    AutoRelativeLayout versionLay;
    /**
     * Holds this same instance, so anonymous listeners and the handler can reach the activity
     * without qualifying this.
     */
    private BikeActivty activity;
    private RentHttpManager             manager;
    private UserSp sp;
    private BaiduMap                      mBaiduMap;
    private MapView                       mMapView;
    /**
     * Cleared by the first location fix after it queries and recenters.
     */
    public boolean                        isFirstLoc          = true;
    /**
     * Read by case 51, and cleared once the low-balance dialog is shown, so that dialog appears at
     * most once.
     */
    private boolean                       isFirstGaInfo       = true;
    private ProgressDialog                progressDialog;
    /**
     * Filled from the adapter after each station reply; onItemClick and the station-detail reply
     * both index it by row position, so it must match the rows currently shown.
     */
    private ArrayList<StationShow> stations;
    LocationClient                        mLocClient;
    public MyLocationListener             myLocationListener;
    BitmapDescriptor                      mCurrentMarker;
    /**
     * Static and written by every location fix; all station queries send these as the user's own
     * position, and they stay 0.0 until the first fix arrives.
     */
    public static double myLongitude;
    public static double myLatitude;
    /**
     * Last fix as a LatLng, used by the manual locate button to move the camera back to the user.
     */
    private LatLng                        userLat;
    /**
     * Map centre used for drag queries and for the centre overlay; first the fixed start
     * coordinate, then whatever the map reports after each drag.
     */
    private LatLng                        centerLat;
    /**
     * Only assigned while SqApplication.ISLOGIN is 2, in onCreate and onResume; the station
     * handler touches it only under the same check.
     */
    private TstDaoImp                     tdi;
    /**
     * Marker icons indexed by station position, 26 entries, so the station loop stops at index 26
     * to stay inside this array.
     */
    private int[]                         overLay             = { R.drawable.icon_marka, R.drawable.icon_markb, R.drawable.icon_markc, R.drawable.icon_markd, R.drawable.icon_marke,
            R.drawable.icon_markf, R.drawable.icon_markg, R.drawable.icon_markh,
            R.drawable.icon_marki, R.drawable.icon_markj, R.drawable.icon_markk, R.drawable.icon_markl, R.drawable.icon_markm,
            R.drawable.icon_markn, R.drawable.icon_marko, R.drawable.icon_markp, R.drawable.icon_markq, R.drawable.icon_markr,
            R.drawable.icon_marks, R.drawable.icon_markt, R.drawable.icon_marku, R.drawable.icon_markv, R.drawable.icon_markw,
            R.drawable.icon_markx, R.drawable.icon_marky, R.drawable.icon_markz };
    /**
     * Set by a text search so that the camera move to the first result is not treated as a drag;
     * the drag listener resets it after that move finishes.
     */
    private boolean                       isSearch            = false;
    /**
     * Set in onDestroy and cleared in onResume; the station-list handler checks it so a reply
     * arriving after destruction does not touch the map or list.
     */
    private boolean                       isDestroy           = false;
    /**
     * When true, the keyboard search action sends no query for a non-empty keyword; the numTxt
     * button does not check it.
     */
    private boolean                       cansearch           = false;
    private String rentStatus;
    private EnsureDialog ensureDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bikefragment);
        ButterKnife.bind(this);
        activity = this;
        sp = new UserSp(activity);
        rentStatus = sp.getRentStatus();
        myLocationListener = new MyLocationListener();
        manager = new RentHttpManager(activity, mHandler);
        // The local store is keyed by username, so it is only opened for a logged-in user.
        if (SqApplication.ISLOGIN == 2) {
            tdi = TstDaoImp.getInstance(activity, sp.getUsername());
        }
        nearbyLv.setOnItemClickListener(this);
        // Handles only the keyboard search action and returns true for it so the editor treats the
        // event as consumed; other actions fall through with false.
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 去掉键盘
                    InputMethodManager imm = (InputMethodManager) searchEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String netLocation = searchEdt.getText().toString().trim();
                    // An empty keyword still queries, with an empty search term around the user's
                    // own position, after telling the user to enter something.
                    if (netLocation.isEmpty()) {
                        activity.showResult("请输入搜索内容");
                        // Prints one or more integer digits and one to six decimals, e.g.
                        // 121.5609174 becomes "121.560917" and 121.5 becomes "121.5".
                        DecimalFormat df = new DecimalFormat("###0.0#####");
                        manager.queryStationList(sp.getUsername(), df.format(myLongitude), df.format(myLatitude), "", df.format(myLongitude),
                                df.format(myLatitude));
                    } else {
                        DecimalFormat df = new DecimalFormat("###0.0#####");
                        // Marks the coming reply as a search result, so the handler moves the
                        // camera to the first station and the drag listener skips the re-query
                        // that this move would cause.
                        isSearch = true;
                        if (!cansearch) {
                            manager.queryStationList(sp.getUsername(), df.format(myLongitude), df.format(myLatitude), netLocation, df.format(myLongitude),
                                    df.format(myLatitude));
                        }
                    }
                    flag = true;
                }
                return flag;
            }
        });
        mMapView = (MapView)findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // Starts the camera on a fixed coordinate at zoom 18 until the first location fix moves
        // it.
        centerLat = new LatLng(Double.parseDouble("29.840646"), Double.parseDouble("121.560917"));
        MapStatus mMapStatus = new MapStatus.Builder().target(centerLat).zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // 定位图层显示方式
        com.baidu.mapapi.map.MyLocationConfiguration.LocationMode mCurrentMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;
        mCurrentMarker = null;
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.destination);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, false, mCurrentMarker));
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(activity);
        mLocClient.registerLocationListener(myLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms; only the first one queries stations, later ones just move
        // the location dot.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        LogUtil.e(TAG, "onCreateView");
        // Reads the centre back from the map so centerLat reflects the status actually applied.
        centerLat = mBaiduMap.getMapStatus().target;
        addCenterMarkOverlay(centerLat);
        setDragListener();
        // A bike status of "00" sends the user straight on to the rent management screen on top of
        // this map.
        if("00".equals(SqApplication.bikeStatus)){
            Intent intent = new Intent(this, RentManagerActivity.class);
            startActivity(intent);
        }
    }



    /**
     * Re-queries stations around the new map centre when the user finishes a drag or zoom, while
     * still passing the user's own position as the last two arguments.
     */
    private void setDragListener() {
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() { // 地图状态改变相关监听：拖拽、缩放

            @Override
            public void onMapStatusChangeStart(MapStatus arg0) { // 地图状态开始改变时，调用此方法
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) { // 地图状态变化中，调用此方法

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) { // 地图状态改变结束后，调用此方法
                LogUtil.e(TAG, "拖拽请求站点列表");
                // After a search reply moves the camera, isSearch is still true, so this move is
                // skipped once and the flag is cleared below.
                if (!isSearch) {
                    centerLat = mBaiduMap.getMapStatus().target;
                    addCenterMarkOverlay(centerLat);
                    DecimalFormat df = new DecimalFormat("###0.0#####");
                    manager.queryStationList(sp.getUsername(), df.format(centerLat.longitude), df.format(centerLat.latitude), "", df.format(myLongitude),
                            df.format(myLatitude));
                }
                isSearch = false;
            }
        });
    }

    private void addCenterMarkOverlay(LatLng point) {
    }

    @OnClick(R.id.ib_collection)
    public void onClick() {
    }

    @OnClick({ R.id.backBtn, R.id.ib_collection, R.id.manual_locate_ib, R.id.manageTxt, R.id.numTxt })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.ib_collection:
                // Only a login state of 2 counts as logged in here and in the other checks of this
                // class.
                if (SqApplication.ISLOGIN != 2) {
                    Intent intent_login = new Intent(activity, LoginActivity.class);
                    startActivity(intent_login);
                } else {
                    Intent intent = new Intent(activity, LocationCollectionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.manual_locate_ib:
                // Asks for a fresh fix but recenters at once on the last known userLat, not on the
                // fix requested here.
                mLocClient.requestLocation();
                centerLat = mBaiduMap.getMapStatus().target;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(userLat);
                mBaiduMap.animateMapStatus(u);
                mBaiduMap.setMapStatus(u);
                break;
            case R.id.manageTxt:
                // Checks in order: login, rent status "00" opens management, "02" offers the
                // refund dialog, identity status "00" or "02" asks for real-name registration,
                // green account not "00" asks for activation, and anything left gets the open-bike
                // dialog.
                if (SqApplication.ISLOGIN != 2) {
                    CommomDialog2 commomDialog = new CommomDialog2(BikeActivty.this, R.style.alertStyle, "您还未登录", new CommomDialog2.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            Intent intent_login = new Intent(BikeActivty.this, LoginActivity.class);
                            startActivity(intent_login);
                        }
                    });
                    commomDialog.setTitle("请登录");
                    commomDialog.show();
                    commomDialog.setRightButton("去登录");
                    commomDialog.setLeftButton("取消");
                } else {
                    LogUtil.e("BikeRentStatus", "" + rentStatus);
                    // Reads the rent status from sp again rather than the rentStatus field taken
                    // in onCreate, so changes made on other screens count here.
                    if (sp.getRentStatus().equals("00")) {
                        Intent toManageIntent = new Intent();
                        toManageIntent.setClass(activity, RentManagerActivity.class);
                        startActivity(toManageIntent);
                    } else if (sp.getRentStatus().equals("02")) {
                        showActiveDialog(3);

                    } else {
                        if (sp.getIdentityStatus().equals("00") || sp.getIdentityStatus().equals("02")) {
                            CommomDialog2 commomDialog = new CommomDialog2(BikeActivty.this, R.style.alertStyle, "您还未实名登记", new CommomDialog2
                                    .OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    Intent toActiveIntent = new Intent();
                                    // Stores an empty user action before leaving, unlike dialogs 1
                                    // and 2, which store "rentbike".
                                    sp.setUserAction("");
                                    toActiveIntent.setClass(BikeActivty.this, RealNameRegisterActivity.class);
                                    startActivity(toActiveIntent);
                                }
                            });
                            commomDialog.setTitle("请实名登记");
                            commomDialog.show();
                            commomDialog.setRightButton("去实名登记");
                            commomDialog.setLeftButton("取消");
                        }else if(!"00".equals(sp.getGreenAccountStatus())){
                                CommomDialog2 commomDialog = new CommomDialog2(BikeActivty.this, R.style.alertStyle, "您未激活绿色账户", new CommomDialog2
                                        .OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                        Intent toActiveIntent = new Intent();
                                        sp.setUserAction("");
                                        toActiveIntent.setClass(BikeActivty.this, GreenAccountActivity.class);
                                        startActivity(toActiveIntent);
                                    }
                                });
                                commomDialog.setTitle("激活绿色账户");
                                commomDialog.show();
                                commomDialog.setRightButton("去激活");
                                commomDialog.setLeftButton("取消");
                        }
                        else {
                            showActiveDialog(0);
                        }
                    }
                }
                break;
            case R.id.numTxt:
                // Same query logic as the keyboard search action, except that cansearch is not
                // checked, so a non-empty keyword always queries.
                String netLocation = searchEdt.getText().toString().trim();
                if (netLocation.isEmpty()) {
                    activity.showResult("请输入搜索内容");
                    DecimalFormat df = new DecimalFormat("###0.0#####");
                    manager.queryStationList(sp.getUsername(), df.format(myLongitude), df.format(myLatitude), "", df.format(myLongitude), df.format(myLatitude));
                } else {
                    DecimalFormat df = new DecimalFormat("###0.0#####");
                    isSearch = true;
                    manager.queryStationList(sp.getUsername(), df.format(myLongitude), df.format(myLatitude), netLocation, df.format(myLongitude),
                            df.format(myLatitude));
                }
                break;
        }

    }

    /**
     * Builds one of five prompts from a shared layout: 0 open bike, 1 activate green account, 2
     * real-name registration, 3 refund outstanding credit, 4 top up a balance under 5; any other
     * value shows the layout's own texts with no listeners.
     */
    private void showActiveDialog(final int i) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before the custom layout is set on its window, because an
        // AlertDialog installs its own content when first shown and would replace a view set
        // earlier.
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.activedialog, null);
        window.setContentView(view);
        TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
        TextView cancelTv = (TextView)view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView)view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView)view.findViewById(R.id.contentTv);
        if (i == 0) {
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
        } else if (i == 1) {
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
                    // Records "rentbike" as the user action before opening the green account
                    // screen, so that screen can tell the request came from bike renting.
                    sp.setUserAction("rentbike");
                    toActiveIntent.setClass(activity, GreenAccountActivity.class);
                    startActivity(toActiveIntent);
                }
            });

        } else if (i == 2) {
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

        } else if (i == 3) {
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

        }else if (i == 4) {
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

    /**
     * Shows the bike agreement page in a WebView; agreeing goes to green-account activation first
     * when its status is not "00", otherwise straight to the open-bike screen.
     */
    private void showOpenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final AlertDialog dialog = builder.create();
        dialog.show();
        View view = LayoutInflater.from(activity).inflate(R.layout.opendialog, null);
        final Window window = dialog.getWindow();
        window.setContentView(view);
        WebView webView = (WebView)view.findViewById(R.id.webView);
        // The page address is built from the shared request base URL plus a fixed path.
        webView.loadUrl(RequestConst.getURL() + "/upload/news/static/rent.html");
        TextView cancelTv = (TextView)view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView)view.findViewById(R.id.registerTxt);
        TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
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

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        StationInfoQueryBean queryBean = new StationInfoQueryBean();
        queryBean.setPhonenum(sp.getUsername());
        queryBean.setLocationCode(stations.get(position).getStationCode());
        manager.queryStationInfo(queryBean, position);

        // Creates the spinner only once and reuses it; it cannot be cancelled, so it stays until
        // one of the reply cases in mHandler dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage("正在处理...");
            progressDialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        sp.getGreenAccountStatus();

        LogUtil.e(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        isDestroy = false;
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
        isDestroy = true;
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause");
        mMapView.onPause();
    }

    /**
     * Receives fixes from the location client, updates the location dot and the shared position
     * fields, and starts the first station query.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Direction is fixed at 100, and accuracy comes from the fix radius, which sets the
            // size of the accuracy circle drawn.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            myLongitude = location.getLongitude();
            myLatitude = location.getLatitude();
            MapStatus.Builder builder = new MapStatus.Builder();
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            userLat = ll;
            // Only the first fix, and only when no text search is pending, queries stations and
            // zooms to the user. Later fixes only update the location dot, so they start no map
            // move.
            if (isFirstLoc && !isSearch) {
                LogUtil.e(TAG, "定位后请求站点列表");
                DecimalFormat df = new DecimalFormat("###0.0#####");
                isSearch = false;
                manager.queryStationList(sp.getUsername(), df.format(myLongitude), df.format(myLatitude), "", df.format(myLongitude), df.format(myLatitude));
                builder.target(ll);
                isFirstLoc = false;
                builder.zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int what = msg.what;
            switch (what) {
                case HttpTradeConstant.QUERYSTATIONLIST:
                    if (!isDestroy) {
                        // Any running timer is cancelled as soon as a station list arrives.
                        stopTimerTask();
                        ArrayList<StationShow> stationList_show = new ArrayList<>();
                        ArrayList<Station> stationList = (ArrayList<Station>)msg.obj;
                        // An empty list only hides the list view; markers from the previous reply
                        // stay on the map.
                        if (stationList.size() <= 0) {
                            nearbyLv.setVisibility(View.GONE);
                        } else {
                            // Rent status "01" or a guest clears isFirstLoc; otherwise a balance
                            // query is sent, whose reply goes to GA_INFO_QUERY below.
                            if(sp.getRentStatus().equals("01")|| SqApplication.ISLOGIN!= 2){
                                isFirstLoc = false;

                            }else{
                                manager.queryGaInfo(sp.getUsername());
                            }
                            OverlayOptions option;
                            List<OverlayOptions> options = new ArrayList<OverlayOptions>();
                            for (int i = 0; i < stationList.size(); i++) {
                                // The return below leaves the map and the list untouched for this
                                // reply. Stations past the 26th are skipped.
                                if (!isDestroy) {
                                    if (i < 26) {
                                        if (SqApplication.ISLOGIN == 2) {
                                            // Logged-in users get a separate list of the stations
                                            // the local store knows, each keeping its index i so
                                            // it matches the letter of its marker.
                                            if (tdi.whetherExsist(stationList.get(i), sp.getUsername())) {
                                                StationShow show = new StationShow(stationList.get(i));
                                                show.setIndex(i);
                                                stationList_show.add(show);
                                            }
                                        }
                                        Station station = stationList.get(i);
                                        // Station coordinates are strings parsed here; the marker
                                        // letter is the station's position, so station 0 is A and
                                        // station 25 is Z.
                                        LatLng point = new LatLng(Double.parseDouble(station.getLatitude()), Double.parseDouble(station.getLongitude()));
                                        option = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(overLay[i]));
                                        options.add(option);
                                    } else {
                                        break;
                                    }
                                } else {
                                    return;
                                }

                            }
                            // Clears every overlay before adding the new markers so that markers
                            // from an earlier reply do not pile up.
                            mBaiduMap.clear();
                            addCenterMarkOverlay(centerLat);
                            mBaiduMap.addOverlays(options);

                            // The adapter gets both the full list and the filtered list; stations
                            // is then taken from the adapter so row positions in onItemClick line
                            // up with what it displays.
                            BikeStationListAdapter mAdapter = new BikeStationListAdapter(stationList, activity, stationList_show);
                            if (nearbyLv != null) {
                                nearbyLv.setAdapter(mAdapter);
                                nearbyLv.setVisibility(View.VISIBLE);
                                stations = mAdapter.getSiteListShow();
                            }

                                // Only a search reply moves the camera, centring on the first
                                // station; this camera move is the one the drag listener skips.
                                if (stationList.size() > 0 && isSearch) {
                                    MapStatus.Builder builder = new MapStatus.Builder();
                                    LatLng ll = new LatLng(Double.parseDouble(stationList.get(0).getLatitude()), Double.parseDouble(stationList.get(0)
                                            .getLongitude()));
                                    builder.target(ll);
                                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                                }
                        }
                    }
                    break;
                // Card info reply: opens the open-bike screen with the card number and type as
                // extras.
                case 17:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    CardInfo cardInfo = (CardInfo)msg.obj;
                    Intent activeIntent = new Intent();
                    activeIntent.setClass(activity, RentOpenActivity.class);
                    activeIntent.putExtra("cardNo", cardInfo.getCardNo());
                    activeIntent.putExtra("cardType", cardInfo.getCardType());
                    startActivity(activeIntent);
                    break;
                case HttpTradeConstant.RENT_HAS_OPENED:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Records rent status "00" locally, which the manageTxt button later reads to
                    // go straight to management.
                    sp.setRentStatus("00");
                    activity.showResult("自行车已开通");
                    break;
                case HttpTradeConstant.MSG_SERVER_ERROR:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Concatenating with an empty string turns a null message object into the text
                    // "null" instead of throwing.
                    final String errMsg = msg.obj + "";
                    activity.showResult(errMsg);
                    break;
                case HttpTradeConstant.QUERYSTATIONDETAIL:
                    Station stationBean = (Station)msg.obj;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The position set by onItemClick comes back with the detail, and the distance
                    // is copied from that row because the detail reply is shown with the row's
                    // value.
                    int position = stationBean.getPosition();
                    stationBean.setDistance(stations.get(position).getDistance());
                    Intent intent = new Intent();
                    intent.setClass(activity, RentStationActivity.class);
                    // Passes the bike list and its size separately, plus the tapped row's
                    // StationShow as the station info.
                    intent.putExtra("size", stationBean.getList().size());
                    intent.putParcelableArrayListExtra("list", stationBean.getList());
                    intent.putExtra("stationinfo", stations.get(position));
                    startActivity(intent);
                    break;
                case RequestConstant.GA_INFO_QUERY:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    GaInfoBean bean = (GaInfoBean) msg.obj;
                    // The balance check only runs while isFirstGaInfo is still true. A balance below
                    // 5 shows dialog 4 and clears the flag. Otherwise the one-time hint is shown,
                    // and sp records that it has been shown.
                    if (!StringUtils2.isNull(bean.getAmt())) {
                        Float balance = Float.parseFloat(bean.getAmt());
                        if (isFirstGaInfo) {
                            if (balance < 5) {

                                showActiveDialog(4);

                                isFirstGaInfo = false;
                                // Leaves the switch at once, so the hint is not shown in the same
                                // reply as the low-balance dialog.
                                break;
                            }else if(sp.isFirstBikeMap()){
                                activity.showResult("如要租车，请选择站点");
                                sp.setIsFirstBikeMap(false);
                            }

                        }
                    }
                    break;
            }
        }
    };

    /**
     * Shows a non-cancelable confirm dialog saying the feature is unavailable while the account is
     * being cancelled; both buttons only dismiss it and the cancel control is hidden.
     */
    public void xiaohuing() {
        ensureDialog = new EnsureDialog(this).builder();
        ensureDialog.setPositiveButton("确定", Color.parseColor("#FF6467"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitle("提示", Color.parseColor("#343434")).setSubTitle("对不起，账户注销期间无法使用该功能", Color.parseColor("#343434")).setCancelable(false).show();
    }


    /**
     * Timer and task cancelled together in stopTimerTask.
     */
    private Timer     timer;
    private TimerTask timerTask;

    /**
     * 停止定时器
     */
    private void stopTimerTask() {
        // Each part is cancelled and nulled on its own, so this can be called repeatedly, or with
        // nothing scheduled, without error.
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
