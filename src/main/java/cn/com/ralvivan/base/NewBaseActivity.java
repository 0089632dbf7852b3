/*
 * Sets up a window whose content is laid out under a transparent status bar, and builds each page
 * from one base layout holding a head container, a content container and a content mask. After
 * inflating that layout, onCreate picks a status bar route: on API 21+ it sets decor view layout
 * flags and a transparent status bar colour, and on API 19 and 20 it sets the translucent-status
 * window flag and a tint manager. Either route can insert a placeholder view as tall as the status
 * bar at the top of the head container. Subclasses steer this through overridable boolean hooks
 * and fill the containers through the public setters.
 */
package cn.com.ralvivan.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.AppStatusUtil;
import cn.com.ralvivan.base.utils.ScreenUtil;
import cn.com.ralvivan.base.utils.SystemBarTintManager;

/**
 * 基础 Activity：提供透明状态栏、头部容器、内容容器与内容遮罩容器。<br>
 * 若需要显示自定义的头部视图，可使用本类的：<br>
 *     {@link NewBaseActivity#setHeadContainerChildView(ViewGroup)} 方法，将相关 Head视图传入进来，即可完成操作。<br>
 */
public class NewBaseActivity extends AppCompatActivity {

    private LinearLayout headContainer;
    private LinearLayout baseContent;
    private LinearLayout baseContentMask;
    private View statusBar;

    /**
     * Stable, fullscreen layout flags let content draw beneath the status bar; the same value goes
     * to the decor view on API 21+ and to AppStatusUtil at the end of onCreate.
     */
    private int systemUiVisibilityOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title has to happen before setContentView, which is why it comes first.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hook for subclasses; the three containers are still null here because the base layout is
        // not yet inflated.
        beforeSetContentView();
        setContentView(R.layout.baselayout);
        headContainer = (LinearLayout) findViewById(R.id.base_headContainer);
        baseContent = (LinearLayout) findViewById(R.id.base_content);
        baseContentMask = (LinearLayout) findViewById(R.id.base_contentMask);
        // Must run after the containers are looked up, since the placeholder status bar is added
        // to headContainer.
        applyStatusBarTranslucency();
        AppStatusUtil.changeStatusBarTextColor(this, true, systemUiVisibilityOption);
    }

    protected void beforeSetContentView() {

    }

    private void applyStatusBarTranslucency() {
        // When this hook returns false, even API 21+ devices take the translucent-flag route;
        // below API 19 neither route changes the window.
        if (isApplyLollipopTranslucencyPreferentially()) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = this.getWindow().getDecorView();
                decorView.setSystemUiVisibility(systemUiVisibilityOption);
                this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                if (isMockStatusBar()) {
                    setUpStatusBar(this);
                }
            } else {
                applyKitKatTranslucency();
            }
        } else {
            applyKitKatTranslucency();
        }
    }

    /**
     * Default true; override to false to use the translucent-flag route on every device from API
     * 19.
     */
    protected boolean isApplyLollipopTranslucencyPreferentially() {
        return true;
    }

    private void applyKitKatTranslucency() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (isMockStatusBar()) {
                setUpStatusBar(this);
            }
            setTranslucentStatus(true);
            // The tint drawable is fully transparent, so no tint colour is drawn over the status
            // bar area.
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
    }

    /**
     * Default true; when false no placeholder is inserted and getStatusBar returns null.
     */
    protected boolean isMockStatusBar() {
        return true;
    }

    /**
     * 模拟 StatusBar：获取状态栏的高度，并将传入 View 的高度设置为相同的高度
     */
    public void mockStatusBar(View statusBar) {
        // Leaves the view untouched when the reported height is zero or less; the view must
        // already have layout params, since they are read and modified rather than created.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams ll = statusBar.getLayoutParams();
            ll.height = statusBarHeight;
            statusBar.setLayoutParams(ll);
        }
    }

    private int statusBarHeight = 0;

    private void setUpStatusBar(Context context) {
        statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        statusBar = new View(context);
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        // Index 0 puts the placeholder above any head view added later through
        // setHeadContainerChildView, which appends.
        headContainer.addView(statusBar, 0);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets and AND-NOT clears only the translucent-status bit, keeping the other window
            // flags; setAttributes applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public LinearLayout getHeadContainer() {
        return headContainer;
    }

    /**
     * GONE also hides the status bar placeholder, because it is a child of the head container.
     */
    public void setHeadContainerVisible(boolean isShow) {
        if (isShow) {
            headContainer.setVisibility(View.VISIBLE);
        } else {
            headContainer.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    public void setHeadContainerBackgroundDrawable(Drawable drawable) {
        // The background spans the placeholder row as well as the head views.
        getHeadContainer().setBackground(drawable);
    }

    public void setHeadContainerChildView(ViewGroup viewGroup) {
        // Null is ignored; otherwise the view is appended full width with wrap-content height,
        // below the existing children.
        if (viewGroup == null) return;
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headContainer.addView(viewGroup, ll);
    }

    /**
     * Null when no placeholder was created, that is when isMockStatusBar returned false or the
     * device is below API 19.
     */
    public View getStatusBar() {
        return statusBar;
    }

    public LinearLayout getBaseContent() {
        return baseContent;
    }

    public LinearLayout getBaseContentMask() {
        return baseContentMask;
    }

    public void setContentMaskChildView(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        // Null is ignored; the child fills the mask container in both directions.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        baseContentMask.addView(viewGroup, ll);
    }

    public void setContentMaskVisible(boolean isShow) {
        if (isShow) {
            baseContentMask.setVisibility(View.VISIBLE);
        } else {
            baseContentMask.setVisibility(View.GONE);
        }
    }
}
