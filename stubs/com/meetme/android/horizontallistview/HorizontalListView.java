// Stand-in for the meetme HorizontalListView: an AdapterView that lays out its adapter's items side by side and scrolls them sideways.
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int scrollOffset;
    private int contentWidth;
    // Adapter position of the leftmost child on screen.
    private int firstPosition;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            scrollOffset = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No onFling is handled here, so the list stops moving as soon as the finger lifts, unlike
        // the meetme view, which keeps flinging with a scroller.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollOffset = Math.max(0, Math.min(scrollOffset + Math.round(distanceX),
                        Math.max(0, contentWidth - getWidth())));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = firstPosition + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollOffset = 0;
        requestLayout();
    }

    /**
     * Selection is not kept in this stub: getSelectedView always gives null and setSelection
     * ignores its position, where the meetme view records the position and returns that child.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private View obtainChild(int position, int heightMeasureSpec) {
        // Passing null as the recycled view makes the adapter build a fresh view for every
        // position, off-screen ones included, on each layout pass; the meetme view reuses the
        // views it removed and builds only those that show.
        View child = adapter.getView(position, null, this);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
        child.measure(widthSpec, heightSpec);
        return child;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            int height = obtainChild(0, heightMeasureSpec).getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);
        int x = getPaddingLeft() - scrollOffset;
        firstPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = obtainChild(i, heightSpec);
            int w = child.getMeasuredWidth();
            if (x + w > 0 && x < getWidth()) {
                if (firstPosition < 0) {
                    firstPosition = i;
                }
                addViewInLayout(child, -1, child.getLayoutParams() != null ? child.getLayoutParams()
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT), true);
                child.layout(x, getPaddingTop(), x + w, getPaddingTop() + child.getMeasuredHeight());
            }
            x += w;
        }
        contentWidth = x + scrollOffset + getPaddingRight();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || handled;
    }
}
