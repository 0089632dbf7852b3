/*
 * Binds AccountUpdateAllowActivity's views by id and sends clicks on three of them to its OnClik
 * handler, and unbind undoes this. The two-argument constructor fills the activity's tv_go_update,
 * tv_no_update and lv_updateallow fields from the source view. It also keeps each clickable view
 * so unbind can detach its listener later. unbind may run once; a second call throws.
 */
package cn.com.ralvivan.account_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class AccountUpdateAllowActivity_ViewBinding implements Unbinder {
  private AccountUpdateAllowActivity target;

  /**
   * Kept only so unbind can clear their click listeners; backBtnView has no matching activity
   * field.
   */
  private View goUpdateView;
  private View noUpdateView;
  private View backBtnView;

  @UiThread
  public AccountUpdateAllowActivity_ViewBinding(AccountUpdateAllowActivity target) {
    // Binds against the activity's whole window, so every id must be found somewhere under its
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountUpdateAllowActivity_ViewBinding(final AccountUpdateAllowActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing, and the error message uses this description.
    view = Utils.findRequiredView(source, R.id.tv_go_update, "field 'tv_go_update' and method 'OnClik'");
    target.tv_go_update = Utils.castView(view, R.id.tv_go_update, "field 'tv_go_update'", TextView.class);
    goUpdateView = view;
    // The debouncing listener drops clicks that arrive before its reset runs on the main thread,
    // so a quick burst reaches OnClik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_update, "field 'tv_no_update' and method 'OnClik'");
    target.tv_no_update = Utils.castView(view, R.id.tv_no_update, "field 'tv_no_update'", TextView.class);
    noUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    target.lv_updateallow = Utils.findRequiredViewAsType(source, R.id.lv_updateallow, "field 'lv_updateallow'", ListView.class);
    // The back button is bound for its click only; the activity keeps no field for it.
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
    AccountUpdateAllowActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the view references already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_go_update = null;
    target.tv_no_update = null;
    target.lv_updateallow = null;

    // Removing the listeners drops the views' hold on the activity through the anonymous listener
    // classes.
    goUpdateView.setOnClickListener(null);
    goUpdateView = null;
    noUpdateView.setOnClickListener(null);
    noUpdateView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
