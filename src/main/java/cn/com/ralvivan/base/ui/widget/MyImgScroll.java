/*
 * A ViewPager banner that pages through a caller-supplied list of views, optionally in an endless
 * loop, advances itself on a main-thread timer and highlights one dot per page in an optional dot
 * row. start() configures everything and must run before the pager is used: it builds the dots,
 * installs the page listener that moves the highlight, sets the adapter and, in cycle mode, jumps
 * to a large middle position. Touching stops the timer, lifting the finger restarts it, and
 * detaching from the window stops it.
 */
package cn.com.ralvivan.base.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 轮播图：按间隔自动翻页，下方圆点标出当前页；手指按住时暂停。
 */
public class MyImgScroll extends ViewPager {

    private Activity mActivity;
    private List<View> mListViews;
    private int mScrollTime = 0;
    private LinearLayout mOvalLayout;
    private int mOvalItemId;
    private int mFocusedId;
    private int mNormalId;
    private boolean mIsCycle;
    private int oldIndex = 0;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each step, so one post keeps the banner advancing until removeCallbacks
     * runs.
     */
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1, true);
            mHandler.postDelayed(this, mScrollTime);
        }
    };

    public MyImgScroll(Context context) {
        super(context);
    }

    public MyImgScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param mainActivity  所在页面
     * @param imgList       图片视图
     * @param scrollTime    自动翻页间隔（毫秒），0 为不自动翻页
     * @param ovalLayout    圆点容器，可为 null
     * @param ovalLayoutId  单个圆点的布局
     * @param ovalLayoutItemId 圆点布局中的圆点视图 id
     * @param focusedId     当前页圆点背景
     * @param normalId      其他页圆点背景
     * @param isCycle       是否循环滚动
     */
    public void start(Activity mainActivity, List<View> imgList, int scrollTime, LinearLayout ovalLayout,
                      int ovalLayoutId, int ovalLayoutItemId, int focusedId, int normalId, boolean isCycle) {
        mActivity = mainActivity;
        mListViews = imgList;
        mScrollTime = scrollTime;
        mOvalLayout = ovalLayout;
        mOvalItemId = ovalLayoutItemId;
        mFocusedId = focusedId;
        mNormalId = normalId;
        // Looping needs at least two views; with one the adapter stays finite.
        mIsCycle = isCycle && imgList.size() > 1;
        // Dots are added to whatever the container already holds; call removeAllOval before
        // starting again so the child count equals the page count, which onPageSelected checks
        // before updating.
        if (ovalLayout != null && imgList.size() > 1) {
            for (int i = 0; i < imgList.size(); i++) {
                ovalLayout.addView(mActivity.getLayoutInflater().inflate(ovalLayoutId, ovalLayout, false));
            }
            oldIndex = 0;
            ovalLayout.getChildAt(0).findViewById(ovalLayoutItemId).setBackgroundResource(focusedId);
            for (int i = 1; i < imgList.size(); i++) {
                ovalLayout.getChildAt(i).findViewById(ovalLayoutItemId).setBackgroundResource(normalId);
            }
        }
        // Drops listeners from any earlier start() so only one highlight listener runs.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOvalLayout != null && mListViews.size() > 1 && mOvalLayout.getChildCount() == mListViews.size()) {
                    // Maps the virtual position to a view index; e.g. with 3 views, position
                    // 1073741825 gives index 2.
                    int index = position % mListViews.size();
                    mOvalLayout.getChildAt(oldIndex).findViewById(mOvalItemId).setBackgroundResource(mNormalId);
                    mOvalLayout.getChildAt(index).findViewById(mOvalItemId).setBackgroundResource(mFocusedId);
                    oldIndex = index;
                }
            }
        });
        setAdapter(new MyPagerAdapter());
        if (mIsCycle) {
            // 从中间开始，两个方向都可以滑动
            int middle = Integer.MAX_VALUE / 2;
            // Subtracting the remainder lands on a multiple of the list size so the first view and
            // first dot line up; with 2 views, 1073741823 becomes 1073741822.
            setCurrentItem(middle - middle % imgList.size(), false);
        }
        if (scrollTime > 0 && imgList.size() > 1) {
            startTimer();
        }
    }

    public void startTimer() {
        // Cleared first so repeated calls never queue two tasks.
        mHandler.removeCallbacks(mScrollTask);
        if (mScrollTime > 0 && mListViews != null && mListViews.size() > 1) {
            mHandler.postDelayed(mScrollTask, mScrollTime);
        }
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mScrollTask);
    }

    /**
     * 清除圆点
     */
    public void removeAllOval(LinearLayout ovalLayout) {
        if (ovalLayout != null) {
            ovalLayout.removeAllViews();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            stopTimer();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // In cycle mode the count is effectively unbounded and positions wrap by modulo.
            return mIsCycle ? Integer.MAX_VALUE : mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = mListViews.get(position % mListViews.size());
            // With few views the same view can still be attached at another position, so it is
            // detached before being added here.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View v = (View) object;
            int n = mListViews.size();
            int cur = getCurrentItem();
            // 图片少时同一视图可能仍显示在相邻位置，此时保留
            for (int p = cur - 1; p <= cur + 1; p++) {
                // The double modulo keeps the index non-negative for p = -1: with 2 views, ((-1 %
                // 2) + 2) % 2 = 1.
                if (mListViews.get(((p % n) + n) % n) == v) {
                    return;
                }
            }
            container.removeView(v);
        }
    }
}
