// Stand-in for the Baidu Map SDK's Overlay: something shown on the map at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public abstract class Overlay {

    final LatLng position;

    Overlay(LatLng position) {
        this.position = position;
    }
}
