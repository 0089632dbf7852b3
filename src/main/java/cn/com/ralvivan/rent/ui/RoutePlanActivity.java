/*
 * Shows a destination marker on a map and, once the user's coordinates are known, marks the user's
 * position and the straight-line distance to the destination. A button hands the walking route off
 * to an external map app. Coordinates come in an intent bean in initData. If the bean has no user
 * position, initView starts a location request, and locationHandler writes the result back into
 * the same bean. showUserLocation and startNavigation read it from there. The map view follows the
 * activity's resume, pause and destroy, and the location request is dropped on destroy.
 */
package cn.com.ralvivan.rent.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ralvivan.R;
import cn.com.ralvivan.newbase.manager.BaiduLocationManager;
import cn.com.ralvivan.rent.entity.NavigationBean;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * 路线规划：地图上标出目的地与当前位置，显示两者的直线距离，
 * “开始导航”交给手机上的地图应用（百度地图，或任意处理 geo: 的应用）规划步行路线。
 * Extras：navigationbean（NavigationBean），bikesiteName（目的地名称，可无）。
 * 未带用户位置（为 0）时先定位一次。
 */
public class RoutePlanActivity extends RentBaseActivity {
    private MapView mapView;
    private BaiduMap baiduMap;
    private TextView distanceTv;
    /**
     * Shared state: the destination is fixed at start, and the user coordinates may be filled in
     * later by locationHandler.
     */
    private NavigationBean navigationBean;
    private String destinationName;

    @Override
    public int layoutId() {
        return R.layout.activity_route_plan;
    }

    @Override
    protected void initData() {
        navigationBean = (NavigationBean) getIntent().getSerializableExtra("navigationbean");
        if (navigationBean == null) {
            // A missing extra yields an empty bean, so the destination and user position read as
            // 0,0 rather than causing a crash.
            navigationBean = new NavigationBean();
        }
        destinationName = getIntent().getStringExtra("bikesiteName");
        if (destinationName == null) {
            destinationName = "目的地";
        }
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_text)).setText("路线规划");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_route_destination)).setText(destinationName);
        distanceTv = (TextView) findViewById(R.id.tv_route_distance);
        findViewById(R.id.bt_route_navigate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNavigation();
            }
        });

        mapView = (MapView) findViewById(R.id.route_map);
        baiduMap = mapView.getMap();
        // initView reads navigationBean, so it relies on initData having run first.
        LatLng destination = new LatLng(navigationBean.getDestiLatitude(), navigationBean.getDestiLongitude());
        baiduMap.addOverlay(new MarkerOptions().position(destination)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.destination)));
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres the map on the destination at street level, whether or not the user is on
        // screen.
        builder.target(destination).zoom(17.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Required before setMyLocationData has any visible effect.
        baiduMap.setMyLocationEnabled(true);

        if (hasUserLocation()) {
            showUserLocation();
        } else {
            distanceTv.setText("正在定位...");
            BaiduLocationManager.init(this);
            // The handler receives the result asynchronously; until then the distance text reads
            // as locating.
            BaiduLocationManager.getInstance().requestLocationUpdates(locationHandler);
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ignores results arriving while the activity is closing, so views are not updated
            // after finish.
            if (isFinishing()) {
                return;
            }
            // Each message overwrites the user coordinates with the manager's latest values, which
            // may still be 0,0 if no fix was obtained.
            navigationBean.setUserLatitude(BaiduLocationManager.getInstance().getLatLocation());
            navigationBean.setUserLongitude(BaiduLocationManager.getInstance().getLngLocation());
            if (hasUserLocation()) {
                showUserLocation();
            } else {
                distanceTv.setText("定位失败");
            }
        }
    };

    private boolean hasUserLocation() {
        // Treats exactly 0,0 as no location; a nonzero value in either coordinate counts as known.
        return navigationBean.getUserLatitude() != 0 || navigationBean.getUserLongitude() != 0;
    }

    private void showUserLocation() {
        baiduMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(navigationBean.getUserLatitude())
                .longitude(navigationBean.getUserLongitude())
                .build());
        double meters = distance(navigationBean.getUserLatitude(), navigationBean.getUserLongitude(),
                navigationBean.getDestiLatitude(), navigationBean.getDestiLongitude());
        // Metres of 1000 or more show one decimal of kilometres, otherwise whole metres truncated;
        // e.g. 1234.6 gives 1.2 km and 850.7 gives 850 m.
        distanceTv.setText(meters >= 1000 ? String.format(Locale.CHINA, "直线距离 %.1f 公里", meters / 1000)
                : String.format(Locale.CHINA, "直线距离 %d 米", (int) meters));
    }

    private void startNavigation() {
        String destination = navigationBean.getDestiLatitude() + "," + navigationBean.getDestiLongitude();
        StringBuilder baiduUri = new StringBuilder("baidumap://map/direction?");
        // The origin is omitted when the user position is unknown, leaving the map app to choose a
        // start.
        if (hasUserLocation()) {
            baiduUri.append("origin=latlng:").append(navigationBean.getUserLatitude()).append(',')
                    .append(navigationBean.getUserLongitude()).append("|name:我的位置&");
        }
        // The name is URI-encoded because it may hold Chinese text or characters such as & that
        // would break the query.
        baiduUri.append("destination=latlng:").append(destination).append("|name:").append(Uri.encode(destinationName))
                .append("&coord_type=bd09ll&mode=walking");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baiduUri.toString()));
        // Falls back to a generic geo: URI when no installed app handles the baidumap scheme.
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + destination + "?q=" + destination
                    + "(" + Uri.encode(destinationName) + ")"));
        }
        // Checked again so startActivity is never called with an intent no app can handle.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "未安装地图应用，无法导航", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(intent);
    }

    /**
     * 两点间的球面距离（米）
     */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // is the central angle between the points.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Scaled by 6378137 m; one degree of latitude at the equator gives about 0.017453 ×
        // 6378137 ≈ 111319 m.
        return s * 6378137.0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops location delivery before the map is destroyed so a late result cannot touch
        // released views.
        BaiduLocationManager.getInstance().removeUpdates(locationHandler);
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
    }
}
