/*
 * Binds the title and failInfo text views of BOCAccountOpenFailActivity and routes back-button
 * clicks to its onClick through a debouncing listener; unbind releases all of them and can run
 * only once.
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

public class BOCAccountOpenFailActivity_ViewBinding implements Unbinder {
  private BOCAccountOpenFailActivity target;

  private View backBtnView;

  @UiThread
  public BOCAccountOpenFailActivity_ViewBinding(BOCAccountOpenFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOCAccountOpenFailActivity_ViewBinding(final BOCAccountOpenFailActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // failInfo is only bound here; nothing in this class sets its text.
    target.failInfo = Utils.findRequiredViewAsType(source, R.id.failInfo, "field 'failInfo'", TextView.class);
    // Click-only binding: the view is kept in backBtnView solely so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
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
    BOCAccountOpenFailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.failInfo = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
