// Stand-in for the Baidu Map SDK's TextOptions.
package com.baidu.mapapi.map;

import android.graphics.Color;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {

    private LatLng position;
    private String text;
    private int fontSize = 12;
    private int fontColor = Color.BLACK;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (position == null || text == null) {
            throw new IllegalArgumentException("text's position and text can not be null");
        }
        return new Text(position, text, fontSize, fontColor);
    }
}
