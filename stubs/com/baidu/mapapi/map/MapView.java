// Stand-in for the Baidu Map SDK's MapView: a plain view that keeps its BaiduMap, draws the overlays, info window and own position on a blank ground, pans on a drag and passes taps to the info window or a marker.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

/**
 * Draws no map tiles, only a flat ground colour, and handles one-finger drags and taps but no
 * pinch or double-tap zoom, unlike the SDK's MapView.
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing, and no zoom buttons are ever drawn, unlike the SDK, which shows or hides its
     * zoom controls here.
     */
    public final void showZoomControls(boolean show) {
    }

    /**
     * These three lifecycle calls do nothing here, unlike the SDK's MapView, which resumes, pauses
     * and releases its map rendering in them.
     */
    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    // Screen pixels per degree at the current zoom (256-pixel tiles, 2^zoom of them round the world).
    private float pixelsPerDegree() {
        // Maps degrees linearly on both axes, unlike the SDK's Mercator-style projection, so
        // points far from the centre land elsewhere than on a real Baidu map.
        return (float) (256 * Math.pow(2, map.getMapStatus().zoom) / 360.0)
                * getResources().getDisplayMetrics().density;
    }

    private float screenX(double longitude) {
        return (float) ((longitude - map.getMapStatus().target.longitude) * pixelsPerDegree()) + getWidth() / 2f;
    }

    private float screenY(double latitude) {
        return (float) ((map.getMapStatus().target.latitude - latitude) * pixelsPerDegree()) + getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xf1, 0xef, 0xe9));
        for (Overlay overlay : map.overlays) {
            float x = screenX(overlay.position.longitude);
            float y = screenY(overlay.position.latitude);
            if (overlay instanceof Marker) {
                Bitmap icon = ((Marker) overlay).icon.getBitmap(getContext());
                if (icon != null) {
                    canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
                }
            } else if (overlay instanceof Text) {
                Text text = (Text) overlay;
                paint.setColor(text.fontColor);
                paint.setTextSize(text.fontSize);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text.text, x, y, paint);
            }
        }
        if (map.myLocationEnabled && map.locationData != null) {
            float x = screenX(map.locationData.longitude);
            float y = screenY(map.locationData.latitude);
            Bitmap icon = map.locationConfiguration != null && map.locationConfiguration.customMarker != null
                    ? map.locationConfiguration.customMarker.getBitmap(getContext()) : null;
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
            } else {
                paint.setColor(Color.rgb(0x2f, 0x7b, 0xf5));
                // A fixed dot that ignores the accuracy and direction of the location data, unlike
                // the SDK, which can draw an accuracy circle.
                canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
        Bitmap window = infoWindowBitmap();
        if (window != null) {
            canvas.drawBitmap(window, infoWindowLeft(window), infoWindowTop(window), null);
        }
    }

    private Bitmap infoWindowBitmap() {
        return map.infoWindow != null ? map.infoWindow.bitmap.getBitmap(getContext()) : null;
    }

    private float infoWindowLeft(Bitmap window) {
        return screenX(map.infoWindow.position.longitude) - window.getWidth() / 2f;
    }

    private float infoWindowTop(Bitmap window) {
        return screenY(map.infoWindow.position.latitude) + map.infoWindow.yOffset - window.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (up) {
                        tap(event.getX(), event.getY());
                    }
                    return true;
                }
                LatLng target = map.getMapStatus().target;
                LatLng moved = new LatLng(target.latitude + dy / pixelsPerDegree(), target.longitude - dx / pixelsPerDegree());
                map.dragStatus(new MapStatus(moved, map.getMapStatus().zoom), !dragging, up);
                dragging = !up;
                downX = event.getX();
                downY = event.getY();
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        Bitmap window = infoWindowBitmap();
        if (window != null) {
            float left = infoWindowLeft(window);
            float top = infoWindowTop(window);
            if (x >= left && x < left + window.getWidth() && y >= top && y < top + window.getHeight()) {
                if (map.infoWindow.listener != null) {
                    map.infoWindow.listener.onInfoWindowClick();
                }
                return;
            }
        }
        if (map.markerClickListener == null) {
            return;
        }
        for (int i = map.overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = map.overlays.get(i);
            if (overlay instanceof Marker) {
                Bitmap icon = ((Marker) overlay).icon.getBitmap(getContext());
                float mx = screenX(overlay.position.longitude);
                float my = screenY(overlay.position.latitude);
                float half = icon != null ? icon.getWidth() / 2f : 0;
                float height = icon != null ? icon.getHeight() : 0;
                if (x >= mx - half && x < mx + half && y >= my - height && y < my) {
                    map.markerClickListener.onMarkerClick((Marker) overlay);
                    return;
                }
            }
        }
    }
}
