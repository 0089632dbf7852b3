/*
 * HorizontalScrollView subclass that adds no behavior; its three constructors pass straight to the
 * parent, and the two-argument one serves inflation from XML layouts.
 */
package cn.com.ralvivan.usercenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动的标签栏
 */
public class NBPIHorizontalScrollView extends HorizontalScrollView {

    public NBPIHorizontalScrollView(Context context) {
        super(context);
    }

    public NBPIHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBPIHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
