/*
 * ButterKnife binding: the constructor finds the icon grid in the source view and assigns it to
 * the fragment's field, and unbind clears that field again.
 */
package cn.com.ralvivan.nfc_recharge.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class UnableAppFragment_ViewBinding implements Unbinder {
  private UnableAppFragment target;

  @UiThread
  public UnableAppFragment_ViewBinding(UnableAppFragment target, View source) {
    this.target = target;

    target.glAppContainer = Utils.findRequiredViewAsType(source, R.id.gl_app_container, "field 'glAppContainer'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnableAppFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.glAppContainer = null;
  }
}
