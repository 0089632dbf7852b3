/*
 * Connects RechargeFragment's amount views and confirm button to the fragment. Each view is looked
 * up in source as a required view and stored in the matching fragment field. Each one also gets a
 * DebouncingOnClickListener that forwards taps. The amount views call onClick(View) with the
 * tapped view, while the confirm button calls the no-argument onClick(). Every clicked view is
 * also kept privately so unbind can detach its listener, and unbind may run only once.
 */
package cn.com.ralvivan.nfc_recharge.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  /**
   * These view references exist only so unbind can remove the listeners; the fragment's own fields
   * are cleared separately.
   */
  private View tvMoney50View;
  private View tvMoney100View;
  private View tvMoney200View;
  private View tv_other_moneyView;
  private View viewBtnEnsureRecharge;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, using the description to name the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_money_50, "field 'tvMoney50' and method 'onClick'");
    // castView checks the found view is a TextView and throws with the field name if it is not.
    target.tvMoney50 = Utils.castView(view, R.id.tv_money_50, "field 'tvMoney50'", TextView.class);
    tvMoney50View = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_100, "field 'tvMoney100' and method 'onClick'");
    target.tvMoney100 = Utils.castView(view, R.id.tv_money_100, "field 'tvMoney100'", TextView.class);
    tvMoney100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_200, "field 'tvMoney200' and method 'onClick'");
    target.tvMoney200 = Utils.castView(view, R.id.tv_money_200, "field 'tvMoney200'", TextView.class);
    tvMoney200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_money, "field 'tv_other_money' and method 'onClick'");
    target.tv_other_money = Utils.castView(view, R.id.tv_other_money, "field 'tv_other_money'", TextView.class);
    tv_other_moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field on the fragment, only a listener, so the lookup only needs
    // the method name.
    view = Utils.findRequiredView(source, R.id.btn_ensure_recharge, "method 'onClick'");
    viewBtnEnsureRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the amount views, this call passes no view, so the fragment runs a separate
        // onClick() overload for confirming.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    // The first unbind nulls target, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the destroyed view hierarchy be released while the
    // fragment instance lives on.
    target.tvMoney50 = null;
    target.tvMoney100 = null;
    target.tvMoney200 = null;
    target.tv_other_money = null;

    // Each anonymous listener holds the fragment, so removing it breaks the link from the views
    // back to target.
    tvMoney50View.setOnClickListener(null);
    tvMoney50View = null;
    tvMoney100View.setOnClickListener(null);
    tvMoney100View = null;
    tvMoney200View.setOnClickListener(null);
    tvMoney200View = null;
    tv_other_moneyView.setOnClickListener(null);
    tv_other_moneyView = null;
    viewBtnEnsureRecharge.setOnClickListener(null);
    viewBtnEnsureRecharge = null;
  }
}
