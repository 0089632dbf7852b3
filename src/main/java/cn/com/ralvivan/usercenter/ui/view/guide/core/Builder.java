package cn.com.ralvivan.usercenter.ui.view.guide.core;

import android.app.Activity;

import cn.com.ralvivan.usercenter.ui.view.guide.listener.OnGuideChangedListener;
import cn.com.ralvivan.usercenter.ui.view.guide.listener.OnPageChangedListener;
import cn.com.ralvivan.usercenter.ui.view.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the pages and options of one guide; show() displays it.
 */
public class Builder {

    Activity activity;
    String label;
    boolean alwaysShow;
    OnGuideChangedListener onGuideChangedListener;
    OnPageChangedListener onPageChangedListener;
    List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The name under which the guide is remembered as shown. Without one it shows each time.
     */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * true shows the guide even when its label was shown before.
     */
    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Builder setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
