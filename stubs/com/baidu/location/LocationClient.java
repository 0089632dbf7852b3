// Stand-in for the Baidu Location SDK's LocationClient: on start() and on each requestLocation() while started it reports, on the main looper, the position set in the system properties baidu.location.latitude / baidu.location.longitude (default: Ningbo's city centre), with an address from baidu.location.province/city/district/town/street/streetNumber when one is asked for.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    // Ningbo, Tianyi Square, in bd09ll.
    private static final String DEFAULT_LATITUDE = "29.874556";
    private static final String DEFAULT_LONGITUDE = "121.557005";
    // The address parts, each from a system property baidu.location.<part>; the defaults name the default position's district.
    private static final String[] ADDRESS_PARTS = {"province", "city", "district", "town", "street", "streetNumber"};
    private static final String[] DEFAULT_ADDRESS = {"浙江省", "宁波市", "海曙区", "", "", ""};
    // Location SDK result codes: 61 = GPS fix, 161 = network fix.
    private static final int TYPE_GPS = 61;
    private static final int TYPE_NETWORK = 161;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (!started) {
            started = true;
            report();
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        report();
        return 0;
    }

    private static String[] address() {
        String[] address = new String[ADDRESS_PARTS.length];
        for (int i = 0; i < address.length; i++) {
            address[i] = System.getProperty("baidu.location." + ADDRESS_PARTS[i], DEFAULT_ADDRESS[i]);
        }
        return address;
    }

    private void report() {
        final BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("baidu.location.latitude", DEFAULT_LATITUDE)),
                Double.parseDouble(System.getProperty("baidu.location.longitude", DEFAULT_LONGITUDE)),
                option.openGps ? 10f : 40f, option.coorType, option.openGps ? TYPE_GPS : TYPE_NETWORK,
                option.isNeedAddress ? address() : null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }
}
