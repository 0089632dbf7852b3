/*
 * Holds the settings of one guide page, filled through chained setters and read by GuideLayout
 * when the page is shown. Highlights are kept in the order they were added, which is the order in
 * which their holes are cut and their guide layouts placed.
 */
package cn.com.ralvivan.usercenter.ui.view.guide.model;

import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: its highlights, a full-window layout with the ids of the views that close
 * the page, whether a tap anywhere closes it, and its enter and exit animations.
 */
public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] clickToDismissIds;
    /**
     * Defaults to true, so unless setEverywhereCancelable(false) is called, any tap on the page
     * closes it.
     */
    private boolean everywhereCancelable = true;
    /**
     * ARGB with alpha 0xb2, which is 178 of 255, so about 70 percent opaque black; no setter
     * changes it.
     */
    private int backgroundColor = 0xb2000000;
    private Animation enterAnimation;
    private Animation exitAnimation;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * round is the corner radius used for ROUND_RECTANGLE shapes; relativeGuide may be null for a
     * hole with no guide layout beside it.
     */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, shape, round, relativeGuide));
        return this;
    }

    /**
     * When called with no ids, id is an empty array and only a tap anywhere, if enabled, closes
     * the page; a resId of 0 shows no layout.
     */
    public GuidePage setLayoutRes(int resId, int... id) {
        this.layoutResId = resId;
        this.clickToDismissIds = id;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public GuidePage setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }
}
