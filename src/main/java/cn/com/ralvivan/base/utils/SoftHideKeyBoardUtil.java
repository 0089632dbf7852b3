/*
 * Detects the soft keyboard on each global layout pass of the content's first child. It compares
 * the window's visible frame with the root view's height and keeps the last height and the visible
 * state between passes. assistActivity installs the listener, and
 * removeViewTreeGlobalLayoutListener only detaches it, doing nothing before install. The listener
 * captures the activity and the callback, so it stays registered until it is removed.
 */
package cn.com.ralvivan.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听软键盘显示与隐藏：根据内容区可见高度的变化判断。
 */
public class SoftHideKeyBoardUtil {

    public interface SoftkeyboardChangeListener {
        void onSoftkeyboardVisible(View focusView, int softkeyboardHeight);

        void onSoftkeyboardHidden();
    }

    private View mChildOfContent;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Starts at 0, so the first layout pass always runs the check.
     */
    private int usableHeightPrevious;
    private boolean isKeyboardVisible = false;

    public void assistActivity(final Activity activity, final SoftkeyboardChangeListener listener) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mChildOfContent.getWindowVisibleDisplayFrame(r);
                int usableHeightNow = r.bottom - r.top;
                // Passes that leave the visible height unchanged are skipped, so each change is
                // reported at most once.
                if (usableHeightNow == usableHeightPrevious) {
                    return;
                }
                usableHeightPrevious = usableHeightNow;
                int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
                int heightDifference = usableHeightSansKeyboard - r.bottom;
                // More than a quarter of the root height below the visible frame counts as a
                // keyboard: a root of 2000 with a visible bottom of 1200 gives 800, which exceeds
                // 500.
                if (heightDifference > usableHeightSansKeyboard / 4) {
                    isKeyboardVisible = true;
                    if (listener != null) {
                        listener.onSoftkeyboardVisible(activity.getCurrentFocus(), heightDifference);
                    }
                } else if (isKeyboardVisible) {
                    isKeyboardVisible = false;
                    if (listener != null) {
                        listener.onSoftkeyboardHidden();
                    }
                }
            }
        };
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void removeViewTreeGlobalLayoutListener() {
        if (mChildOfContent != null && onGlobalLayoutListener != null) {
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }
}
