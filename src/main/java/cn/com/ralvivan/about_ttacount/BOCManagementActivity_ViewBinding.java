/*
 * Binds BOCManagementActivity's pageTitle under the given root view, searching the window's decor
 * view when only the activity is passed. unbind nulls the field and marks the binding cleared.
 */
package cn.com.ralvivan.about_ttacount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BOCManagementActivity_ViewBinding implements Unbinder {
  private BOCManagementActivity target;

  @UiThread
  public BOCManagementActivity_ViewBinding(BOCManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOCManagementActivity_ViewBinding(BOCManagementActivity target, View source) {
    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BOCManagementActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
  }
}
