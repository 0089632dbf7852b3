/*
 * Wires BOCLicensePayActivity's three view fields and its click handler to the inflated layout,
 * and unbind clears them again. licenseAgreeButton is both a field and the click source, so one
 * lookup supplies both. The view is also kept here so that unbind can remove its listener.
 */
package cn.com.ralvivan.about_ttacount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BOCLicensePayActivity_ViewBinding implements Unbinder {
  private BOCLicensePayActivity target;

  private View view2131296855;

  @UiThread
  public BOCLicensePayActivity_ViewBinding(BOCLicensePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BOCLicensePayActivity_ViewBinding(final BOCLicensePayActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.licenseAgreeButton, "field 'licenseAgreeButton' and method 'onClick'");
    // castView throws, naming the field, if the found view is not a LinearLayout.
    target.licenseAgreeButton = Utils.castView(view, R.id.licenseAgreeButton, "field 'licenseAgreeButton'", LinearLayout.class);
    view2131296855 = view;
    // Debounced so a rapid double tap reaches onClick once, toggling the agreement a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up after the listener is set, but the constructor finishes before any click can run,
    // so the field is filled by then.
    target.licenseAgreeImage = Utils.findRequiredViewAsType(source, R.id.licenseAgreeImage, "field 'licenseAgreeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BOCLicensePayActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.licenseAgreeButton = null;
    target.licenseAgreeImage = null;

    // Detaches the listener so the button no longer refers to the activity.
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
  }
}
