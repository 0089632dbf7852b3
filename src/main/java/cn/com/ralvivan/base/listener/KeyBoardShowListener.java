/*
 * Infers soft keyboard visibility from layout changes. After each global layout it compares the
 * root view's height with the window's visible frame, and calls the listener only when the
 * shown/hidden state flips. setKeyboardListener must run after the activity's content view is set,
 * since it takes the first child of the content container.
 */
package cn.com.ralvivan.base.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出与收起
 */
public class KeyBoardShowListener {

    private Context ctx;

    public KeyBoardShowListener(Context ctx) {
        this.ctx = ctx;
    }

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public final void setKeyboardListener(final OnKeyboardVisibilityListener listener, Activity activity) {
        final View activityRootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Starts false, so a first layout without a keyboard is not reported.
            private boolean wasOpened;

            private final int DefaultKeyboardDP = 100;

            private final Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        DefaultKeyboardDP, activityRootView.getResources().getDisplayMetrics());
                activityRootView.getWindowVisibleDisplayFrame(r);
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                // At density 2.0 the threshold is 200 px. A 1920 px root with a 1100 px visible
                // frame gives 820, which counts as shown. The status bar also adds to the
                // difference, so the threshold has to stay above its height.
                boolean isShown = heightDiff >= estimatedKeyboardHeight;
                if (isShown == wasOpened) {
                    return;
                }
                wasOpened = isShown;
                listener.onVisibilityChanged(isShown);
            }
        });
    }
}
