/*
 * Shows the details of one service site passed in as the Parcelable extra "site". onCreate reads
 * the site, sets up the WebView and the map, and asks PublicHttpManager for the site detail. The
 * reply comes back through mHandler, and updateView fills each row or hides it. When the site
 * carries no coordinates, a GeoCoder looks up its address and centres the map. The collect button
 * reads and writes ServiceSiteDaoImp only while SqApplication.ISLOGIN is 2, and the MapView's
 * lifecycle follows the activity's onResume, onPause and onDestroy.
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
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class BDNetStationDetailActivity extends BaseActivity {
	// MapView 是地图主控件

	@BindView(R.id.mapview)
	MapView mapview;
	/**
	 * Set in initView and then used by the location listener and the geocoder callback, so both
	 * depend on initView having run first.
	 */
	private BaiduMap mBaiduMap;
	@BindView(R.id.tv_serviceName)
	TextView tvServiceName;
	@BindView(R.id.llServiceName)
	AutoLinearLayout llServiceName;
	@BindView(R.id.tv_siteOrg)
	TextView tvSiteOrg;
	@BindView(R.id.ll_siteOrg)
	AutoLinearLayout ll_siteOrg;
	@BindView(R.id.tv_site_address)
	TextView tvSiteAddress;//网点服务地址
	@BindView(R.id.tv_address_detail)
	TextView tvAddressDetail;//网点地址
	@BindView(R.id.tv_online_time_dst)
	TextView tv_online_time_dst;//夏令时
	@BindView(R.id.tv_online_time_st)
	TextView tv_online_time_st;//冬令时
	@BindView(R.id.tv_online_period)
	TextView tvOnlinePeriod;//上线时间
	@BindView(R.id.tv_business_scope)
	TextView tvBusinessScope;//业务范围
	@BindView(R.id.all_business_scope)
	AutoLinearLayout all_business_scope;//业务范围父布局
	@BindView(R.id.all_online_time_dst)
	AutoLinearLayout all_online_time_dst;//营业时间父布局
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.rl_map_position)
	AutoRelativeLayout rl_map_position;//地图点击父布局

	@BindView(R.id.colImg)
	ImageButton colImg;//收藏按钮
	private UserSp sp;
	/**
	 * Stays null until the SERVICE_DETAIL message arrives, which is why the business-scope click
	 * checks it first.
	 */
	private ServiceStationInfo info;
	@BindView(R.id.backBtn)
	ImageView backBtn;
	@BindView(R.id.titleTxt)
	TextView titleTxt;

	private String serviceSiteName;//网点名称
	private TextView tv_service_scope;//弹窗中的业务范围
	private PublicHttpManager manager;
	private String serviceSiteId;//网点ID
	/**
	 * Must be present in the launching intent, because onCreate reads its fields at once with no
	 * null check.
	 */
	private ServiceSite site;//接受传值
	private ServiceSiteDaoImp sdi;
	/**
	 * Kept as strings from the site, and replaced by the geocoder callback when a lookup succeeds.
	 */
	private String serviceSiteLat;//网点纬度
	private String serviceSiteLng;//网点经度
	/**
	 * Created on the first showFilterWindow call and reused afterwards.
	 */
	private PopupWindow filterWindow;


	/**
	 * Built while the activity is constructed, so handleMessage runs on the main thread and can
	 * touch views; PublicHttpManager receives this handler in onCreate.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case BillboardConstant.MSG_SERVER_ERROR://接口失败后更新UI
					// Concatenating with "" turns a null msg.obj into the text "null" rather than
					// throwing.
					String errMsgTxt = "" + msg.obj;
					showResult(errMsgTxt);
					break;


				case BillboardConstant.SERVICE_DETAIL://网点查询
					info = (ServiceStationInfo) msg.obj;
					updateView(info);
					break;

			}
		}
	};

	//更新界面
	private void updateView(ServiceStationInfo info) {

		// Each field is checked only for null: an empty string is shown as empty text. A missing
		// name hides the whole llServiceName row, while the other fields hide only their own
		// TextView.
		if (info.getServiceSiteName() != null) {
			tvServiceName.setText(info.getServiceSiteName());
		} else {
			llServiceName.setVisibility(View.GONE);
		}

		if (info.getSiteOrg() != null) {
			// "1" picks the first label, and any other non-null value, e.g. "2" or "0", picks the
			// second.
			tvSiteOrg.setText(info.getSiteOrg().equals("1") ? "示例卡务网点" : "示例代理网点");
		} else {
			tvSiteOrg.setVisibility(View.GONE);
		}

		if (info.getServiceSiteAddr() != null) {
			tvSiteAddress.setText(info.getServiceSiteAddr());
		} else {
			tvSiteAddress.setVisibility(View.GONE);
		}

		if (info.getSiteAddrDescr() != null) {
			tvAddressDetail.setText(info.getSiteAddrDescr());

		} else {
			tvAddressDetail.setVisibility(View.GONE);
		}

		if (info.getSiteOpenDate() != null) {
			tvOnlinePeriod.setText(info.getSiteOpenDate());
		} else {
			tvOnlinePeriod.setVisibility(View.GONE);
		}

		if (info.getSiteOpenTimeDst() != null) {
			tv_online_time_dst.setText(info.getSiteOpenTimeDst() + "(夏令时)");
		} else {
			tv_online_time_dst.setVisibility(View.GONE);
		}

		if (info.getSiteOpenTimeSt() != null) {
			tv_online_time_st.setText(info.getSiteOpenTimeSt() + "(冬令时)");
		} else {
			tv_online_time_st.setVisibility(View.GONE);
		}

		// The parent row becomes INVISIBLE, keeping its space, only when both the summer and the
		// winter time are null.
		if (info.getSiteOpenTimeDst() == null && info.getSiteOpenTimeSt() == null) {
			all_online_time_dst.setVisibility(View.INVISIBLE);
		} else {
			all_online_time_dst.setVisibility(View.VISIBLE);
		}


		//判断网点服务范围是否为空
		if (info.getSiteServiceRangeUrl() != null) {
			all_business_scope.setVisibility(View.VISIBLE);//如果有数据就显示父布局
			//判断如果业务范围是jpg或png则用WebView加载，如果是文本信息则直接显示。
			if (info.getSiteServiceRangeUrl().contains(".jpg") || info.getSiteServiceRangeUrl().contains(".png")) {
				tvBusinessScope.setText("点击查看详情");
				tvBusinessScope.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				// The check is a substring match, so "…/scope.png?v=2" loads as an image in the
				// WebView; any other value is shown as plain text.
				webView.loadUrl(info.getSiteServiceRangeUrl());

			} else {
				tvBusinessScope.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				tvBusinessScope.setText(info.getSiteServiceRangeUrl());
			}

		} else {

			all_business_scope.setVisibility(View.INVISIBLE);//如果网点业务范围返回空，则隐藏该布局
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.netstationdetail);
		// Has to follow setContentView, because the binding finds views in the layout that was
		// just inflated.
		ButterKnife.bind(this);

		sp = new UserSp(this);

		titleTxt.setText("补登网点详情");
		// Passing mHandler here is how query results and errors reach handleMessage.
		manager = new PublicHttpManager(this, mHandler);

		Intent intent = getIntent();
		site = intent.getParcelableExtra("site");
		serviceSiteId = site.getServiceSiteId();
		serviceSiteLng = site.getServiceSiteLng();
		serviceSiteLat = site.getServiceSiteLat();
		serviceSiteName = site.getServiceSiteName();

		//网页显示网点业务范围，使用文字或图片展示即可
		WebSettings webSettings = webView.getSettings();//获取webView的设置对象
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		// The wide viewport together with a 39 percent initial scale makes a large image start
		// zoomed out; built-in zoom lets the user enlarge it.
		webView.setInitialScale(39);
		webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
		webSettings.setBuiltInZoomControls(true);//显示放大缩小 controler

		if (SqApplication.ISLOGIN == 2) {
			// sdi exists only for a logged-in user, and the collect click touches it only under
			// the same ISLOGIN check.
			sdi = ServiceSiteDaoImp.getInstance(BDNetStationDetailActivity.this, sp.getUsername());
		}
		initView();
		// The query is asynchronous, and its result arrives later through mHandler.
		manager.queryServiceDetail(serviceSiteId);


	}

	//解决mapView的生命周期
	@Override
	protected void onResume() {
		super.onResume();
		mapview.onResume();

		//获取SQlite里的收藏数据
		if (SqApplication.ISLOGIN == 2) {
			// Checked again on every resume, for example after returning from LoginActivity, so
			// the icon matches the stored state for the current username.
			sdi = ServiceSiteDaoImp.getInstance(BDNetStationDetailActivity.this, sp.getUsername());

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

	private void initView() {
		mapview.showZoomControls(false);//去掉默认地图放大缩小的View
		// 1.初始化地图
		mBaiduMap = mapview.getMap(); // 获取地图控制器
		// 2.地图初始化
		MyLocationConfiguration.LocationMode mCurrentMode;
		BitmapDescriptor mCurrentMarker;
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mCurrentMarker = null;


		mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.destination);
		// NORMAL mode, with direction enabled, and the destination drawable used as the
		// my-location icon.
		MyLocationConfiguration config = new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker);
		mBaiduMap.setMyLocationConfigeration(config);
		// 3.开启定位图层
		mBaiduMap.setMyLocationEnabled(true);

		// 4.初始化位置
		mLocClient = new LocationClient(this); // 声明LocationClient类
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a fix about every 1000 ms, and each one is delivered to myListener.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// Geocoding starts only when both values are null; if just one of them is null, there is
		// neither a lookup nor a map row.
		if (serviceSiteLat == null && serviceSiteLng == null) {
			// 创建 GeoCoder 实例对象
			mSearch = GeoCoder.newInstance();
			// 按地址发起地理编码请求
			mSearch.setOnGetGeoCodeResultListener(listener);
			// The city is fixed, so the address is resolved within that city.
			mSearch.geocode(new GeoCodeOption().city("宁波").address(site.getServiceSiteAddr()));
		}

		//判断经纬度是否为空，如果不为空地图上展示选中坐标，并且点击跳转到地图详情
		if (!StringUtils2.isNull(serviceSiteLat) && !StringUtils2.isNull(serviceSiteLng)) {
			rl_map_position.setVisibility(View.VISIBLE);
			// A coordinate string that is not numeric makes parseDouble throw
			// NumberFormatException here.
			centerLat = new LatLng(Double.parseDouble(serviceSiteLat), Double.parseDouble(serviceSiteLng));
			LogUtil.e("NetStationDetailAcitivty", "经度：" + serviceSiteLng + "    纬度：" + serviceSiteLat);

			addCenterMarkOverlay(centerLat);
			// Zoom 18 centred on the site; the geocoder callback applies the same status.
			MapStatus mMapStatus = new MapStatus.Builder().target(centerLat).zoom(18).build();// 地图缩放的比例
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
			mBaiduMap.setMapStatus(mMapStatusUpdate);

		} else {

			// Hiding the row also removes the way to open NetStationDetailMapActivity.
			rl_map_position.setVisibility(View.GONE);

		}

	}

	/**
	 * Routed here through the DebouncingOnClickListener instances that the view binding installs.
	 */
	@OnClick({R.id.backBtn, R.id.colImg, R.id.rl_map_position, R.id.tv_business_scope})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.backBtn:
				finish();
				break;
			case R.id.colImg://收藏按钮
				if (SqApplication.ISLOGIN != 2) {
					showLoginDialog();
				} else {
					// Toggles the state: a stored site is deleted, otherwise it is inserted, and
					// the icon follows.
					if (sdi.whetherExsist(site)) {//判断是否收藏，如果收藏点击就取消，如果没收藏点击就收藏
						sdi.delete(site, BDNetStationDetailActivity.this);

						colImg.setImageResource(R.drawable.uncollection);
					} else {
						sdi.insert(site, BDNetStationDetailActivity.this);
						colImg.setImageResource(R.drawable.collection);
					}
				}
				break;


			case R.id.rl_map_position://点击坐标跳转到地图详情
				Intent intentmap = new Intent(BDNetStationDetailActivity.this, NetStationDetailMapActivity.class);
				intentmap.putExtra("serviceSite", site);
				startActivity(intentmap);
				break;

			case R.id.tv_business_scope://业务范围
				// Taps before the detail reply arrives are ignored.
				if (info == null) {
					break;
				}
				if (info.getSiteServiceRangeUrl() == null) {
					showResult("业务范围正在调整中");
				} else if (info.getSiteServiceRangeUrl().contains(".jpg") || info.getSiteServiceRangeUrl().contains(".png")) {
					// siteClass "1" opens ServiceScopeActivity, "2" shows the URL text in a popup,
					// and any other value does nothing.
					if ("1".equals(info.getSiteClass())) {
						Intent intent = new Intent(BDNetStationDetailActivity.this, ServiceScopeActivity.class);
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

	/*弹出提示的对话框*/
	private void showLoginDialog() {
		CommomDialog2 commomDialog = new CommomDialog2(BDNetStationDetailActivity.this, R.style.alertStyle, "您还未登录", new CommomDialog2.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				// The callback does not read confirm: it dismisses the dialog and starts
				// LoginActivity.
				dialog.dismiss();

				Intent intent_login = new Intent(BDNetStationDetailActivity.this, LoginActivity.class);
				startActivity(intent_login);
			}


		});
		commomDialog.setTitle("请登录");
		commomDialog.show();
		commomDialog.setRightButton("去登录");
		commomDialog.setLeftButton("取消");
	}


	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// mapview is set to null in onDestroy, so any fix that arrives after that returns
			// here.
			if (location == null || mapview == null)
				return;

			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			// Updates the my-location dot with the fix's accuracy radius and a fixed direction of
			// 100 degrees.
			mBaiduMap.setMyLocationData(locData);

			MapStatus.Builder builder = new MapStatus.Builder();
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory
					.newMapStatus(builder.build()));
		}


	}

	/**
	 * Empty; both centring paths call it before moving the camera.
	 */
	private void addCenterMarkOverlay(LatLng point) {
		// 中心点标记暂不绘制
	}


	//弹窗显示业务范围
	private void showFilterWindow(String filterUrl) {
		if (filterWindow == null) {
			// 1.布局文件--->view
			View filterView = View.inflate(BDNetStationDetailActivity.this, R.layout.item_service_scope,
					null);
			// 2.View、宽、高
			filterWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			tv_service_scope = (TextView) filterView.findViewById(R.id.tv_service_scope);
		}
		// The text is set on every call, so a reused popup shows the latest value.
		tv_service_scope.setText(filterUrl);


		// Gives the popup a background so that touches outside it can dismiss it.
		filterWindow.setBackgroundDrawable(new ColorDrawable());
		// 点击外部消失
		filterWindow.setFocusable(true);
		// 3.设置显示的位置
		filterWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Location updates and the location layer are stopped before the map is destroyed.
		if (mLocClient != null && mBaiduMap != null) {
			mLocClient.stop();// 退出时销毁定位
			mBaiduMap.setMyLocationEnabled(false);// 关闭定位图层
		}
		// Activity销毁时同时销毁地图控件
		mapview.onDestroy();

		if (mSearch != null) {
			mSearch.destroy();
		}
		mapview = null;
	}

	private LatLng centerLat;
	LocationClient mLocClient;
	/**
	 * Field initialisers run before onCreate, so this listener already exists when initView
	 * registers it.
	 */
	public MyLocationListener myListener = new MyLocationListener();
	BitmapDescriptor mCurrentMarker;
	private boolean isNoLocatied = false;
	private GeoCoder mSearch;
	OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
		public void onGetGeoCodeResult(GeoCodeResult result) {
			// On a failed lookup, the map keeps its default position and rl_map_position stays
			// hidden from initView.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				LogUtil.e("NetStationDetailActivity", "没有检索到结果");
				return;
			} else {

				LatLng latLng = result.getLocation();
				LogUtil.e("NetStationDetailActivity", "经度：" + latLng.longitude + "====纬度" + latLng.latitude);
				// Storing the result back into the fields means later reads use the geocoded
				// coordinates; they are turned into strings and then parsed back into centerLat.
				serviceSiteLng = latLng.longitude + "";
				serviceSiteLat = latLng.latitude + "";
				centerLat = new LatLng(Double.parseDouble(serviceSiteLat), Double.parseDouble(serviceSiteLng));
				LogUtil.e("NetStationDetailAcitivty", "经度：" + serviceSiteLng + "    纬度：" + serviceSiteLat);
				addCenterMarkOverlay(centerLat);
				MapStatus mMapStatus = new MapStatus.Builder().target(centerLat).zoom(18).build();// 地图缩放的比例
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
				mBaiduMap.setMapStatus(mMapStatusUpdate);
			}
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// 未使用反地理编码结果
		}
	};


}
