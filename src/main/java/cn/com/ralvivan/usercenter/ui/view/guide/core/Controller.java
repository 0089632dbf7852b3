package cn.com.ralvivan.usercenter.ui.view.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.ralvivan.usercenter.ui.view.guide.listener.OnGuideChangedListener;
import cn.com.ralvivan.usercenter.ui.view.guide.listener.OnPageChangedListener;
import cn.com.ralvivan.usercenter.ui.view.guide.model.GuidePage;

import java.util.List;

/**
 * Shows the pages of one guide in turn over the whole window. A page goes when one of its
 * dismiss views is tapped (or anywhere, when it is everywhere-cancelable); after the last page
 * the guide is over. A guide with a label is recorded as shown under it; one without a label
 * is not remembered and shows each time.
 */
public class Controller {

    private static final String SP_NAME = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final OnGuideChangedListener onGuideChangedListener;
    private final OnPageChangedListener onPageChangedListener;
    private final List<GuidePage> guidePages;
    private final SharedPreferences sp;
    private FrameLayout parent;
    private GuideLayout currentLayout;
    private int current;

    Controller(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.alwaysShow = builder.alwaysShow;
        this.onGuideChangedListener = builder.onGuideChangedListener;
        this.onPageChangedListener = builder.onPageChangedListener;
        this.guidePages = builder.guidePages;
        this.sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Waits for the window to be laid out, so the highlighted views have their positions.
     */
    public void show() {
        if (guidePages.isEmpty()) {
            return;
        }
        if (!alwaysShow && label != null && sp.getBoolean(label, false)) {
            return;
        }
        parent = (FrameLayout) activity.getWindow().getDecorView();
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (onGuideChangedListener != null) {
                    onGuideChangedListener.onShowed(Controller.this);
                }
                current = 0;
                showPage();
                if (label != null) {
                    sp.edit().putBoolean(label, true).apply();
                }
            }
        });
    }

    private void showPage() {
        currentLayout = new GuideLayout(activity, guidePages.get(current), this);
        parent.addView(currentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (onPageChangedListener != null) {
            onPageChangedListener.onPageChanged(current);
        }
    }

    /**
     * Called by a page once it has left the window.
     */
    void onPageRemoved(GuideLayout layout) {
        if (layout != currentLayout) {
            return;
        }
        currentLayout = null;
        if (current < guidePages.size() - 1) {
            current++;
            showPage();
        } else if (onGuideChangedListener != null) {
            onGuideChangedListener.onRemoved(this);
        }
    }
}
