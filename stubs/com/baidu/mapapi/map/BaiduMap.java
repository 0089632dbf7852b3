// Stand-in for the Baidu Map SDK's BaiduMap: keeps the map's status, the overlays added, the info window and the user's position for its MapView to draw, and tells the status listener about each change on the main looper.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    // Until code moves it, the map shows Ningbo (bd09ll) at city zoom.
    private MapStatus status = new MapStatus(new LatLng(29.874556, 121.557005), 12f);
    final List<Overlay> overlays = new ArrayList<Overlay>();
    InfoWindow infoWindow;
    MyLocationConfiguration locationConfiguration;
    MyLocationData locationData;
    boolean myLocationEnabled;
    OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusListener;
    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(status));
    }

    /**
     * Unlike the Baidu map, which moves to the new status over a short animation, this stub jumps
     * there at once, exactly as setMapStatus does. The listener still gets start, change and
     * finish for it, all three in one main-looper post.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(status));
    }

    void changeStatus(final MapStatus newStatus) {
        status = newStatus;
        mapView.invalidate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(newStatus);
                    statusListener.onMapStatusChange(newStatus);
                    statusListener.onMapStatusChangeFinish(newStatus);
                }
            }
        });
    }

    void dragStatus(MapStatus newStatus, boolean start, boolean finish) {
        status = newStatus;
        mapView.invalidate();
        if (statusListener != null) {
            if (start) {
                statusListener.onMapStatusChangeStart(newStatus);
            }
            statusListener.onMapStatusChange(newStatus);
            if (finish) {
                statusListener.onMapStatusChangeFinish(newStatus);
            }
        }
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    public final List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<Overlay>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    /** Removes every overlay and the info window. */
    public final void clear() {
        overlays.clear();
        infoWindow = null;
        mapView.invalidate();
    }

    public final void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        mapView.invalidate();
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.invalidate();
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        mapView.invalidate();
    }

    public final void setMyLocationData(MyLocationData data) {
        locationData = data;
        mapView.invalidate();
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
