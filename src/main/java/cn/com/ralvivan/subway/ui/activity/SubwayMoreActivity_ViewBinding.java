/*
 * Binds the pageTitle view of SubwayMoreActivity from a root view and releases that reference in
 * unbind.
 */
package cn.com.ralvivan.subway.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class SubwayMoreActivity_ViewBinding implements Unbinder {
  private SubwayMoreActivity target;

  @UiThread
  public SubwayMoreActivity_ViewBinding(SubwayMoreActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubwayMoreActivity_ViewBinding(SubwayMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if pageTitle is absent or not a
    // TextView.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubwayMoreActivity target = this.target;
    // The target is cleared first, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
  }
}
