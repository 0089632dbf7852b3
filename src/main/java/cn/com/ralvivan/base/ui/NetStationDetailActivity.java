/*
 * Shows the details of one service site passed in the launching Intent as the "site" parcelable.
 * onCreate reads the site's id and coordinates, sets up the WebView and map, then asks
 * PublicHttpManager for the full record. That reply comes back through mHandler, and updateView
 * fills the rows from it. The map centres on the site's stored coordinates, or on a geocoder
 * result for its address when both are missing, while a LocationClient keeps feeding the device
 * position into the map's location layer. A collection icon shows and toggles whether the site is
 * stored in a per-user ServiceSiteDaoImp, which is only created when SqApplication.ISLOGIN is 2.
 */
package cn.com.ralvivan.base.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.constant.BillboardConstant;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.entity.ServiceStationInfo;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 服务点详情页面
 */
public class NetStationDetailActivity extends BaseActivity {

	@BindView(R.id.backBtn)
	ImageView backBtn;
	@BindView(R.id.colImg)
	ImageButton colImg;
	@BindView(R.id.mapview)
	MapView mapview;
	//营业周期
	@BindView(R.id.tv_online_period)
	TextView tvOnlinePeriod;
	//夏令时营业时间
	@BindView(R.id.tv_online_time_dst)
	TextView tv_online_time_dst;
	//冬令时营业时间
	@BindView(R.id.tv_online_time_st)
	TextView tv_online_time_st;
	//业务范围内容
	@BindView(R.id.tv_business_scope)
	TextView tvBusinessScope;
	//服务点名称
	@BindView(R.id.llServiceName)
	AutoLinearLayout llServiceName;
	@BindView(R.id.tv_serviceName)
	TextView tvServiceName;
	//归属机构
	@BindView(R.id.ll_siteOrg)
	AutoLinearLayout ll_siteOrg;
	@BindView(R.id.tv_siteOrg)
	TextView tvSiteOrg;
	//网点地址
	@BindView(R.id.ll_siteaddress)
	AutoLinearLayout ll_siteaddress;
	@BindView(R.id.tv_site_address)
	TextView tvSiteAddress;
	//详细地址
	@BindView(R.id.ll_siteaddressDesc)
	AutoLinearLayout ll_siteaddressDesc;
	@BindView(R.id.tv_address_detail)
	TextView tvAddressDetail;
	//营业周期
	@BindView(R.id.ll_yyzq)
	AutoLinearLayout ll_yyzq;
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.rl_map_position)
	AutoRelativeLayout rl_map_position;
	//营业时间父布局
	@BindView(R.id.all_online_time_dst)
	AutoLinearLayout all_online_time_dst;
	//业务范围父布局
	@BindView(R.id.all_business_scope)
	AutoLinearLayout all_business_scope;
	//title
	@BindView(R.id.titleTxt)
	TextView titleTxt;

	private UserSp sp;
	private ServiceSiteDaoImp sdi;
	private PublicHttpManager manager;

	/**
	 * Coordinates are kept as the strings the site carries; the geocoder listener overwrites the
	 * latitude and longitude with its own result.
	 */
	private String serviceSiteId, serviceSiteName, serviceSiteLng, serviceSiteLat;
	private ServiceSite site;
	/**
	 * Stays null until the detail reply reaches mHandler, so click handling that reads it must
	 * check for null first.
	 */
	private ServiceStationInfo info;
	private LatLng centerLat;

	/**
	 * Built while the activity is constructed on the main thread, so replies posted by
	 * PublicHttpManager run on the UI thread and may touch views directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case BillboardConstant.MSG_SERVER_ERROR:
					// Concatenating with an empty string turns any object into text, so a null obj
					// becomes the text "null".
					String errMsg = "" + msg.obj;
					showResult(errMsg);
					break;
				case BillboardConstant.SERVICE_DETAIL:
					info = (ServiceStationInfo) msg.obj;
					updateView(info);

					break;
				default:
					break;
			}
		}
	};

	/**
	 * Each optional field either fills its TextView or collapses its whole row with GONE. Because
	 * this runs only after the network reply, rows keep their layout defaults until then.
	 */
	private void updateView(ServiceStationInfo info) {
		if (info.getServiceSiteName() != null) {
			tvServiceName.setText(info.getServiceSiteName());
		} else {
			llServiceName.setVisibility(View.GONE);
		}
		// Whether the row shows depends on getSiteOrg being non-null, but the text shown is the
		// type name, or an empty string when that is null.
		if (info.getSiteOrg() != null) {
			String typeName = StringUtils2.isNull(info.getTypeName()) ? "" : info.getTypeName();
			tvSiteOrg.setText(typeName);
		} else {
			ll_siteOrg.setVisibility(View.GONE);
		}

		if (info.getServiceSiteAddr() != null) {
			tvSiteAddress.setText(info.getServiceSiteAddr());
		} else {
			ll_siteaddress.setVisibility(View.GONE);
		}

		if (info.getSiteAddrDescr() != null) {
			tvAddressDetail.setText(info.getSiteAddrDescr());
		} else {
			ll_siteaddressDesc.setVisibility(View.GONE);
		}

		if (info.getSiteOpenDate() != null) {
			tvOnlinePeriod.setText(info.getSiteOpenDate());
		} else {
			ll_yyzq.setVisibility(View.GONE);
		}

		if (info.getSiteOpenTimeDst() != null) {
			tv_online_time_dst.setText(info.getSiteOpenTimeDst()+"(夏令时)");
		} else {
			tv_online_time_dst.setVisibility(View.GONE);
		}

		if (info.getSiteOpenTimeSt() !=  null) {
			tv_online_time_st.setText(info.getSiteOpenTimeSt()+"(冬令时)");
		} else {
			tv_online_time_st.setVisibility(View.GONE);
		}

		// The parent time row becomes INVISIBLE, keeping its space, only when both times are null.
		// Otherwise each child was already shown or hidden on its own above.
		if (info.getSiteOpenTimeDst() == null && info.getSiteOpenTimeSt() == null) {

			all_online_time_dst.setVisibility(View.INVISIBLE);
		} else {
			all_online_time_dst.setVisibility(View.VISIBLE);
		}

		if (info.getSiteServiceRangeUrl() != null) {
			all_business_scope.setVisibility(View.VISIBLE);
			// The match is a plain substring test anywhere in the value. For example, "a.png?v=1"
			// contains ".png" and goes to the WebView, while any text without either extension is
			// shown as the scope itself.
			if(info.getSiteServiceRangeUrl().contains(".jpg")||info.getSiteServiceRangeUrl().contains(".png")){
				tvBusinessScope.setText("点击查看详情");
				tvBusinessScope.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				webView.loadUrl(info.getSiteServiceRangeUrl());
			}else{
				tvBusinessScope.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				tvBusinessScope.setText(info.getSiteServiceRangeUrl());
			}
		} else {
			// INVISIBLE rather than GONE keeps the section's space in the layout.
			all_business_scope.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.netstationdetail);
		// Binding must happen before initView, and before any handler message reaches updateView,
		// because both use the bound view fields.
		ButterKnife.bind(this);
		sp = new UserSp(this);
		// The manager receives mHandler so its results come back as MSG_SERVER_ERROR or
		// SERVICE_DETAIL messages.
		manager = new PublicHttpManager(this, mHandler);
		// The activity depends on this extra; every later read of the site's id, coordinates and
		// address goes through it.
		site = (ServiceSite) getIntent().getParcelableExtra("site");
	
		serviceSiteId = site.getServiceSiteId();
		serviceSiteLng = site.getServiceSiteLng();
		serviceSiteLat = site.getServiceSiteLat();
		serviceSiteName = site.getServiceSiteName();
		//设置WebView属性，能够执行Javascript脚本
		WebSettings webSettings=webView.getSettings();
		// Wide viewport plus built-in zoom controls let the range image loaded in updateView be
		// zoomed by the user.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webView.setInitialScale(39);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setBuiltInZoomControls(true);// 设置是否支持缩放

		// sdi exists only under this condition, and the collection click checks the same condition
		// before touching it.
		if(SqApplication.ISLOGIN == 2){
			sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
		}
		initView();
		// The query is sent after initView, so the map is already set up when the detail reply
		// arrives.
		manager.queryServiceDetail(serviceSiteId);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mapview.onResume();

		//根据收藏状态刷新收藏图标
		if(SqApplication.ISLOGIN == 2){
			sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
			if (sdi.whetherExsist(site)) {
				colImg.setImageResource(R.drawable.collection);
			} else {
				colImg.setImageResource(R.drawable.uncollection);
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mapview.onPause();
		
	}

	//地图的标识
	BitmapDescriptor mCurrentMarker;
	private BaiduMap mBaiduMap;

	public MyLocationListener myListener = new MyLocationListener();
	private boolean isNoLocatied = false;
	LocationClient mLocClient;

	private void initView() {
		mapview.showZoomControls(false);
		mBaiduMap = mapview.getMap();
		MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		this.mCurrentMarker = null;
		// 修改为自定义marker
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.destination);
		MyLocationConfiguration config = new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker);
		// The my-location layer draws the device position with the destination drawable in NORMAL
		// mode.
		mBaiduMap.setMyLocationConfigeration(config);
		mBaiduMap.setMyLocationEnabled(true);

		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// With a scan span of 1000 ms the client reports repeatedly, and each fix goes to
		// MyLocationListener.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// Geocoding starts only when both coordinates are null; its result arrives later in
		// listener and moves the map then. If just one is null, no geocoding happens and the map
		// row is hidden below.
		if(serviceSiteLat == null && serviceSiteLng == null){
			//根据地址获取经纬度
			mSearch = GeoCoder.newInstance();
			mSearch.setOnGetGeoCodeResultListener(listener);
			mSearch.geocode(new GeoCodeOption().city(
				"宁波").address(site.getServiceSiteAddr()));
		}

		if(!StringUtils2.isNull(serviceSiteLat)&&!StringUtils2.isNull(serviceSiteLng)){
			rl_map_position.setVisibility(View.VISIBLE);
			// Double.parseDouble throws NumberFormatException if either non-empty string is not
			// numeric.
			centerLat = new LatLng(Double.parseDouble(serviceSiteLat),Double.parseDouble(serviceSiteLng));
			LogUtil.e("NetStationDetailAcitivty", "经度：" + serviceSiteLng + "    纬度：" + serviceSiteLat);
			addCenterMarkOverlay(centerLat);
			MapStatus mMapStatus = new MapStatus.Builder()
					.target(centerLat).zoom(18).build();
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
					.newMapStatus(mMapStatus);
			mBaiduMap.setMapStatus(mMapStatusUpdate);
		}else{
			rl_map_position.setVisibility(View.GONE);
		}

	}

	/**
	 * One handler serves all four bound views, dispatching on the view id.
	 */
	@OnClick({R.id.backBtn,R.id.colImg,R.id.rl_map_position,R.id.tv_business_scope})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backBtn:
				finish();
				break;
			case R.id.colImg:
				if(SqApplication.ISLOGIN == 2){
					// Toggles membership: an existing entry is deleted and a missing one inserted,
					// with the icon updated to match.
					if (sdi.whetherExsist(site)) {
						sdi.delete(site,this);
						colImg.setImageResource(R.drawable.uncollection);
					} else {
						sdi.insert(site,this);
						colImg.setImageResource(R.drawable.collection);
					}
		    	}else{
		    		showLoginDialog();
		    	}
				break;
			case R.id.rl_map_position://查看大图
				Intent intentmap = new Intent(NetStationDetailActivity.this,NetStationDetailMapActivity.class);
				// The whole site is passed on under a different extra key, "serviceSite".
				intentmap.putExtra("serviceSite",site);
		    	startActivity(intentmap);
				break;
			case R.id.tv_business_scope:
				// Clicks that arrive before the detail reply are ignored.
				if (info == null) {
					break;
				}
				if (info.getSiteServiceRangeUrl() == null) {
					showResult("业务范围正在调整中");
				} else if(info.getSiteServiceRangeUrl().contains(".jpg")||info.getSiteServiceRangeUrl().contains(".png")){
					if ("1".equals(info.getSiteClass())) {
						Intent intent = new Intent(this, ServiceScopeActivity.class);
						intent.putExtra("name", info.getServiceSiteName());
						intent.putExtra("url", info.getSiteServiceRangeUrl());
						startActivity(intent);
					} else if ("2".equals(info.getSiteClass())) {
						showFilterWindow(info.getSiteServiceRangeUrl());
					}
				}
				break;
		}
	}

	private void showLoginDialog() {
		CommomDialog2 commomDialog = new CommomDialog2(this,
				R.style.alertStyle, "您还未登录", new CommomDialog2.OnCloseListener() {

			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				dialog.dismiss();
				Intent intent_login = new Intent(NetStationDetailActivity.this, LoginActivity.class);
				startActivity(intent_login);
			}
		});
		commomDialog.setTitle("请登录");
		commomDialog.show();
		commomDialog.setRightButton("去登录");
		commomDialog.setLeftButton("取消");
	}
	
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// mapview is set to null in onDestroy, so location callbacks that arrive after
			// destruction stop here.
			if (location == null || mapview == null)
				return;
			// Each fix updates the location layer with the device's latitude, longitude and
			// accuracy radius.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			MapStatus.Builder builder = new MapStatus.Builder();
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory
					.newMapStatus(builder.build()));
		}
	}
	
	
	private void addCenterMarkOverlay(LatLng point) {
	}

	@Override
	protected void onDestroy() {
		// Location updates are stopped and the layer disabled before the MapView is destroyed,
		// since both belong to the map obtained in initView.
		super.onDestroy();
		// 退出时销毁定位
		if (mLocClient != null && mBaiduMap != null) {
			mLocClient.stop();
			// 关闭定位图层
			mBaiduMap.setMyLocationEnabled(false);
		}
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mapview.onDestroy();
		// activity 销毁时同时销毁地址编码检索模块
		if (mSearch != null) {
			mSearch.destroy();
		}
		// Clearing the field makes late MyLocationListener callbacks return early.
		mapview = null;
	}
	
	OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
		public void onGetGeoCodeResult(GeoCodeResult result) {
			// A null result or any error code only logs; the map keeps whatever status it had.
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				LogUtil.e("NetStationDetailActivity","没有检索到结果");
			}else{
				LatLng location = result.getLocation();// 经纬度
				LogUtil.e("NetStationDetailActivity","经度：" + location.longitude + "====纬度" + location.latitude);
				// The geocoded coordinates are written back as strings, replacing the null fields,
				// then parsed again to centre the map at zoom 18, as initView does.
				serviceSiteLng = location.longitude + "";
				serviceSiteLat = location.latitude + "";
				centerLat = new LatLng(Double.parseDouble(serviceSiteLat),Double.parseDouble(serviceSiteLng));
				LogUtil.e("NetStationDetailAcitivty", "经度：" + serviceSiteLng + "    纬度：" + serviceSiteLat);
				addCenterMarkOverlay(centerLat);
				MapStatus mMapStatus = new MapStatus.Builder()
						.target(centerLat).zoom(18).build();
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
						.newMapStatus(mMapStatus);
				mBaiduMap.setMapStatus(mMapStatusUpdate);
			}
		}
		
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if (result != null
					&& result.error != SearchResult.ERRORNO.NO_ERROR) {
			}
		}
	};
	private GeoCoder mSearch;
	
	private PopupWindow filterWindow;
	private TextView tv_service_scope;
	private void showFilterWindow(String scope) {
		// The popup and its TextView are created once and reused; later calls only replace the
		// text and show it again, centred over the window's decor view.
		if (filterWindow == null) {
			View view = View.inflate(this, R.layout.item_service_scope, null);
			filterWindow = new PopupWindow(view,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			tv_service_scope = (TextView) view.findViewById(R.id.tv_service_scope);
		}
		tv_service_scope.setText(scope);
		filterWindow.setBackgroundDrawable(new ColorDrawable());
		filterWindow.setFocusable(true);
		filterWindow.showAtLocation(getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}
	
}
