/*
 * Finds the back button, title text and scope image under the activity's decor view and assigns
 * them to the activity's fields. Only the back button gets a debounced listener, and it calls the
 * activity's no-argument onClick. unbind reverses this by nulling the three fields and removing
 * that one listener.
 */
package cn.com.ralvivan.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * Binds ServiceScopeActivity's title bar and scope image; back calls onClick(). unbind()
 * may run only once.
 */
public class ServiceScopeActivity_ViewBinding implements Unbinder {
  private ServiceScopeActivity target;

  private View backBtnView;

  @UiThread
  public ServiceScopeActivity_ViewBinding(ServiceScopeActivity target) {
    // The decor view is searched, so setContentView must have run first. A missing id makes
    // findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceScopeActivity_ViewBinding(final ServiceScopeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the bound handler takes no argument.
        target.onClick();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.ivServiceScope = Utils.findRequiredViewAsType(source, R.id.iv_service_scope, "field 'ivServiceScope'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceScopeActivity target = this.target;
    // A null target marks a binding that is already released, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTxt = null;
    target.ivServiceScope = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
