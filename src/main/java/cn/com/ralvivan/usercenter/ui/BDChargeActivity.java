/*
 * Runs the card top-up screen. The user enters or picks a card number and chooses one of three
 * amounts; after local checks, the activity requests a fee list and hands the result to the
 * payment screen. Replies from the two HTTP managers arrive as messages on mHandler, and msg.what
 * selects the state to update, so most features are split between a request (in onCreate, onResume
 * or onClick) and a case in handleMessage. A Baidu map with live location shows nearby service
 * sites, and moving the map fetches them again unless a list tap or a search moved it.
 * ButterKnife.bind must run before any view field is touched.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.entity.MenuPopwindowBean;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.entity.ServiceSiteShow;
import cn.com.ralvivan.base.ui.BDNetLocationQueryActivity;
import cn.com.ralvivan.base.ui.BDServiceStationListActivity;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.InfoDetailActivity;
import cn.com.ralvivan.base.ui.NetStationDetailActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.adapter.NetStationListAdapter;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.utils.Toast;
import cn.com.ralvivan.nfc_recharge.db.DbHelper;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.rent.entity.NavigationBean;
import cn.com.ralvivan.rent.ui.RoutePlanActivity;
import cn.com.ralvivan.usercenter.bean.BDUsedBean;
import cn.com.ralvivan.usercenter.bean.BindCardInfo;
import cn.com.ralvivan.usercenter.bean.ChargeCardBean;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.bean.PayFeeInfo;
import cn.com.ralvivan.usercenter.bean.RechargeFindsBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.ui.adapter.BDUsedShowAdpter;
import cn.com.ralvivan.usercenter.ui.view.DialogActivity;
import cn.com.ralvivan.usercenter.ui.view.MenuPopWindow;
import cn.com.ralvivan.usercenter.ui.view.MenuPopWindow1;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.IDCard;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mapapi.overlayutil.PoiOverlay;

/**
 * 告别充值
 */
