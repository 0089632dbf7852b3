/*
 * Binds the title text of the authority screen and sends taps on the cancel button, the confirm
 * button and the tv_plo view to the activity's single onClick. Only the title is stored in the
 * activity; the three tapped views are kept here just so unbind, allowed once, can remove their
 * listeners.
 */
package cn.com.ralvivan.subway.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * Binds the title of SubwayAuthorityActivity and routes taps on cancel, confirm and the
 * agreement link to onClick.
 */
public class SubwayAuthorityActivity_ViewBinding implements Unbinder {
  private SubwayAuthorityActivity target;

  private View cancelButtonView;

  private View confirmButtonView;

  /**
   * The view itself is not exposed to the activity, which sees it only as the argument passed to
   * onClick.
   */
  private View tvPloView;

  @UiThread
  public SubwayAuthorityActivity_ViewBinding(SubwayAuthorityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubwayAuthorityActivity_ViewBinding(final SubwayAuthorityActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onClick'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plo, "method 'onClick'");
    tvPloView = view;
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
    SubwayAuthorityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind fails at the check above.
    this.target = null;

    target.pageTitle = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    tvPloView.setOnClickListener(null);
    tvPloView = null;
  }
}
