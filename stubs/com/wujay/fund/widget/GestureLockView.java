// Stand-in for the gesture-lock library's lock view: nine dots in a 3 x 3 grid; a finger drawn across them gives the gesture as the dots' numbers (0-8) in order.
package com.wujay.fund.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GestureLockView extends View {

    public interface OnGestureListener {
        void onGestureDrawn(String gesture);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<Integer>();
    private OnGestureListener listener;
    private float fingerX = -1;
    private float fingerY = -1;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    private float centreX(int dot) {
        return getWidth() * (dot % 3 * 2 + 1) / 6f;
    }

    private float centreY(int dot) {
        return getHeight() * (dot / 3 * 2 + 1) / 6f;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    private int dotAt(float x, float y) {
        for (int dot = 0; dot < 9; dot++) {
            if (Math.hypot(x - centreX(dot), y - centreY(dot)) <= radius()) {
                return dot;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.rgb(0x2f, 0x7b, 0xf5));
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centreX(selected.get(i - 1)), centreY(selected.get(i - 1)),
                    centreX(selected.get(i)), centreY(selected.get(i)), paint);
        }
        if (!selected.isEmpty() && fingerX >= 0) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centreX(last), centreY(last), fingerX, fingerY, paint);
        }
        for (int dot = 0; dot < 9; dot++) {
            paint.setColor(selected.contains(dot) ? Color.rgb(0x2f, 0x7b, 0xf5) : Color.LTGRAY);
            paint.setStyle(selected.contains(dot) ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centreX(dot), centreY(dot), radius(), paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                // fall through
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(event.getX(), event.getY());
                if (dot >= 0 && !selected.contains(dot)) {
                    selected.add(dot);
                }
                fingerX = event.getX();
                fingerY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                fingerX = -1;
                StringBuilder gesture = new StringBuilder();
                for (int d : selected) {
                    gesture.append(d);
                }
                selected.clear();
                invalidate();
                if (listener != null && gesture.length() > 0) {
                    listener.onGestureDrawn(gesture.toString());
                }
                return true;
            default:
                selected.clear();
                fingerX = -1;
                invalidate();
                return true;
        }
    }
}
