// Stand-in for the Baidu Map SDK's OverlayOptions: what to put on the map; BaiduMap turns it into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
