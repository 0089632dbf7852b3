/*
 * Binds AccountUpdateResultActivity's four views by id and sends clicks on the next label and the
 * back button to its OnClik. The constructor that takes a source view does the lookups, and the
 * one-argument form passes the window's decor view. unbind clears the fields and listeners once
 * and throws if called again.
 */
package cn.com.ralvivan.account_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class AccountUpdateResultActivity_ViewBinding implements Unbinder {
  private AccountUpdateResultActivity target;

  /**
   * Held only for unbind; the back button has no activity field.
   */
  private View nextView;
  private View backBtnView;

  @UiThread
  public AccountUpdateResultActivity_ViewBinding(AccountUpdateResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountUpdateResultActivity_ViewBinding(final AccountUpdateResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing from the source view, and the message names the
    // field.
    target.img_accountupdate_icon = Utils.findRequiredViewAsType(source, R.id.img_accountupdate_icon, "field 'img_accountupdate_icon'", ImageView.class);
    target.tv_accountupdate_status = Utils.findRequiredViewAsType(source, R.id.tv_accountupdate_status, "field 'tv_accountupdate_status'", TextView.class);
    target.tv_accountupdate_result = Utils.findRequiredViewAsType(source, R.id.tv_accountupdate_result, "field 'tv_accountupdate_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_accountupdate_next, "field 'tv_accountupdate_next' and method 'OnClik'");
    target.tv_accountupdate_next = Utils.castView(view, R.id.tv_accountupdate_next, "field 'tv_accountupdate_next'", TextView.class);
    nextView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'OnClik'");
    backBtnView = view;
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
    AccountUpdateResultActivity target = this.target;
    // A second call finds target null and throws instead of touching references that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_accountupdate_icon = null;
    target.tv_accountupdate_status = null;
    target.tv_accountupdate_result = null;
    target.tv_accountupdate_next = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listeners.
    nextView.setOnClickListener(null);
    nextView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
