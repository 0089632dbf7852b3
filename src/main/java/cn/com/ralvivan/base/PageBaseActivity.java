/*
 * Builds pages on top of NewBaseActivity: onCreate sets screen orientation, lets the parent
 * inflate the base layout, adds a default header with back button and title, applies the header
 * background, places the subclass's view from onInitContentView in the content container,
 * optionally starts soft keyboard tracking, binds ButterKnife and finally calls onFinishBindView.
 * Keyboard show and hide events arrive through an inner listener that records the last height and
 * forwards to onSoftkeyboardChange. Activity results go to at most one registered listener. Layout
 * listeners registered during onCreate are removed in onDestroy.
 */
package cn.com.ralvivan.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.AppStatusUtil;
import cn.com.ralvivan.base.utils.ScreenUtil;
import cn.com.ralvivan.base.utils.SoftHideKeyBoardUtil;

import java.util.Timer;
import java.util.TimerTask;

public abstract class PageBaseActivity extends NewBaseActivity {

    private RelativeLayout pageCommonheadLayout;
    /**
     * Null unless isNeedBuildSoftKeyboardListener returns true; onDestroy checks it before
     * removing the util's layout listener.
     */
    protected SoftHideKeyBoardUtil softHideKeyBoardUtils;
    /**
     * Opaque white, used when a subclass does not override getHeadContainerBackgroundDrawable.
     */
    private Drawable defaultHeadContainerBackgroundDrawable = new ColorDrawable(Color.parseColor("#FFFFFF"));
    /**
     * Kept so onDestroy can remove the same title-width listener instance it registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Last height reported while the keyboard was visible, so the hidden callback can pass it on;
     * reset to 0 after each hide.
     */
    private int softkeyboardHeight = 0;
    private SoftHideKeyBoardUtil.SoftkeyboardChangeListener softkeyboardChangeListener = new SoftHideKeyBoardUtil.SoftkeyboardChangeListener() {
        @Override
        public void onSoftkeyboardVisible(View focusView, int softkeyboardHeight) {
            PageBaseActivity.this.softkeyboardHeight = softkeyboardHeight;
            PageBaseActivity.this.onSoftkeyboardChange(true, focusView, softkeyboardHeight);
        }

        @Override
        public void onSoftkeyboardHidden() {
            // Reports before resetting, so subclasses see the height the keyboard had before it
            // closed.
            PageBaseActivity.this.onSoftkeyboardChange(false, null, softkeyboardHeight);
            PageBaseActivity.this.softkeyboardHeight = 0;
        }
    };

    /**
     * @param isVisible         判断软键盘属于隐藏还是显示
     * @param focusView         当前获取焦点的View，软键盘隐藏时为 null
     * @param softkeyboardHeight 软键盘的高度，软键盘隐藏时为隐藏前最后一次记录的高度
     */
    protected void onSoftkeyboardChange(boolean isVisible, View focusView, int softkeyboardHeight) {

    }

    /**
     * Only one listener is held; setting a new one replaces the old, and null turns forwarding
     * off.
     */
    private IActivityResultEventListener activityResultEventListener;

