/*
 * Butter Knife binding for AccountUpdateActivity. It fills the four view fields and attaches
 * debouncing click listeners to four views that all forward to OnClik, which tells them apart by
 * id. Each view with a click listener is kept in a field so unbind can remove its listener. unbind
 * sets the fields and kept views to null, and it throws if called a second time. Every lookup is
 * required, so a missing id or a wrong view type fails at bind time.
 */
package cn.com.ralvivan.account_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class AccountUpdateActivity_ViewBinding implements Unbinder {
  private AccountUpdateActivity target;

  /**
   * Named by resource id numbers. These keep the clickable views until unbind removes their
   * listeners.
   */
  private View view2131297814;

  private View view2131297624;

  private View view2131297682;

  private View view2131296415;

  @UiThread
  public AccountUpdateActivity_ViewBinding(AccountUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountUpdateActivity_ViewBinding(final AccountUpdateActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the error if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_update_check, "field 'tv_update_check' and method 'OnClik'");
    target.tv_update_check = Utils.castView(view, R.id.tv_update_check, "field 'tv_update_check'", TextView.class);
    view2131297814 = view;
    // Repeat taps that come before the previous click has been handled are dropped. So a double
    // tap on the continue text cannot start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_update, "field 'tv_go_update' and method 'OnClik'");
    target.tv_go_update = Utils.castView(view, R.id.tv_go_update, "field 'tv_go_update'", TextView.class);
    view2131297624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_update, "field 'tv_no_update' and method 'OnClik'");
    target.tv_no_update = Utils.castView(view, R.id.tv_no_update, "field 'tv_no_update'", TextView.class);
    view2131297682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    target.chosencImg = Utils.findRequiredViewAsType(source, R.id.chosencImg, "field 'chosencImg'", CheckBox.class);
    // backBtn has no field in the activity, so only its click listener is bound and the view is
    // kept here.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'OnClik'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_update_check = null;
    target.tv_go_update = null;
    target.tv_no_update = null;
    target.chosencImg = null;

    // Listeners are removed so these views no longer call into the unbound activity.
    view2131297814.setOnClickListener(null);
    view2131297814 = null;
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
    view2131297682.setOnClickListener(null);
    view2131297682 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}
