/*
 * Static entry to the guide builder: each call to with returns a fresh Builder for the given
 * activity.
 */
package cn.com.ralvivan.usercenter.ui.view.guide;

import android.app.Activity;

import cn.com.ralvivan.usercenter.ui.view.guide.core.Builder;

/**
 * 新手引导入口：NewbieGuide.with(activity)...addGuidePage(...).show()
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
