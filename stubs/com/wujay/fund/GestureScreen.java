// Stand-in for the gesture-lock library's screens' common layout: a title, a hint and the lock view, built in code.
package com.wujay.fund;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wujay.fund.widget.GestureLockView;

abstract class GestureScreen extends Activity implements GestureLockView.OnGestureListener {

    // A gesture must join at least this many dots.
    static final int MIN_DOTS = 4;

    TextView hintTv;

    abstract String title();

    abstract String firstHint();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView titleTv = new TextView(this);
        titleTv.setText(title());
        titleTv.setTextSize(18);
        titleTv.setTextColor(Color.BLACK);
        root.addView(titleTv);
        hintTv = new TextView(this);
        hintTv.setText(firstHint());
        hintTv.setTextColor(Color.GRAY);
        hintTv.setPadding(0, pad, 0, pad);
        root.addView(hintTv);
        GestureLockView lockView = new GestureLockView(this);
        lockView.setOnGestureListener(this);
        root.addView(lockView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
