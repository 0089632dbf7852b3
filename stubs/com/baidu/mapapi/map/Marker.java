// Stand-in for the Baidu Map SDK's Marker: an icon at a point, made from MarkerOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    final BitmapDescriptor icon;
    final String title;

    Marker(LatLng position, BitmapDescriptor icon, String title) {
        super(position);
        this.icon = icon;
        this.title = title;
    }
}
