// Stand-in for the Baidu Map SDK's Text overlay: a label at a point, made from TextOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Text extends Overlay {

    final String text;
    final int fontSize;
    final int fontColor;

    Text(LatLng position, String text, int fontSize, int fontColor) {
        super(position);
        this.text = text;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
    }
}
