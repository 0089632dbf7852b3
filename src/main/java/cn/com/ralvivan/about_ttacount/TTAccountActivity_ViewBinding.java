/*
 * Binds the title and licence text views of TTAccountActivity. Taps on finishBtn and tv_click_list
 * go to one onClick through debouncing listeners, so the activity tells them apart by view id.
 * unbind clears both fields and both listeners and throws on a second call.
 */
package cn.com.ralvivan.about_ttacount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class TTAccountActivity_ViewBinding implements Unbinder {
  private TTAccountActivity target;

  private View finishBtnView;
  private View tvClickListView;

  @UiThread
  public TTAccountActivity_ViewBinding(TTAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTAccountActivity_ViewBinding(final TTAccountActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // Both text views must exist in the layout; a missing one raises an exception that names the
    // field.
    target.tv_licenseText = Utils.findRequiredViewAsType(source, R.id.tv_licenseText, "field 'tv_licenseText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finishBtn, "method 'onClick'");
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused here; the previous view was already saved in
    // finishBtnView.
    view = Utils.findRequiredView(source, R.id.tv_click_list, "method 'onClick'");
    tvClickListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TTAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.tv_licenseText = null;

    // Listeners are removed before the saved views are nulled, because the views are needed to
    // reach them.
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
    tvClickListView.setOnClickListener(null);
    tvClickListView = null;
  }
}
