/*
 * Default pull-to-refresh header: a centred row with a spinner and a grey prompt.
 * PullToRefreshLayout drives it through HeadView with begin and progress during a drag, loading
 * once released past the threshold, finishing when the refresh ends, and normal after the header
 * has closed.
 */
package cn.com.ralvivan.newhome.widget.pulltorefresh.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 默认的下拉刷新头部：转圈 + 提示文字。
 */
public class HeadRefreshView extends LinearLayout implements HeadView {
    private final TextView tipTv;
    private final ProgressBar progressBar;

    public HeadRefreshView(Context context) {
        this(context, null);
    }

    public HeadRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 20dp in pixels, used as the spinner's width and height; half of it, 10dp, is the gap
        // before the text.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(size, size));
        tipTv = new TextView(context);
        tipTv.setTextColor(Color.GRAY);
        tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = size / 2;
        addView(tipTv, lp);
        // The header starts idle with the spinner hidden, so the spinner shows only while loading.
        normal();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void normal() {
        progressBar.setVisibility(GONE);
        tipTv.setText("下拉刷新");
    }

    @Override
    public void begin() {
        progressBar.setVisibility(GONE);
        tipTv.setText("下拉刷新");
    }

    @Override
    public void progress(float progress, float maxProgress) {
        // The prompt switches once the pull reaches maxProgress, the header height, which is the
        // same >= test release uses to start a refresh.
        tipTv.setText(progress >= maxProgress ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void loading() {
        progressBar.setVisibility(VISIBLE);
        tipTv.setText("正在刷新...");
    }

    @Override
    public void finishing(float progress, float maxProgress) {
        // Both arguments are unused; the layout animates the header away after this text is set.
        progressBar.setVisibility(GONE);
        tipTv.setText("刷新完成");
    }
}
