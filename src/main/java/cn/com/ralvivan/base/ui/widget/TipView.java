/*
 * Shows a list of single-line texts one at a time, sliding each new line up from below while the
 * old one leaves upward. setTipList resets the list and counter and, for two or more items, starts
 * a main-thread task that each interval bumps the counter, shows the next item by modulo and
 * reposts itself. The task is removed when a new list is set and on detach.
 */
package cn.com.ralvivan.base.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动公告：每 3 秒向上切换到下一条。getPosition() 返回已显示的条数（只增不减），调用方对条数取余。
 */
public class TipView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int INTERVAL = 3000;

    private List<String> tipList = new ArrayList<>();
    /**
     * Reset to 0 by setTipList; rollTask reads items by position % size.
     */
    private int position = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            position++;
            setText(tipList.get(position % tipList.size()));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // The incoming text enters from one own height below (y 1 to 0) and the outgoing text
        // leaves one height upward (0 to -1), each over 300 ms.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    public void setTipList(List<String> list) {
        handler.removeCallbacks(rollTask);
        tipList = list == null ? new ArrayList<String>() : list;
        position = 0;
        // An empty or null list leaves the current text in place and starts no roll; a single item
        // is shown without rolling.
        if (tipList.isEmpty()) {
            return;
        }
        // setCurrentText switches without animation, so the first item appears at once.
        setCurrentText(tipList.get(0));
        if (tipList.size() > 1) {
            handler.postDelayed(rollTask, INTERVAL);
        }
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }
}
