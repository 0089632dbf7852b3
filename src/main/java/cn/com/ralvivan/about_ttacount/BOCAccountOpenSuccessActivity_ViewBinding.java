/*
 * Binds the title of BOCAccountOpenSuccessActivity and forwards taps on licensePayButton to its
 * onClick through a debouncing listener; unbind clears the field, detaches the listener and throws
 * if repeated.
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

public class BOCAccountOpenSuccessActivity_ViewBinding implements Unbinder {
  private BOCAccountOpenSuccessActivity target;

  private View licensePayButtonView;

  @UiThread
  public BOCAccountOpenSuccessActivity_ViewBinding(BOCAccountOpenSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOCAccountOpenSuccessActivity_ViewBinding(final BOCAccountOpenSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // licensePayButton is not stored in the activity; only its listener is set, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.licensePayButton, "method 'onClick'");
    licensePayButtonView = view;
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
    BOCAccountOpenSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;

    // Without this step the listener would keep the activity reachable through target.
    licensePayButtonView.setOnClickListener(null);
    licensePayButtonView = null;
  }
}
