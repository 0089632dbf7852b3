/*
 * Builds the guide view that sits beside one highlighted rectangle. getGuideLayout inflates the
 * layout, measures it against the parent's current size, sets top-left FrameLayout margins from
 * the rectangle's edges and the guide's own size, and then pulls those margins back inside the
 * parent. The rectangle must be in the parent's coordinates, as HighLight.getRectF gives them.
 */
package cn.com.ralvivan.usercenter.ui.view.guide.model;

import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide layout placed beside a highlight: gravity Gravity.LEFT, TOP, RIGHT or BOTTOM says on
 * which side of the highlighted view it sits.
 */
public class RelativeGuide {

    private final int layout;
    private final int gravity;
    private final Context context;

    public RelativeGuide(int layout, int gravity, Context context) {
        this.layout = layout;
        this.gravity = gravity;
        this.context = context;
    }

    /**
     * Inflates the layout and gives it margins that put it next to rectF inside parent.
     */
    public View getGuideLayout(ViewGroup parent, RectF rectF) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // Measured first because LEFT and TOP placement subtract the guide's own width or height.
        // The parent must already be laid out, since before that its width and height are 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the exact values LEFT, TOP, RIGHT and BOTTOM match. Any other value, such as START
        // or a combined gravity, falls to placement below the rectangle.
        switch (gravity) {
            case Gravity.LEFT:
                params.leftMargin = (int) rectF.left - width;
                params.topMargin = (int) rectF.top;
                break;
            case Gravity.TOP:
                params.leftMargin = (int) rectF.left;
                params.topMargin = (int) rectF.top - height;
                break;
            case Gravity.RIGHT:
                params.leftMargin = (int) rectF.right;
                params.topMargin = (int) rectF.top;
                break;
            case Gravity.BOTTOM:
            default:
                params.leftMargin = (int) rectF.left;
                params.topMargin = (int) rectF.bottom;
                break;
        }
        // With parent width 1080 and guide width 300, RIGHT of a rectangle ending at 900 moves 900
        // back to 780, and LEFT of one starting at 100 turns -200 into 0. Vertically only the top
        // is clamped.
        params.leftMargin = Math.max(0, Math.min(params.leftMargin, parent.getWidth() - width));
        params.topMargin = Math.max(0, params.topMargin);
        view.setLayoutParams(params);
        return view;
    }
}
