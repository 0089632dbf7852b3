package cn.com.ralvivan.usercenter.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：单行，文字过长时一直滚动，不需要获得焦点
 */
public class marqueeText extends TextView {

    public marqueeText(Context context) {
        super(context);
        init();
    }

    public marqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public marqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * A marquee only runs in a focused TextView; reporting focus lets every row of a list scroll.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
