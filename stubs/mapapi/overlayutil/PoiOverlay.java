// Stand-in for the Baidu Map SDK demo's PoiOverlay: puts a marker on the map for each place of a POI result and centres the map on them.
package mapapi.overlayutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private PoiResult poiResult;
    private final List<Overlay> markers = new ArrayList<Overlay>();

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public final void addToMap() {
        if (poiResult == null || poiResult.getAllPoi() == null) {
            return;
        }
        for (PoiInfo poi : poiResult.getAllPoi()) {
            if (poi.location != null) {
                markers.add(baiduMap.addOverlay(new MarkerOptions().position(poi.location).icon(pin()).title(poi.name)));
            }
        }
    }

    /** Centres the map on the middle of the markers' bounds. */
    public void zoomToSpan() {
        if (poiResult == null || poiResult.getAllPoi() == null || markers.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (PoiInfo poi : poiResult.getAllPoi()) {
            if (poi.location != null) {
                minLat = Math.min(minLat, poi.location.latitude);
                maxLat = Math.max(maxLat, poi.location.latitude);
                minLng = Math.min(minLng, poi.location.longitude);
                maxLng = Math.max(maxLng, poi.location.longitude);
            }
        }
        LatLng centre = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(centre).build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markers.contains(marker);
    }

    // The demo's pin images are not part of the app, so the markers are plain red dots.
    private static BitmapDescriptor pin() {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        new Canvas(bitmap).drawCircle(12, 12, 10, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
