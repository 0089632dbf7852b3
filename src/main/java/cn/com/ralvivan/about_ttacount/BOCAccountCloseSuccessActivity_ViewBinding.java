/*
 * Binds the title and the right-hand text button of BOCAccountCloseSuccessActivity. Clicks on that
 * button and on openAccount go to the same onClick, which has to tell them apart by view id.
 * unbind clears the fields and both listeners, once only.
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

public class BOCAccountCloseSuccessActivity_ViewBinding implements Unbinder {
  private BOCAccountCloseSuccessActivity target;

  private View openAccountView;
  private View pageRightTextButton1View;

  @UiThread
  public BOCAccountCloseSuccessActivity_ViewBinding(BOCAccountCloseSuccessActivity target) {
    // The root is the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOCAccountCloseSuccessActivity_ViewBinding(final BOCAccountCloseSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // pageRightTextButton1 is both a field and a click source, so the found view is cast to
    // TextView and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.pageRightTextButton1, "field 'pageRightTextButton1' and method 'onClick'");
    target.pageRightTextButton1 = Utils.castView(view, R.id.pageRightTextButton1, "field 'pageRightTextButton1'", TextView.class);
    pageRightTextButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // openAccount is click-only: no field is set and its view type is not checked.
    view = Utils.findRequiredView(source, R.id.openAccount, "method 'onClick'");
    openAccountView = view;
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
    BOCAccountCloseSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.pageTitle = null;
    target.pageRightTextButton1 = null;

    openAccountView.setOnClickListener(null);
    openAccountView = null;
    pageRightTextButton1View.setOnClickListener(null);
    pageRightTextButton1View = null;
  }
}
