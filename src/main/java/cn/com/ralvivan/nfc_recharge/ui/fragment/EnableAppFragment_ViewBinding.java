/*
 * Binds the app grid of EnableAppFragment to glAppContainer when ButterKnife.bind is called on the
 * fragment's view, and nulls that field on unbind.
 */
package cn.com.ralvivan.nfc_recharge.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * desc   : 功能面板
 */

public class EnableAppFragment_ViewBinding implements Unbinder {
    private EnableAppFragment target;

    @UiThread
    public EnableAppFragment_ViewBinding(EnableAppFragment target, View source) {
        this.target = target;
        // The id must resolve to a GridLayout inside source; addEnableApp later adds its cells to
        // this field.
        target.glAppContainer = Utils.findRequiredViewAsType(source, R.id.gl_app_container, "field 'glAppContainer'", GridLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnableAppFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target before clearing the field makes a second unbind throw.
        this.target = null;
        target.glAppContainer = null;
    }
}
