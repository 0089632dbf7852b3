/*
 * Wraps one scrolling child and turns a drag past its top or bottom into a header or footer that
 * grows with the pull and pushes the child away. Interception picks the direction, onTouchEvent
 * turns finger travel into an offset, and release either holds the offset at the header or footer
 * height and fires the listener, or animates back to zero. busyState blocks new drags until the
 * owner calls finishRefresh or finishLoadMore. Every offset change goes through setOffset, whether
 * it comes from the finger or the animator.
 */
package cn.com.ralvivan.newhome.widget.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import cn.com.ralvivan.newhome.widget.pulltorefresh.view.FooterView;
import cn.com.ralvivan.newhome.widget.pulltorefresh.view.HeadRefreshView;
import cn.com.ralvivan.newhome.widget.pulltorefresh.view.HeadView;
import cn.com.ralvivan.newhome.widget.pulltorefresh.view.LoadMoreView;

/**
 * 下拉刷新、上拉加载布局：包住一个可滚动的子 View（如 RecyclerView）。
 * 子 View 已滚到顶部时下拉、滚到底部时上拉，拉过头部/底部高度后松手即触发
 * BaseRefreshListener 的 refresh / loadMore，数据返回后调用 finishRefresh / finishLoadMore 收回。
 */
public class PullToRefreshLayout extends FrameLayout {
    private static final long ANIM_DURATION = 200;

    private HeadView headView;
    private FooterView footerView;
    private View childView;
    private BaseRefreshListener refreshListener;

    private boolean canLoadMore = true;
    /** 正在进行的操作：State.REFRESH、State.LOADMORE，0 表示空闲 */
    private int busyState;
    /** 当前手势的方向：State.REFRESH（下拉）、State.LOADMORE（上拉），0 表示未拖动 */
    private int dragState;
    /** 当前偏移属于下拉（State.REFRESH）还是上拉（State.LOADMORE） */
    private int pendingDirection;

    /**
     * These three values are fixed at construction. Header and footer heights are 60dp in pixels
     * and act as release thresholds, and maxPull is 2.5 times that; for example, 150px and 375px
     * at density 2.5.
     */
    private final float headHeight;
    private final float footHeight;
    private final float maxPull;
    private final int touchSlop;
    private float downY;
    /**
     * This is the current pull distance in pixels. It never goes below 0, since both drags and
     * animations stay between 0 and maxPull.
     */
    private float offset;
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        footHeight = headHeight;
        maxPull = headHeight * 2.5f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first inflated child must be the scrolling content. The header and footer are added
        // after it, so they draw above it. They start at height 0, which hides them.
        childView = getChildAt(0);
        headView = new HeadRefreshView(getContext());
        footerView = new LoadMoreView(getContext());
        addView(headView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(footerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 结束刷新，收回头部
     */
    public void finishRefresh() {
        // Calls made while not refreshing are ignored.
        if (busyState != State.REFRESH) {
            return;
        }
        headView.finishing(offset, headHeight);
        animateTo(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // busyState is cleared only when the retract ends, so drags stay blocked while the
                // header is closing.
                busyState = 0;
                headView.normal();
            }
        });
    }

    /**
     * 结束加载更多，收回底部
     */
    public void finishLoadMore() {
        if (busyState != State.LOADMORE) {
            return;
        }
        footerView.finishing(offset, footHeight);
        animateTo(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                busyState = 0;
                footerView.normal();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Gestures pass straight to the child while a refresh or load is running, and also before
        // inflation has found a child.
        if (childView == null || busyState != 0) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A downward move past the touch slop is taken only when the child cannot scroll
                // further up. Any running snap animation is cancelled so the finger takes over
                // from the current offset.
                if (dy > touchSlop && !childView.canScrollVertically(-1)) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    dragState = State.REFRESH;
                    headView.begin();
                    return true;
                }
                // An upward pull also needs load more enabled; otherwise the move stays with the
                // child.
                if (dy < -touchSlop && canLoadMore && !childView.canScrollVertically(1)) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    dragState = State.LOADMORE;
                    footerView.begin();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragState == 0 || busyState != 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Half of the finger's travel, up to maxPull.
                float pull = Math.min(maxPull, Math.max(0, (dragState == State.REFRESH ? dy : -dy) / 2));
                // At density 2, the header height is 120px and maxPull is 300px. A 260px finger
                // move gives 130, which is past the threshold; a 700px move gives 350, which is
                // clamped to 300.
                setOffset(pull);
                if (dragState == State.REFRESH) {
                    headView.progress(pull, headHeight);
                } else {
                    footerView.progress(pull, footHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        // dragState is cleared first, so while the animation runs, setOffset reads the side from
        // pendingDirection.
        final int state = dragState;
        dragState = 0;
        // The offset keeps its direction while it animates back.
        pendingDirection = state;
        float threshold = state == State.REFRESH ? headHeight : footHeight;
        if (offset >= threshold) {
            // busyState is set before the snap animation and stays set until the matching finish
            // method runs. If no listener is set, the layout stays busy until a finish method is
            // called.
            busyState = state;
            if (state == State.REFRESH) {
                headView.loading();
            } else {
                footerView.loading();
            }
            animateTo(threshold, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (refreshListener == null) {
                        return;
                    }
                    if (state == State.REFRESH) {
                        refreshListener.refresh();
                    } else {
                        refreshListener.loadMore();
                    }
                }
            });
        } else {
            animateTo(0, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Both views are reset, whichever side was pulled.
                    headView.normal();
                    footerView.normal();
                }
            });
        }
    }

    private void setOffset(float value) {
        offset = value;
        int direction = dragState != 0 ? dragState : pendingDirection;
        View head = headView.getView();
        View foot = footerView.getView();
        if (direction == State.REFRESH) {
            // The header or footer height tracks the offset while the child shifts by the same
            // amount, down for refresh and up for load more, so their edges stay together.
            head.getLayoutParams().height = (int) value;
            head.requestLayout();
            childView.setTranslationY(value);
        } else {
            foot.getLayoutParams().height = (int) value;
            foot.requestLayout();
            childView.setTranslationY(-value);
        }
    }

    private void animateTo(float target, AnimatorListenerAdapter endListener) {
        // Per ValueAnimator behaviour, cancelling the previous animator also runs its end
        // listener, so a cancelled return to zero still resets the views.
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current offset lets each snap continue from wherever the finger or the
        // previous animation left it.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(endListener);
        animator.start();
    }
}
