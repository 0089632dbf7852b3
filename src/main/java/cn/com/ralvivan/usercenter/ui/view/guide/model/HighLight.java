package cn.com.ralvivan.usercenter.ui.view.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * One highlighted view of a guide page: the hole cut into the dark background around it, and
 * the optional guide layout placed beside it.
 */
public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final RelativeGuide relativeGuide;

    public HighLight(View view, Shape shape, int round, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.relativeGuide = relativeGuide;
    }

    public Shape getShape() {
        return shape;
    }

    /**
     * Corner radius in pixels for ROUND_RECTANGLE.
     */
    public int getRound() {
        return round;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }

    /**
     * The view's bounds in the coordinates of the given (full-window) layout; empty when the view
     * is missing.
     */
    public RectF getRectF(View target) {
        RectF rectF = new RectF();
        if (view == null) {
            return rectF;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] origin = new int[2];
        target.getLocationOnScreen(origin);
        rectF.left = location[0] - origin[0];
        rectF.top = location[1] - origin[1];
        rectF.right = rectF.left + view.getWidth();
        rectF.bottom = rectF.top + view.getHeight();
        return rectF;
    }

    /**
     * For CIRCLE: the circle through the corners of the view's bounds.
     */
    public float getRadius(RectF rectF) {
        return (float) Math.hypot(rectF.width(), rectF.height()) / 2;
    }
}
