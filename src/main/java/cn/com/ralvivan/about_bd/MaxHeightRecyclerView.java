/*
 * Reads android:maxHeight once at construction and, when it is positive, rewrites every incoming
 * height spec during measurement, so the list grows with its items but stops at that height.
 */
package cn.com.ralvivan.about_bd;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度不超过 android:maxHeight 的 RecyclerView，未设置时不限高度
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // Defaults to 0 when the attribute is missing, and onMeasure treats 0 as no cap.
        maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // AT_MOST replaces even an EXACTLY or UNSPECIFIED parent spec; with maxHeight 300px,
            // five 40px rows measure 200px, while ten rows stop at 300px and scroll.
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