public class BDChargeActivity extends BaseActivity {
    /**
     * Static handle to the most recently created screen. onDestroy clears it only while it still
     * points at the screen being destroyed, so tearing down an older screen does not wipe a newer
     * one.
     */
    public static BDChargeActivity instance;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.tv_bddcx)
    TextView tv_bddcx;
    @BindView(R.id.ed_balance)
    EditText ed_balance;
    @BindView(R.id.titleTxt_right)
    TextView titleTxt_right;
    @BindView(R.id.tv_money_50)
    TextView tvMoney50;
    @BindView(R.id.tv_money_100)
    TextView tvMoney100;
    @BindView(R.id.tv_money_200)
    TextView tvMoney200;
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.tv_bdtip1)
    TextView tv_bdtip1;
    @BindView(R.id.nearbyLv)//首页附近站点列表
            ListView nearbyLv;
    @BindView(R.id.auto)
    AppCompatAutoCompleteTextView auto;
    /**
     * Created in onCreate with poiSearchResultListener attached, and destroyed in onDestroy.
     */
    public PoiSearch poi;
    @BindView(R.id.ll_arrow)
    LinearLayout ll_arrow;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    /* 百度定位*/
    LocationClient mLocClient;
    /**
     * Receives every location fix delivered by mLocClient.
     */
    public MyLocationListener myListener = new MyLocationListener();
    private BaiduMap mBaiduMap;
    private boolean nation;
    /**
     * Last known user position. It is refreshed on every fix and sent with each station request
     * and to the site list screen; both values stay 0.0 until the first fix arrives.
     */
    private double userlon;
    private double userlat;
    private String account_balance;
    private UserHttpManager manager;
    private PublicHttpManager manager1;
    private UserSp sp;
    /**
     * Set once an amount label is tapped, either directly or through performClick in case 112. The
     * recharge button refuses to continue while this is false.
     */
    private boolean ischoose;

    /**
     * True until the first location fix arrives; only that first fix triggers the initial station
     * fetch and the zoom.
     */
    private boolean isFirstLoc = true;
    /**
     * Checked by the station case of mHandler, so a reply that lands after onDestroy does not draw
     * on the torn-down map.
     */
    private boolean isDestroy = false;
    private ServiceSiteDaoImp sdi;
    private DialogActivity progressDialog;
    private Context context;
    private DbHelper dbHelper;
    //地图上的marker
    private int[] overLay = new int[]{R.drawable.icon_marka, R.drawable.icon_markb, R.drawable.icon_markc, R.drawable.icon_markd, R.drawable.icon_marke, R.drawable.icon_markf, R.drawable.icon_markg, R.drawable.icon_markh, R.drawable.icon_marki, R.drawable.icon_markj};
    private ArrayList<ServiceSiteShow> stationList_show;
    private ArrayList<ServiceSiteShow> stations;
    /**
     * The amount text without its unit suffix, taken from the tapped label. It is sent with the
     * charge request and passed to the payment screen.
     */
    private String rechargeMoney = "";
    private Integer payTop = null;
    //覆盖气泡
    private View mapWindowView;
    private InfoWindow mInfoWindow;
    // 当前经纬度
    private LatLng ll_teshu, centerLat;
    /**
     * The last station list received. Taps on the nearby list use their position as a direct index
     * into it.
     */
    private ArrayList<ServiceSite> siteList;
    ArrayAdapter<String> arrayAdapter;
    private ArrayList<BindCardInfo> cardbaglist;
    /**
     * When true, the next station reply recenters the map on its first site, and the following
     * map-settle event skips a refetch. Both onMapStatusChangeFinish and the first fix reset it to
     * false.
     */
    private boolean isSearch = false;
    /**
     * Preset amount taken from the launching intent. initView converts it from cents to whole
     * units, and case 112 matches it against the amount rules.
     */
    String money = "";
    private List<RechargeFindsBean> rechargeFindsBeanList = new ArrayList<>();
    ArrayList<String> cardbaglist1=new ArrayList<>();
    /**
     * 附近站点列表适配器
     */
    private NetStationListAdapter adapter;
    List<MenuPopwindowBean> list_Cardbag=new ArrayList<>();
    private  ArrayList<BDUsedBean> bdUsedBeanArrayList=new ArrayList<>();
    /**
     * Pending charge records from the server. The recharge button rejects a card that already has
     * an entry here with status O.
     */
    private  ArrayList<ChargeCardBean> listAll=new ArrayList<>();
    BDUsedShowAdpter bdUsedShowAdpter;
    MenuPopWindow popWindow3;
    MenuPopWindow1 pw;
    /**
     * Remembers whether the user left the nearby list open, so a new station reply reopens the
     * list only if the user had not collapsed it.
     */
    private boolean isclickarrow=true;
    /**
     * Set by a tap on the nearby list, so that the map-settle event caused by the tap's animation
     * does not trigger a refetch.
     */
    private boolean itemClick = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdcharge_card_operation);
        isDestroy = false;
        // Binding must come before resetView, baidumap, initView and the auto adapter, because all
        // of them read bound views. mHandler is a field initializer, so it already exists when the
        // managers below receive it.
        ButterKnife.bind(this);
        sp = new UserSp(this);
        dbHelper = new DbHelper(context);
        manager = new UserHttpManager(this, mHandler);
        manager1 = new PublicHttpManager(this, mHandler);
        bdUsedShowAdpter =new BDUsedShowAdpter(bdUsedBeanArrayList,this);
        poi = PoiSearch.newInstance();
        poi.setOnGetPoiSearchResultListener(poiSearchResultListener);
        instance = BDChargeActivity.this;
        // Starts two requests whose replies come back through mHandler: a count for this user, and
        // the amount rules with parameter 1.
        manager.WBDnum(sp.getUsername());
        resetView();
        baidumap();
        initView();
        manager.rechargeFinds("1");
        auto.setAdapter(bdUsedShowAdpter);
        // The site lookup helper is created only in logged-in state 2. The station case checks the
        // same state before it calls sdi.
        if (SqApplication.ISLOGIN == 2) {
            sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        isDestroy = false;
        // Resuming reloads data only in logged-in state 2. A non-cancelable spinner blocks input
        // until a reply case dismisses it. The pending charge list and the frequently used cards
        // are requested again, so returning from another screen refreshes both.
        if (SqApplication.ISLOGIN == 2) {
            sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
            // The dialog is created once and reused on later resumes. The non-cancelable flag
            // stops the back key from closing it.
            if (progressDialog == null) {
                progressDialog = new DialogActivity(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("正在处理，请稍等...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else {
                progressDialog.setMessage("正在处理，请稍等...");
                progressDialog.show();
            }
            manager.BDChargeList(sp.getUsername(), "1");
            manager.bdUsedFIND(sp.getUserId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Raised so that a station reply arriving late returns without drawing.
        isDestroy = true;
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling mMapView is what makes MyLocationListener ignore fixes that are delivered after
        // teardown.
        mMapView = null;
        poi.destroy();
        if (instance == this) {
            instance = null;
        }
    }

    private void initView() {
        // cardNum and money are optional extras. When cardNum is present, it is shown grouped in
        // the field and stored unchanged as the tag, which is what later requests read.
        String cardNum=getIntent().getStringExtra("cardNum");
        money=getIntent().getStringExtra("money");
        if(!StringUtils2.isNull(money)){
            // Integer division of a cents value: "5000" becomes "50", and "5050" also becomes
            // "50". An extra that is not numeric throws here.
            money=""+Integer.parseInt(money)/100;
        }
        if(!StringUtils2.isNull(cardNum)){
            StringBuffer buffer = new StringBuffer();
            buffer.append(cardNum.toString());
            int konggeNumberC = 0;
            // Each insertion shifts the later digits one place right, so checking indices 4, 9, 14
            // and 19 produces groups of four. For example, 12345678 becomes 1234 5678, and 20
            // digits become five groups of four.
            for (int i = 0; i< buffer.length(); i++) {
                if (i == 4 || i == 9|| i == 14|| i == 19) { // 在字符串中添加空格
                    buffer.insert(i, ' ');
                    konggeNumberC++;
                }
            }
            auto.setText(buffer.toString());
            auto.setTag(cardNum);
        }
        // Regroups typed text into space-separated blocks of four while keeping the cursor in
        // place. The three callbacks share state: beforeTextChanged records the old length and
        // space count, onTextChanged copies the new text and decides whether to regroup, and
        // afterTextChanged rewrites the field. That rewrite calls setText, which enters this
        // watcher again.
        auto.addTextChangedListener(new TextWatcher() {
            private char[] tempChar;

            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;//记录光标的位置
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;//记录空格数，主要用于underline的光标位置
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());

                // Skips edits that leave the length unchanged, texts of three characters or fewer,
                // and the nested call caused by setText. The nested call finds isChanged already
                // true, clears it and returns, so the nested afterTextChanged does nothing.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            // The space count taken before the edit is compared with the count after regrouping,
            // to tell whether a new separator appeared.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag is set to the text without spaces on every call, before any regrouping.
                // The charge request and the payment screen read the card number from this tag.
                auto.setTag(s.toString().replace(" ", ""));
                if (isChanged) {
                    location = auto.getSelectionEnd();
                    int index = 0;
                    // The index does not advance after a deletion, so runs of consecutive spaces
                    // are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // Same regrouping as in initView. For a buffer of nine digits, spaces land at
                    // 4 and 9, giving 1234 5678 9.
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9|| index == 14|| index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }

                        index++;
                    }

                    // If regrouping added a separator and the cursor sits exactly where it lands,
                    // the cursor moves past the space. For example, typing a fifth digit gives
                    // 12345 with the cursor at 5; the buffer becomes 1234 5, with one space
                    // against zero before, so the cursor moves to 6, after the 5.
                    if (konggeNumberC > konggeNumberB
                            && (location == 5 || location == 10 || location == 15 || location == 20)) {
                        location++;
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();


                    // Clamped so that setSelection never receives an index outside the new text.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    // setText triggers the watcher again. The isChanged check in onTextChanged
                    // stops that nested pass from regrouping a second time.
                    auto.setText(str);
                    auto.setTag(""+str.replace(" ",""));
                    LogUtil.e("auto.tag", str.replace(" ",""));
                    LogUtil.e("auto.tag", auto.getTag()+"");
                    Editable etable = auto.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });

    }

    /**
     * Sets up the map at a fixed starting point with zoom 18 and enables the my-location layer
     * with a custom icon. It then starts location updates with a 1000 ms scan span; the first fix
     * in MyLocationListener takes over the center. The settle listener is registered last, so
     * later camera moves refetch stations.
     */
    public void baidumap() {
        //隐藏缩放控件
        mMapView.showZoomControls(false);
        //获取百度地图对象
        mBaiduMap = mMapView.getMap();
        // Fixed starting center, used until the first fix arrives.
        centerLat = new LatLng(Double.parseDouble("29.840646"), Double.parseDouble("121.560917"));
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder().target(centerLat).zoom(18)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        //-----------location config ------------
        //自定义图标
        BitmapDescriptor mCurrentMarker = null;
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.destination);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, false, mCurrentMarker));
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Reads back the target that was just set, so centerLat holds the starting point until a
        // fix replaces it.
        centerLat = mBaiduMap.getMapStatus().target;
        addCenterMarkOverlay(centerLat);
        //改变地图状态的监听
        setDragListener();
    }

    private void addCenterMarkOverlay(LatLng point) {
    }

    private void setDragListener() {
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Runs whenever the map comes to rest. A move caused by a list tap only clears
            // itemClick. Any other move asks for service sites around the new center, together
            // with the user's position, unless a search placed the map there.
            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
               if (itemClick==true) {//列表item的点击
                    itemClick = false;
               } else {
                    //若 isSearch=true 不刷新地图
                   if (!isSearch) {
                       centerLat = mBaiduMap.getMapStatus().target;
                       addCenterMarkOverlay(centerLat);
                       DecimalFormat df = new DecimalFormat("###0.0#####");
                       manager1.getNetStationListNew("FWWDLX", "BDWD", centerLat.latitude, centerLat.longitude, "", userlat, userlon);
                   }
                   // Cleared after every settle that was not caused by a list tap, so a search
                   // suppresses exactly one refetch.
                   isSearch = false;
               }
            }
        });
    }

    /**
     * One handler for all nine clickable views, told apart by ID. The generated binder routes
     * their clicks here.
     */
    @OnClick({R.id.backBtn, R.id.tv_bddcx, R.id.titleTxt_right, R.id.tv_money_50, R.id.tv_money_100, R.id.tv_money_200, R.id.tv_bdtip1,R.id.ll_arrow,R.id.bt_recharge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bt_recharge:
                // The recharge flow checks in this order: non-empty input, card number format, a
                // chosen amount, and no pending record for the card. Only after all four pass is
                // the fee list requested.
                if(StringUtils2.isNull(auto.getText())){
                    android.widget.Toast toast = android.widget.Toast.makeText(getApplicationContext(), "请先输入卡号", android.widget.Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Spaces are stripped so that the length rules below count digits only.
                String cardno=auto.getText().toString().replace(" ","");
                Log.e("BDChargeActivity", "cardNo = " + cardno);
                // Accepted lengths are 8, 16, 19 and 20, and any other length is rejected.
                // Eight-digit numbers pass with no further check.
                if (cardno.length()==8){

                }else if (cardno.length()==16){
                    // A 16-digit number is rejected when it starts with 488.
                    if (cardno.startsWith("488")){
                        showResult("卡号不正确，请确认后输入");
                        return;
                    }
                }else if (cardno.length()==19){
                    // A 19-digit number must not start with 0. Its last digit is also checked: the
                    // value IDCard computes from the first 18 digits must equal the whole entered
                    // number.
                    if ("0".equals(cardno.substring(0,1))){
                        showResult("卡号不正确，请确认后输入");
                        return;
                    }
                    if (!IDCard.CalCardParityBit(cardno.substring(0,18)).equals(cardno)){
                        showResult("卡号不正确，请确认后输入");
                        return;
                    }
                }else if (cardno.length()==20){
                    // A 20-digit number must start with 3150.
                    if (!"3150".equals(cardno.substring(0,4))){
                        showResult("卡号不正确，请确认后输入");
                        return;
                    }
                }else{
                    showResult("卡号不正确，请确认后输入");
                    return;
                }
                if (!ischoose){
                    showResult("请选择充值金额");
                    return;
                }
                // Linear scan over the charge records loaded in case 81. An exact card match with
                // status O blocks a second order for that card.
                for (int eu=0;eu<listAll.size();eu++) {
                    if (cardno.equals(listAll.get(eu).getCardNo())&&"O".equals(listAll.get(eu).getTransStatus())){
                        showResult("此卡已存在补登交易");
                        return;
                    }
                }
                // Requests the fee list with code 01. The next step runs in mHandler when the
                // reply arrives.
                manager.getRechargeFeeList("01");
                break;
            case R.id.ll_arrow:
                // Toggles the nearby list and records the user's choice in isclickarrow, so later
                // station replies respect it.
                if (nearbyLv.getVisibility()==View.VISIBLE){
                    nearbyLv.setVisibility(View.GONE);
                    img_arrow.setImageResource(R.drawable.arrow_bd_up);
                    isclickarrow=false;
                }else{
                    nearbyLv.setVisibility(View.VISIBLE);
                    img_arrow.setImageResource(R.drawable.arrow_bd_down);
                    isclickarrow=true;
                }
                break;
            // Builds a four-entry menu each time the title action is tapped. Positions 0 to 3 in
            // the item handler follow the order in which the beans are added.
            case R.id.titleTxt_right:
                List<MenuPopwindowBean> list = new ArrayList<>();
                MenuPopwindowBean bean = new MenuPopwindowBean();
                bean.popName = "订单查询";
                bean.popIconName = R.drawable.bd_jiaoyi;
                list.add(bean);
                MenuPopwindowBean bean1 = new MenuPopwindowBean();
                bean1.popName = "故障申报";
                bean1.popIconName = R.drawable.bd_shouming;
                list.add(bean1);
                MenuPopwindowBean bean2 = new MenuPopwindowBean();
                bean2.popName = "补登点列表";
                bean2.popIconName = R.drawable.bd_dcx;
                list.add(bean2);
                MenuPopwindowBean bean3 = new MenuPopwindowBean();
                bean3.popName = "常用卡";
                bean3.popIconName = R.drawable.bd_dcx;
                list.add(bean3);
                pw = new MenuPopWindow1(this, list);
                pw.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent BDusedIntent;
                        switch (position) {
                            case 0:
                                Intent intent2 = new Intent(BDChargeActivity.this, ChargeCardListActivity.class);
                                startActivity(intent2);
                                pw.dismiss();
                                break;
                            case 1:
                                Intent webIntent = new Intent(BDChargeActivity.this, InfoDetailActivity.class);
                                webIntent.putExtra("content",RequestConst.getWebURL()+ "/boardRechargeFault/show?userId=" + sp.getUserId());
                                webIntent.putExtra("title","故障申报");
                                startActivity(webIntent);
                                pw.dismiss();
                                break;
                            case 2:
                                Intent intent_list = new Intent(BDChargeActivity.this, BDServiceStationListActivity.class);
                                intent_list.putExtra("iLongitude", String.valueOf(userlon));
                                intent_list.putExtra("iLatitude", String.valueOf(userlat));
                                startActivity(intent_list);
                                pw.dismiss();
                                break;
                            // Unlike the other three entries, choosing this one does not dismiss
                            // the menu.
                            case 3:
                                BDusedIntent = new Intent();
                                BDusedIntent.setClass(BDChargeActivity.this, BDUsedActivity.class);
                                startActivity(BDusedIntent);
                                break;
                        }
                    }
                });
                pw.showPopupWindow(this.findViewById(R.id.titleTxt_right));
                break;
            case R.id.tv_bddcx://补登点查询
                Intent BOLIntent2 = new Intent();
                BOLIntent2.setClass(this, BDNetLocationQueryActivity.class);
                startActivity(BOLIntent2);
                break;
            case R.id.tv_bdtip1://补登充值须知
                Intent intent_tip2 = new Intent();
                intent_tip2.putExtra("title", "补登充值须知");
                intent_tip2.putExtra("content", RequestConst.getURL() + "/upload/news/static/20180125-budeng-operation-manual.html");
                intent_tip2.setClass(this, InfoDetailActivity.class);
                startActivity(intent_tip2);
                break;
            // All three amount labels share one path: reset every style, highlight the tapped
            // label, then read its amount.
            case R.id.tv_money_50:
            case R.id.tv_money_100:
            case R.id.tv_money_200:
                resetView();
                onTextChecked((TextView) v);
                String moneyStr = (String) ((TextView) v).getText();
                // The label must contain the unit character, which case 112 guarantees by
                // appending it. For example, "100元" gives index 3 and rechargeMoney "100". A label
                // without the character makes indexOf return -1, and substring then throws.
                int i = moneyStr.indexOf("元");
                //截取“元”之前的金额
                rechargeMoney = moneyStr.substring(0, i);
                ischoose=true;
                break;
        }
    }

    /**
     * 显示支付密码框
     */
    public void inputPwdDialog() {
        // Shows the payment password dialog. Confirm requires exactly six digits, then shows a
        // spinner and sends the charge request with the user name, the chosen amount, the
        // digits-only card number from the tag, and the password. A one-shot Timer, which cancels
        // itself, opens the keyboard 200 ms after the dialog appears.
        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_back://关闭
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm://确认
                        String payPwd = builder.contentView.getText().toString().trim();
                        // matches tests the whole string, so only exactly six digits pass: 123456
                        // is accepted, while 12345 and 1234567 show the six-digit message.
                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码");
                            return;
                        } else {
                            //验证6位数字
                            if (!payPwd.matches("\\d{6}$")) {
                                showResult("支付密码为6位数字");
                                return;
                            }
                            // A new spinner replaces any earlier one held in progressDialog, and
                            // the next reply case that dismisses dismisses the current one.
                            progressDialog = new DialogActivity(BDChargeActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setMessage("正在处理...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            manager.BDCharge(sp.getUsername(), rechargeMoney, auto.getTag().toString(), payPwd);
                            builder.dialog.dismiss();
                        }
                        break;
                    case R.id.tv_forget_pwd://忘记密码
                        Intent intent = new Intent();
                        intent.setClass(BDChargeActivity.this, ResetPayPwdActivity.class);
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }

        }).show();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);
    }

    /**
     * Receives every reply from both HTTP managers. msg.what picks the case and msg.obj carries
     * the result, so each case casts obj to the type its request produces. The handler is created
     * during construction on the main thread, so all cases run there and may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 17:
                    // Station reply. stationList_show collects the sites the local helper already
                    // knows, markers are drawn for the first sites, and the list adapter is
                    // rebuilt.
                    stationList_show = new ArrayList<ServiceSiteShow>();
                    siteList = (ArrayList<ServiceSite>) msg.obj;
                    if (!isDestroy) {
                        if (siteList.size() > 0) {
                            List<OverlayOptions> options = new ArrayList<>();
                            for (int i = 0; i < siteList.size(); i++) {
                                if (isDestroy) {
                                    return;
                                }
                                // Reaching index 26 leaves handleMessage at once, so for longer
                                // lists the map clearing, the markers and the adapter code after
                                // the loop do not run.
                                if (i >= 26)//最多只显示26个点，超过抛弃
                                    return;
                                // Each known site is wrapped together with its index in siteList.
                                if (SqApplication.ISLOGIN == 2 && sdi.whetherExsist(siteList.get(i))) {
                                    ServiceSiteShow sss = new ServiceSiteShow(siteList.get(i));
                                    sss.setIndex(i);
                                    stationList_show.add(sss);
                                }
                                LogUtil.e("mBaiduMap", "第" + i + "次循环");
                                // Markers are drawn only for as many sites as overLay has icons,
                                // which is ten; later sites still reach the list. Each marker's
                                // title is its index as text.
                                if (i >= overLay.length) {
                                    continue;
                                }
                                ServiceSite serviceSite = siteList.get(i);
                                // 经纬度
                                LatLng ptCenter = new LatLng(Double.parseDouble(serviceSite.getServiceSiteLat()), Double.parseDouble(serviceSite.getServiceSiteLng()));
                                //设置marker
                                OverlayOptions option = new MarkerOptions()
                                        .position(ptCenter)
                                        .icon(BitmapDescriptorFactory.fromResource(overLay[i]))
                                        .title(i + "");

                                options.add(option);
                            }
                            // Earlier markers are cleared before the new batch is added.
                            mBaiduMap.clear();
                            addCenterMarkOverlay(centerLat);
                            mBaiduMap.addOverlays(options);
                            // The marker click handler returns true, which consumes the tap
                            // without doing anything else.
                            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                                public boolean onMarkerClick(final Marker marker) {

                                    return true;

                                }
                            });

                            // A new adapter is built for every reply. stations then holds its
                            // display list, which case 5 indexes by the site's position.
                            adapter = new NetStationListAdapter(siteList, BDChargeActivity.this, stationList_show);
                            if (nearbyLv != null) {
                                nearbyLv.setAdapter(adapter);
                                MyOnItemClickListener myOnItemClickListener = new MyOnItemClickListener();
                                nearbyLv.setOnItemClickListener(myOnItemClickListener);
                                if(isclickarrow==true){
                                    nearbyLv.setVisibility(View.VISIBLE);
                                    img_arrow.setImageResource(R.drawable.arrow_bd_down);
                                }
                                stations=adapter.getSiteListShow();
                            }
                            // Only after a search does the map move to the first site. The settle
                            // event that follows finds isSearch still true, skips the refetch and
                            // then clears it.
                            if (siteList.size() > 0&&isSearch==true) {
                                //地图移动到第一个站点，改变地图状态
                                MapStatus.Builder builder = new MapStatus.Builder();
                                LatLng ll = new LatLng(Double.parseDouble(siteList.get(0).getServiceSiteLat()),Double.parseDouble(siteList.get(0).getServiceSiteLng()));
                                builder.target(ll);
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            }
                        } else {
                            // An empty reply hides the list but leaves the old markers on the map.
                            nearbyLv.setVisibility(View.GONE);
                        }

                    }
                    break;
                case 81:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // listAll is replaced, not merged, so the duplicate-order check uses only the
                    // latest reply.
                    if (listAll!=null){
                        listAll.clear();
                    }
                    ArrayList<ChargeCardBean> list= (ArrayList<ChargeCardBean>) msg.obj;
                    if(list.size()>0){
                        listAll.addAll(list);
                    }
                  break;
                case 112://充值规则
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Amount rules. The three labels take the first three amounts, so the reply
                    // must hold at least three entries. If the intent carried an amount, the
                    // matching label is clicked in code: for example, money "50" equal to entry
                    // 0's amount clicks tvMoney50, which runs onClick and sets rechargeMoney and
                    // ischoose.
                    rechargeFindsBeanList = (List<RechargeFindsBean>) msg.obj;
                    tvMoney50.setText(rechargeFindsBeanList.get(0).getAmount() + "元");
                    tvMoney100.setText(rechargeFindsBeanList.get(1).getAmount() + "元");
                    tvMoney200.setText(rechargeFindsBeanList.get(2).getAmount() + "元");
                    if(!StringUtils2.isNull(money)){
                        for (int i=0;i<rechargeFindsBeanList.size();i++){
                            if (rechargeFindsBeanList.get(i).getAmount().equals(money)){
                                resetView();
                                // Only the first three entries map to a label; a match at index 3
                                // or later selects nothing.
                                if (i==0){
                                    tvMoney50.performClick();
                                }else if (i==1){
                                    tvMoney100.performClick();
                                }else if (i==2){
                                    tvMoney200.performClick();
                                }
                            }
                        }
                    }
                    break;
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showResult("" + msg.obj);
                    break;
                case 101://常用卡返回
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Frequently used cards replace the adapter on auto. Picking one sets the
                    // field's text, which the TextWatcher then regroups and turns into the tag.
                    // Focusing the field opens the dropdown at once.
                    bdUsedBeanArrayList= (ArrayList<BDUsedBean>) msg.obj;
                        bdUsedShowAdpter = new BDUsedShowAdpter(bdUsedBeanArrayList, BDChargeActivity.this);
                        auto.setAdapter(bdUsedShowAdpter);
                        auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                BDUsedBean bdUsedBean = (BDUsedBean) adapterView.getItemAtPosition(i);
                                //显示内容
                                auto.setText(bdUsedBean.getCardNum());
                            }
                        });
                        auto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public void onFocusChange(View v, boolean hasFocus) {
                                AppCompatAutoCompleteTextView view = (AppCompatAutoCompleteTextView) v;
                                if (hasFocus) {
                                    // 有焦点时，显示下拉列表
                                    view.showDropDown();
                                }
                            }
                        });
                    break;
                case 51:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    GaInfoBean bean4 = (GaInfoBean) msg.obj;
                    // The amount arrives in cents and is stored as float text, so "12345" becomes
                    // "123.45". An empty amount leaves account_balance unchanged.
                    if (!StringUtils2.isNull(bean4.getAmt())) {
                        Float balance = Float.parseFloat(bean4.getAmt());
                        account_balance = "" + (balance / 100);
                    }
                    break;
                //验证补登周数量
                case 103:
                    // Pending-count reminder, shown at most once per day. The preference key
                    // combines today's date with a fixed suffix and is set to 1 before the dialog
                    // opens. A count of 0 or an empty reply shows nothing.
                    String wbdcount=""+msg.obj;
                    String isOpenDialog = SharedPreferencesTools.getPreferenceValue(BDChargeActivity.this, Utils.getCurrentDate() + "wbdnumlm", 2);
                    if(!StringUtils2.isNull(wbdcount)&&Integer.parseInt(wbdcount)>0&&StringUtils2.isNull(isOpenDialog)){
                        SharedPreferencesTools.setPreferenceValue(BDChargeActivity.this, Utils.getCurrentDate() + "wbdnumlm", "1", 2);
                        CommomDialog2 commomDialog2=new CommomDialog2(BDChargeActivity.this, R.style.alertStyle, "您还有补登交易未完成，请尽快前往补登点进行贴卡充值", new CommomDialog2.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                               // The confirm flag is not checked, so any call of this listener
                               // opens the charge record list.
                               Intent intent=new Intent(BDChargeActivity.this,ChargeCardListActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        commomDialog2.setTitle("");
                        commomDialog2.show();
                        commomDialog2.setLeftButton("取消");
                        commomDialog2.setRightButton("查看");
                    }
                    break;
                case 133://获取订单号&调收银台
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Fee list reply. The card is first recorded as frequently used. The payment
                    // screen then opens with the fee list, the chosen amount, card type 03, a flag
                    // marking this as a top-up, and, under the key balance, the digits-only card
                    // number from the tag.
                    manager.bdUsedAdd(auto.getText().toString().replace(" ",""),sp.getUserId());
                    ArrayList<PayFeeInfo> infos = (ArrayList<PayFeeInfo>) msg.obj;
                    Intent intent1 = new Intent(BDChargeActivity.this, OrderPayActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("payfeeinfolist", infos);
                    bundle.putString("rechargeMoney", rechargeMoney);
                    bundle.putString("cardType","03");
                    bundle.putString("balance", auto.getTag().toString());
                    bundle.putInt("isBDcharge",1);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    break;
                case 5://导航
                    ServiceSite site = (ServiceSite) msg.obj;
                    // The site's position indexes stations, the list built from the last station
                    // reply, to fill in the address before the route screen opens with the
                    // destination coordinates.
                    site.setServiceSiteAddr(stations.get(site.getPosition()).getServiceSiteAddr());
                    Intent navigationIntent = new Intent();
                    navigationIntent.setClass(BDChargeActivity.this, RoutePlanActivity.class);
                    NavigationBean bean = new NavigationBean();
                    bean.setDestiLatitude(Float.parseFloat(site.getServiceSiteLat()));
                    bean.setDestiLongitude(Float.parseFloat(site.getServiceSiteLng()));
                    navigationIntent.putExtra("navigationbean", bean);
                    startActivity(navigationIntent);
                    break;
                case 118://加载常用卡
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    cardbaglist = (ArrayList<BindCardInfo>) msg.obj;
                    // Each card number is appended to cardbaglist1, which is not cleared here, so
                    // a repeated reply adds its cards again. The adapter and listeners are rebuilt
                    // on every pass through the loop, and only the set from the last pass remains.
                    for (int i=0;i<cardbaglist.size();i++){
                        cardbaglist1.add(cardbaglist.get(i).getCardNo());
                        arrayAdapter = new ArrayAdapter<String>(BDChargeActivity.this, android.R.layout.simple_list_item_1, cardbaglist1);
                        auto.setAdapter(arrayAdapter);
                        auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                //把选中条目的值设置进文本框
                                StringBuffer buffer = new StringBuffer();
                                buffer.append(((TextView)view).getText());
                                LogUtil.e("cardbaglist1.get(i).toString()",position+"");
                                LogUtil.e("cardbaglist1.get(i).toString()",cardbaglist1.get(position).toString());
                                // Groups the picked number into blocks of four, as initView does,
                                // while the tag keeps the ungrouped text of the row.
                                for (int i = 0; i< buffer.length(); i++) {
                                    if (i == 4 || i == 9|| i == 14|| i == 19) { // 在字符串中添加空格
                                        buffer.insert(i, ' ');
                                    }
                                }
                                auto.setText(buffer.toString());
                                auto.setTag(((TextView)view).getText());
                            }
                        });
                        auto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            public void onFocusChange(View v, boolean hasFocus) {
                                AppCompatAutoCompleteTextView view = (AppCompatAutoCompleteTextView) v;
                                if (hasFocus) {
                                    // 有焦点时，显示下拉列表
                                    view.showDropDown();
                                }
                            }
                        });

                    }
                    break;
            }
        }
    };

    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // The flag keeps the camera move started below from triggering a station refetch.
            // position indexes siteList directly, and tapping the pop-up opens that site's detail
            // screen.
            itemClick = true;
            final ServiceSite serviceSite = siteList.get(position);
            ll_teshu = new LatLng(Double.parseDouble(serviceSite.getServiceSiteLat()), Double.parseDouble(serviceSite.getServiceSiteLng()));
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll_teshu);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            mapWindowView = LayoutInflater.from(BDChargeActivity.this).inflate(R.layout.mapwindow, null);
            TextView title = (TextView) mapWindowView.findViewById(R.id.tv_map_title);
            TextView descrip = (TextView) mapWindowView.findViewById(R.id.tv_map_descrip);
            ImageView img_close = (ImageView) mapWindowView.findViewById(R.id.img_close_map);
            img_close.setVisibility(View.GONE);
            title.setText(serviceSite.getServiceSiteName());
            descrip.setText(serviceSite.getServiceSiteAddr());
            mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mapWindowView), ll_teshu, -47, new InfoWindow.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick() {
                    Intent intent = new Intent(BDChargeActivity.this, NetStationDetailActivity.class);
                    intent.putExtra("site", serviceSite);
                    startActivity(intent);
                }
            });
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
    }

    //百度地图定位信息监听类
    public class MyLocationListener implements BDLocationListener {
        /**
         * Called for each fix. It returns early when the fix is null or the map view has been
         * destroyed. Every fix updates the location dot, userlon, userlat and centerLat. Only the
         * first fix also requests stations around itself and sets target and zoom 18; later fixes
         * animate with a builder that sets neither target nor zoom.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);
            //经度
            userlon = location.getLongitude();
            //纬度
            userlat = location.getLatitude();


            MapStatus.Builder builder = new MapStatus.Builder();
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            centerLat = ll;
            //如果是第一次定位、并显示向附近的列表
            if (isFirstLoc) {
                DecimalFormat df = new DecimalFormat("###0.0#####");
                // isSearch is cleared so that the station reply does not recenter the map on its
                // first site.
                isSearch = false;
                manager1.getNetStationListNew("FWWDLX", "BDWD", centerLat.latitude, centerLat.longitude,"",userlat,userlon);
                builder.target(ll);
                isFirstLoc = false;
                //初始化第一次定位的缩放系数
                builder.zoom(18.0f);
            }
            //改变地图状态
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        }
    }

    /**
     * 搜索页面的监听
     */
    OnGetPoiSearchResultListener poiSearchResultListener = new OnGetPoiSearchResultListener() {
        // A successful search draws its results as an overlay after clearing the map, lets the
        // overlay handle marker taps, and zooms to fit them. A null or not-found result only shows
        // a toast, and any other error code does nothing.
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(BDChargeActivity.this, "未找到结果", 5000).show();
                return;
            }
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                mBaiduMap.clear();
                PoiOverlay overlay = new PoiOverlay(mBaiduMap);
                overlay.setData(poiResult);
                if (!StringUtils2.isNull(poiResult.getAllAddr())) {
                }
                mBaiduMap.setOnMarkerClickListener(overlay);
                //添加marker点
                overlay.addToMap();
                //定位中心点，缩放
                overlay.zoomToSpan();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {


        }

    };

    /**
     * On each touch-down, if the touch lands outside the focused text field, the field loses focus
     * and the keyboard is hidden. The event is passed on to the normal dispatch in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent mEvent) {
        if (mEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean hideInputResult = isShouldHideInput(v, mEvent);
            Log.v("hideInputResult", "zzz-->>" + hideInputResult);
            // isShouldHideInput returns true only for a non-null EditText, so v is not null here.
            if (hideInputResult) {
                //隐藏键盘并清除焦点
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (v != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(mEvent);
    }

    /**
     * Compares the raw touch point with the field's rectangle from getLocationInWindow. The bounds
     * are strict, so a touch exactly on an edge counts as outside: with left 0 and width 100, x =
     * 100 hides the keyboard. A null view, or one that is not an EditText, gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean locationResult = false;
        if ((v != null) && (v instanceof EditText)) {//判断是否是EditText
            int[] leftTop = {0, 0};//获取输入框当前的location	位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            Log.v("leftTop[]", "zz--left:" + left + "--top:" + top + "--bottom:" + bottom + "--right:" + right);
            Log.v("event", "zz--getX():" + event.getRawX() + "--getY():" + event.getRawY());
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
                // 保留点击EditText的事件
                locationResult = false;
            } else {
                locationResult = true;
            }
        }
        return locationResult;
    }
    /**
     * Puts all three amount labels into the unselected style. It runs before each new highlight,
     * so at most one label looks selected.
     */
    private void resetView(){
        tvMoney50.setTextColor(Color.parseColor("#343434"));
        tvMoney50.setBackgroundResource(R.drawable.choose_off);
        tvMoney100.setTextColor(Color.parseColor("#343434"));
        tvMoney100.setBackgroundResource(R.drawable.choose_off);
        tvMoney200.setTextColor(Color.parseColor("#343434"));
        tvMoney200.setBackgroundResource(R.drawable.choose_off);
    }
    /**
     * Applies the selected style to the tapped amount label. It does not change rechargeMoney or
     * ischoose; onClick sets those.
     */
    private void onTextChecked(TextView v){
        v.setTextColor(Color.parseColor("#ffffff"));
        v.setBackgroundResource(R.drawable.choose_on);
    }
}
