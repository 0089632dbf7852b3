/*
 * Connects SubwayAddBankActivity's annotated fields and click handler to views in a layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one looks up
 * each view by id and assigns it to the target, and unbind clears them all. Lookups go through
 * Utils.findRequired methods, which throw when an id is missing, so the layout must contain every
 * bound view.
 */
package cn.com.ralvivan.subway.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class SubwayAddBankActivity_ViewBinding implements Unbinder {
  private SubwayAddBankActivity target;

  private View view2131296523;

  @UiThread
  public SubwayAddBankActivity_ViewBinding(SubwayAddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubwayAddBankActivity_ViewBinding(final SubwayAddBankActivity target, View source) {
    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.certificateType = Utils.findRequiredViewAsType(source, R.id.certificateType, "field 'certificateType'", TextView.class);
    target.bankNum = Utils.findRequiredViewAsType(source, R.id.bankNum, "field 'bankNum'", EditText.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", TextView.class);
    target.certificateNum = Utils.findRequiredViewAsType(source, R.id.certificateNum, "field 'certificateNum'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.payTypeContainer = Utils.findRequiredViewAsType(source, R.id.payTypeContainer, "field 'payTypeContainer'", LinearLayout.class);
    View view;
    // The confirm button gets a DebouncingOnClickListener, which drops rapid repeat clicks before
    // forwarding to onClick. The view is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onClick'");
    view2131296523 = view;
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
    SubwayAddBankActivity target = this.target;
    // unbind may be called only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.certificateType = null;
    target.bankNum = null;
    target.realName = null;
    target.certificateNum = null;
    target.mobile = null;
    target.payTypeContainer = null;

    // Detaching the listener stops the button from calling back into an activity whose bindings
    // are cleared.
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
  }
}
