// Stand-in for PullToRefresh's PullToRefreshBase: holds the refreshable view, shows the pull/release/refreshing labels and calls the refresh listener when the user pulls past the threshold or code calls setRefreshing().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Never moves the content or slides the header in with the finger; the label only turns visible,
 * unlike the library, which scrolls its loading layout into view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Has only three modes, where the library's Mode also offers DISABLED and MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean permitsPullFromStart() {
            return this != PULL_FROM_END;
        }

        boolean permitsPullFromEnd() {
            return this != PULL_FROM_START;
        }
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    // A pull moves the content by half the finger's travel.
    private static final float FRICTION = 2f;

    final LoadingLayout headerLayout;
    final LoadingLayout footerLayout;
    private final T refreshableView;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener;
    private boolean refreshing;
    // The side of the latest refresh: PULL_FROM_START or PULL_FROM_END.
    private Mode currentMode = Mode.PULL_FROM_START;
    // The side being pulled (PULL_FROM_START or PULL_FROM_END) during a drag, null otherwise.
    private Mode pulling;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The labels are fixed Chinese strings, unlike the library, which reads its default labels
        // from its string resources.
        headerLayout = new LoadingLayout(context, "下拉刷新...", "松开刷新...", "正在刷新...");
        footerLayout = new LoadingLayout(context, "上拉加载...", "松开加载更多...", "正在加载...");
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60 dp, where the library instead compares the pull with the size of its loading
        // layout.
        threshold = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.add(headerLayout);
        }
        if (includeEnd) {
            proxy.add(footerLayout);
        }
        return proxy;
    }

    public void setLoadingTextColor(int color) {
        headerLayout.setTextColor(color);
        footerLayout.setTextColor(color);
    }

    /** Refreshes as if the user had pulled: from the start when the mode allows it, else from the end. */
    public final void setRefreshing() {
        if (!refreshing) {
            startRefreshing(mode.permitsPullFromStart() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        headerLayout.reset();
        footerLayout.reset();
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    private void startRefreshing(Mode from) {
        refreshing = true;
        currentMode = from;
        if (from == Mode.PULL_FROM_START) {
            headerLayout.refreshing();
            if (refreshListener != null) {
                refreshListener.onPullDownToRefresh(this);
            }
        } else {
            footerLayout.refreshing();
            if (refreshListener != null) {
                refreshListener.onPullUpToRefresh(this);
            }
        }
    }

    // Decides from the finger's travel since ACTION_DOWN whether a pull has begun.
    private void checkPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            pulling = Mode.PULL_FROM_START;
        } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            pulling = Mode.PULL_FROM_END;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == null) {
            checkPull(ev);
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                return (mode.permitsPullFromStart() && isReadyForPullStart())
                        || (mode.permitsPullFromEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (pulling == null) {
                    checkPull(ev);
                }
                if (pulling != null) {
                    boolean past = Math.abs(ev.getY() - downY) / FRICTION > threshold;
                    (pulling == Mode.PULL_FROM_START ? headerLayout : footerLayout).pulling(past);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling != null) {
                    Mode from = pulling;
                    pulling = null;
                    if (Math.abs(ev.getY() - downY) / FRICTION > threshold) {
                        startRefreshing(from);
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }
}