    public interface IActivityResultEventListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public void setActivityResultEventListener(IActivityResultEventListener activityResultEventListener) {
        this.activityResultEventListener = activityResultEventListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass call runs first, then the listener gets the same three values.
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultEventListener != null) {
            activityResultEventListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Only one orientation route runs: AppStatusUtil.fixOrientation before super.onCreate when
        // fixed orientation is disabled, otherwise setCustomRequestedOrientation after it.
        boolean isEnableFixedScreenOrientation = AppStatusUtil.isEnableFixedScreenOrientation(this);
        if (!isEnableFixedScreenOrientation) {
            AppStatusUtil.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        if (isEnableFixedScreenOrientation) {
            setCustomRequestedOrientation();
        }
        // The header is appended to the head container after the status bar placeholder that
        // super.onCreate inserted, so it sits below it.
        if (!isHiddenDefaultHead()) {
            //初始化默认的Head Page Common View
            onInitDefaultHeadView();
        }
        // Applied even when the default header is hidden, so the head container and placeholder
        // still get this background.
        setHeadContainerBackgroundDrawable(getHeadContainerBackgroundDrawable());
        buildContentView();
        if (isNeedBuildSoftKeyboardListener()) {
            buildSoftKeyboardListener();
        }
        // Binding comes after both header and content are attached, so views from either can be
        // bound, and onFinishBindView runs with bound fields.
        ButterKnife.bind(this);
        onFinishBindView();
    }

    /**
     * Portrait by default; subclasses override it to request another orientation when fixed
     * orientation is enabled.
     */
    protected void setCustomRequestedOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public boolean isHiddenDefaultHead() {
        return false;
    }

    private void onInitDefaultHeadView() {
        pageCommonheadLayout = inflateViewGroup(this, R.layout.page_commonhead_layout);
        setHeadContainerChildView(pageCommonheadLayout);
        final LinearLayout frameworkLeftButtonArea = (LinearLayout) pageCommonheadLayout.findViewById(R.id.framework_leftButtonArea);
        final LinearLayout frameworkRightButtonArea = (LinearLayout) pageCommonheadLayout.findViewById(R.id.framework_rightButtonArea);
        final TextView pageTitle = (TextView) pageCommonheadLayout.findViewById(R.id.pageTitle);
        ImageView pageBack = (ImageView) pageCommonheadLayout.findViewById(R.id.pageBack);
        pageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行原生的返回事件
                finish();
            }
        });
        if (isCorrectPageTitleWidth()) {
            // The listener fires on every layout pass of the header, so the title width is
            // rechecked whenever the button areas or the title change size.
            onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //修正页面Title的宽度，避免与左右按钮区域重叠
                    correctPageTitleWidth(frameworkLeftButtonArea, pageTitle, frameworkRightButtonArea);
                }
            };
            pageCommonheadLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    /**
     * Fits the title between the left and right button areas, keeping at least safeSpace (12dp) on
     * each side. A gap of exactly safeSpace is left alone. With screen 1080, safeSpace 36, left
     * area ending at 150 and right area starting at 930: if both gaps exceed 36, the title is
     * first treated as full width with gaps -150 and -150, so its width becomes 1080 - 2 *
     * max(186, 186) = 708. If only the left gap is short, say 20, the current width shrinks by
     * 36 - 20 = 16.
     */
    private void correctPageTitleWidth(LinearLayout frameworkLeftButtonArea, TextView pageTitle, LinearLayout frameworkRightButtonArea) {
        // Left and right are relative to the parent, so the gaps are measured between sibling
        // views inside the header layout.
        int pageTitleLeft = pageTitle.getLeft();
        int pageTitleRight = pageTitle.getRight();
        int pageTitleWidth = pageTitle.getWidth();
        // Screen width serves as the right edge when gaps are measured against the screen edges
        // below.
        int screenWidth = ScreenUtil.getScreentSize(this).x;
        int safeSpace = ScreenUtil.dp2px(this, 12);
        int leftSpace = pageTitleLeft - frameworkLeftButtonArea.getRight();
        int rightSpace = frameworkRightButtonArea.getLeft() - pageTitleRight;
        boolean isRelayoutLeft = false;
        boolean isRelayoutRight = false;
        if (leftSpace > safeSpace && rightSpace > safeSpace) {
            isRelayoutLeft = true;
            isRelayoutRight = true;
            // Both gaps are recomputed from the screen edges, so the width set here is cut a
            // second time by the shortfall in the both-sides branch, giving screen width minus
            // twice the larger shortfall.
            leftSpace = 0 - frameworkLeftButtonArea.getRight();
            rightSpace = frameworkRightButtonArea.getLeft() - screenWidth;
            pageTitleWidth = screenWidth - Math.max((safeSpace - leftSpace), (safeSpace - rightSpace));
        } else {
            // When one gap exceeds safeSpace and the other equals it, neither flag is set and the
            // width stays as it is.
            if (leftSpace < safeSpace) {
                isRelayoutLeft = true;
            }
            if (rightSpace < safeSpace) {
                isRelayoutRight = true;
            }
        }
        if (isRelayoutLeft || isRelayoutRight) {
            if (isRelayoutLeft && !isRelayoutRight) {
                pageTitleWidth = pageTitleWidth - (safeSpace - leftSpace);
            } else if (!isRelayoutLeft && isRelayoutRight) {
                pageTitleWidth = pageTitleWidth - (safeSpace - rightSpace);
            } else if (isRelayoutLeft && isRelayoutRight) {
                // With both sides short, say left gap 20 and right gap 10 at safeSpace 36, the
                // shortfalls are 16 and 26, and the width shrinks by 26.
                int maxSpace = Math.max((safeSpace - leftSpace), (safeSpace - rightSpace));
                pageTitleWidth = pageTitleWidth - maxSpace;
            }
            // Setting new layout params requests another layout, which calls this method again
            // through the global layout listener.
            ViewGroup.LayoutParams ll = pageTitle.getLayoutParams();
            ll.width = pageTitleWidth;
            pageTitle.setLayoutParams(ll);
        }
    }

    /**
     * Default true; return false to skip registering the title-width listener.
     */
    protected boolean isCorrectPageTitleWidth() {
        return true;
    }

    protected abstract ViewGroup onInitContentView();

    protected <T extends ViewGroup> T inflateViewGroup(Context context, @LayoutRes int layoutResourceID) {
        // Inflating with a null parent drops the root's XML layout params, so callers supply
        // params when adding; the unchecked cast fails at the caller if the root is not of type T.
        return (T) LayoutInflater.from(context).inflate(layoutResourceID, null);
    }

    /**
     * 头部视图的背景，子类可重写
     */
    protected Drawable getHeadContainerBackgroundDrawable() {
        return defaultHeadContainerBackgroundDrawable;
    }

    private void buildContentView() {
        // A null return leaves the content container empty; otherwise the view fills it.
        ViewGroup viewGroup = onInitContentView();
        if (viewGroup != null) {
            getBaseContent().addView(viewGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Default false; override to true to receive onSoftkeyboardChange calls.
     */
    protected boolean isNeedBuildSoftKeyboardListener() {
        return false;
    }

    private void buildSoftKeyboardListener() {
        softHideKeyBoardUtils = new SoftHideKeyBoardUtil();
        softHideKeyBoardUtils.assistActivity(this, softkeyboardChangeListener);
    }

    protected abstract void onFinishBindView();

    @Override
    protected void onDestroy() {
        // Removes the keyboard util's listener and the title-width listener before the superclass
        // teardown; each is null-checked because either may not have been created.
        if (softHideKeyBoardUtils != null) {
            softHideKeyBoardUtils.removeViewTreeGlobalLayoutListener();
        }
        if (pageCommonheadLayout != null && onGlobalLayoutListener != null) {
            pageCommonheadLayout.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        super.onDestroy();
    }

    public void showSoftKeyboard(final View view) {
        // 延迟打开键盘
        final Timer timer = new Timer();
        // Runs once after 900 ms on the Timer's own background thread; cancelling inside run ends
        // that thread, and each call creates a new Timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(view, 0);
                }
                timer.cancel();
            }
        }, 900);
    }

    public void hiddenSoftKeyboard() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so it works without knowing which view holds
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 页面跳转
     */
    public Intent getForwardIntent(PageBaseActivity context, Class clazz) {
        // The given context, not this activity, becomes the Intent's source.
        return new Intent(context, clazz);
    }


    /**
     * 通用工具，仅在页面没有正在结束或已被销毁时，才在 UI 线程中执行 runnable。
     *
     * @param runnable 在 runnable 中加载数据
     */
    public void showBindingDatasOnUIThread(Runnable runnable) {
        if (runnable != null) {
            // runOnUiThread runs the task at once when already on the UI thread and posts it
            // otherwise; a finishing or destroyed page drops it.
            if (this != null && !this.isFinishing() && !this.isDestroyed()) {
                this.runOnUiThread(runnable);
            }
        }
    }

    public void setButtonsVisibility(boolean isVisible, View... buttons) {
        // GONE frees the buttons' layout space as well as hiding them; each entry must be
        // non-null.
        for (View button : buttons) {
            if (isVisible) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }
}
