/*
 * Keeps one lazily created LocationClient and a single pending Handler behind the singleton's
 * lock. The listener swaps out the pending handler under that lock and queues its message after
 * releasing it. A newer request replaces the pending handler, so only the latest caller is
 * notified. An invalid fix still ends the request and notifies, leaving the previous location in
 * place.
 */
package cn.com.ralvivan.newbase.manager;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 单次定位：requestLocationUpdates 启动百度定位，取得一次结果后保存并通知 Handler（空消息 0），随即停止定位。
 * 之后可从各 get 方法读到最近一次定位的经纬度与地址。使用前须在 Application 中调用 init。
 */
public class BaiduLocationManager {
    private static BaiduLocationManager instance;
    /**
     * Application context, so the long-lived client holds no activity. It is null until init runs
     * and is handed to LocationClient as is.
     */
    private static Context appContext;

    private LocationClient locationClient;
    private Handler pendingHandler;
    private BDLocation lastLocation;

    private final BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Handler handler;
            synchronized (BaiduLocationManager.this) {
                // Only the accepted fix types replace the stored location; other results keep the
                // previous one.
                if (location != null && isValidFix(location)) {
                    lastLocation = location;
                }
                handler = pendingHandler;
                pendingHandler = null;
                // The client is stopped on every callback, valid or not, which makes each request
                // one-shot.
                locationClient.stop();
            }
            // The message is queued after the lock is released; the handler reads results through
            // the getters when it runs.
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    };

    private BaiduLocationManager() {
    }

    /**
     * Accepts GPS, network, offline and cached fixes and rejects every other location type.
     */
    private static boolean isValidFix(BDLocation location) {
        int type = location.getLocType();
        return type == BDLocation.TypeGpsLocation
                || type == BDLocation.TypeNetWorkLocation
                || type == BDLocation.TypeOffLineLocation
                || type == BDLocation.TypeCacheLocation;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Lazily created under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized BaiduLocationManager getInstance() {
        if (instance == null) {
            instance = new BaiduLocationManager();
        }
        return instance;
    }

    public synchronized void requestLocationUpdates(Handler handler) {
        // The client is configured and its listener registered only once; later requests reuse it.
        if (locationClient == null) {
            locationClient = new LocationClient(appContext);
            LocationClientOption option = new LocationClientOption();
            // High-accuracy mode with GPS on, coordinates in Baidu's bd09ll system, and addresses
            // requested so the address getters have data.
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setOpenGps(true);
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(listener);
        }
        // Overwrites any earlier pending handler, which then never hears back.
        pendingHandler = handler;
        locationClient.start();
    }

    /**
     * 撤回 handler 尚未得到结果的定位请求并停止定位；页面销毁时调用，单例便不再持有该页面
     */
    public synchronized void removeUpdates(Handler handler) {
        // A null or non-pending handler changes nothing, so one screen cannot cancel another
        // screen's request.
        if (handler != null && handler == pendingHandler) {
            pendingHandler = null;
            locationClient.stop();
        }
    }

    /**
     * 经度，尚未定位时为 0
     */
    public synchronized double getLngLocation() {
        // Reads the last accepted fix, which may come from an earlier request than the caller's.
        return lastLocation == null ? 0 : lastLocation.getLongitude();
    }

    /**
     * 纬度，尚未定位时为 0
     */
    public synchronized double getLatLocation() {
        return lastLocation == null ? 0 : lastLocation.getLatitude();
    }

    public synchronized String getProvince() {
        // These getters return an empty string only when no fix exists; otherwise they pass on
        // whatever the stored location holds.
        return lastLocation == null ? "" : lastLocation.getProvince();
    }

    public synchronized String getCity() {
        return lastLocation == null ? "" : lastLocation.getCity();
    }

    public synchronized String getDistrict() {
        return lastLocation == null ? "" : lastLocation.getDistrict();
    }

    public synchronized String getTown() {
        return lastLocation == null ? "" : lastLocation.getTown();
    }

    public synchronized String getStreet() {
        return lastLocation == null ? "" : lastLocation.getStreet();
    }

    public synchronized String getStreetNum() {
        return lastLocation == null ? "" : lastLocation.getStreetNumber();
    }

    public synchronized String getAddressDetail() {
        return lastLocation == null ? "" : lastLocation.getAddrStr();
    }
}
