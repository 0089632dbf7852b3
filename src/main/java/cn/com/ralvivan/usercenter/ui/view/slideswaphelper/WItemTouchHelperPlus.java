/*
 * Turns horizontal drags on RecyclerView rows into a left slide of each row's slide view.
 * attachToRecyclerView installs an item-touch listener, a scroll listener and an adapter observer.
 * onInterceptTouchEvent records the touched row on ACTION_DOWN and claims the gesture once it
 * turns horizontal. onTouchEvent then moves the view and, on release, animates it open or shut.
 * openHolder is the single open row, shared by the touch, scroll and data-change paths that close
 * it.
 */
package cn.com.ralvivan.usercenter.ui.view.slideswaphelper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 列表项左滑显示操作按钮。
 * A horizontal drag on a row moves its slide view left, up to the action width. On release the
 * row stays open if it was dragged past half of that width, otherwise it closes. Only one row is
 * open at a time: a touch on another row, or on the open row outside its actions, closes it, and
 * so does scrolling the list or a change of the adapter's data (rows are rebound then).
 */
public class WItemTouchHelperPlus implements RecyclerView.OnItemTouchListener {

    private static final long ANIM_DURATION = 200;

    private final PlusItemSlideCallback callback;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter observedAdapter;
    private int touchSlop;

    /**
     * Per-gesture state is set on ACTION_DOWN: the row under the finger, its slide view and action
     * width, and its translation at that moment. That starting translation lets an open row be
     * dragged shut from -actionWidth.
     */
    private RecyclerView.ViewHolder touchedHolder;
    private RecyclerView.ViewHolder openHolder;
    private View slideView;
    private float actionWidth;
    private float downX, downY, startTranslation;
    private boolean dragging;

    public WItemTouchHelperPlus(PlusItemSlideCallback callback) {
        this.callback = callback;
    }

    /**
     * Attaching the same RecyclerView again does nothing. Attaching another view, or null, first
     * removes every listener from the previous one. Only the adapter present at this call is
     * observed, so call this after setAdapter.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnItemTouchListener(this);
            this.recyclerView.removeOnScrollListener(scrollListener);
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
                observedAdapter = null;
            }
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addOnItemTouchListener(this);
            recyclerView.addOnScrollListener(scrollListener);
            if (recyclerView.getAdapter() != null) {
                observedAdapter = recyclerView.getAdapter();
                observedAdapter.registerAdapterDataObserver(dataObserver);
            }
        }
    }

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            closeAll();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            closeAll();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            closeAll();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            closeAll();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            closeAll();
        }
    };

    /**
     * Resets every attached child at once and without animation, cancelling running animations so
     * they cannot reapply an offset. A rebound view would otherwise keep the offset of the item it
     * showed before.
     */
    private void closeAll() {
        openHolder = null;
        dragging = false;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = callback.getSlideView(recyclerView.getChildViewHolder(recyclerView.getChildAt(i)));
            if (view != null) {
                view.animate().cancel();
                view.setTranslationX(0);
            }
        }
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            // Fires only when the user starts dragging the list; other scroll-state changes leave
            // the open row alone.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                closeOpenItem();
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = false;
                downX = e.getX();
                downY = e.getY();
                View child = rv.findChildViewUnder(downX, downY);
                touchedHolder = child == null ? null : rv.getChildViewHolder(child);
                // With a row open, a touch on another row, on empty space (touchedHolder null) or
                // on the open row's visible content closes it. Returning true then swallows the
                // gesture, because onTouchEvent ignores it while dragging is false.
                if (openHolder != null) {
                    if (openHolder != touchedHolder || isOnSlideView(openHolder, e)) {
                        // The gesture only closes the open row; it does not reach any row.
                        closeOpenItem();
                        touchedHolder = null;
                        return true;
                    }
                    // A touch on the uncovered actions goes on to them.
                }
                // A holder that is not an Extension yields an action width of 0, which blocks
                // dragging in ACTION_MOVE.
                slideView = callback.getSlideView(touchedHolder);
                actionWidth = callback.getActionWidth(touchedHolder);
                startTranslation = slideView == null ? 0 : slideView.getTranslationX();
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (slideView == null || actionWidth <= 0) {
                    return false;
                }
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                // With slop 16, a move of dx -20, dy 5 starts a drag, while dx -20, dy 30 leaves
                // the gesture to vertical scrolling. Returning true sends later events to
                // onTouchEvent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    if (rv.getParent() != null) {
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!dragging || slideView == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Measured from the down point, not from the previous event. With actionWidth 300
                // and a row open at -300, moving 100 to the right gives -200, clamped to [-300,
                // 0].
                float translation = startTranslation + e.getX() - downX;
                slideView.setTranslationX(Math.max(-actionWidth, Math.min(0, translation)));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                // ACTION_CANCEL settles the row the same way as a release. With actionWidth 300
                // the row stays open below -150, for example at -160; at -140 it closes.
                if (slideView.getTranslationX() < -actionWidth / 2) {
                    slideView.animate().translationX(-actionWidth).setDuration(ANIM_DURATION).start();
                    // Here openHolder is null or this same row, because ACTION_DOWN already closed
                    // any other open row and swallowed that gesture.
                    openHolder = touchedHolder;
                } else {
                    slideView.animate().translationX(0).setDuration(ANIM_DURATION).start();
                    if (openHolder == touchedHolder) {
                        openHolder = null;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean isOnSlideView(RecyclerView.ViewHolder holder, MotionEvent e) {
        View view = callback.getSlideView(holder);
        if (view == null) {
            return false;
        }
        // The slide view's left edge in itemView coordinates is its translation plus the getLeft
        // of it and each parent up to the itemView. For left 0, width 1080 and translation -300, a
        // touch at x 100 is on the view and one at x 900 is on the actions.
        float left = view.getTranslationX();
        for (View v = view; v != holder.itemView && v != null; v = (View) v.getParent()) {
            left += v.getLeft();
        }
        float x = e.getX() - holder.itemView.getLeft();
        return x >= left && x < left + view.getWidth();
    }

    private void closeOpenItem() {
        if (openHolder != null) {
            View view = callback.getSlideView(openHolder);
            if (view != null) {
                view.animate().translationX(0).setDuration(ANIM_DURATION).start();
            }
            // Cleared at once, before the animation ends, so the next ACTION_DOWN no longer treats
            // the row as open.
            openHolder = null;
        }
    }
}
