/*
 * Connects a WithdrawActivity to its layout: the constructor looks up each required view by
 * resource id and stores it in the activity's fields. It also attaches click listeners to six of
 * those views, and each listener forwards to the activity's single onClick method. unbind reverses
 * this by clearing the activity's fields and detaching the listeners, and it may run only once per
 * binding. The six clickable views are also kept in this object's own fields, because unbind still
 * needs them after the activity's references are cleared.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is non-null from construction until unbind, where setting it to null
   * marks the binding as cleared.
   */
  private WithdrawActivity target;

  /**
   * Kept apart from target.backBtn so unbind can remove the listener. The other five View fields
   * below do the same for their clickable views.
   */
  private View backBtnView;

  private View arUnionpayView;

  private View btWithdrawAllView;

  private View arWithdrawAmtView;

  private View btConfirmView;

  private View tvOtherWayView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // absent. A layout missing any of these views therefore fails here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops taps that arrive while an earlier debounced click is still
    // pending. The tapped view is passed on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, since nothing else needs the raw
    // View.
    target.tvUnionpay = Utils.findRequiredViewAsType(source, R.id.tv_unionpay, "field 'tvUnionpay'", TextView.class);
    // Stored as a plain View, so no cast or type check is made for this id.
    target.viewUnionpay = Utils.findRequiredView(source, R.id.view_unionpay, "field 'viewUnionpay'");
    view = Utils.findRequiredView(source, R.id.ar_unionpay, "field 'arUnionpay' and method 'onClick'");
    // castView throws if the found view is not an AutoRelativeLayout, so the layout element and
    // the activity field's type must change together.
    target.arUnionpay = Utils.castView(view, R.id.ar_unionpay, "field 'arUnionpay'", AutoRelativeLayout.class);
    arUnionpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInputUsername = Utils.findRequiredViewAsType(source, R.id.et_input_username, "field 'etInputUsername'", EditText.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.refundReasonSpinner = Utils.findRequiredViewAsType(source, R.id.s_refundreason, "field 'refundReasonSpinner'", Spinner.class);
    target.etInputCardnum = Utils.findRequiredViewAsType(source, R.id.et_input_cardnum, "field 'etInputCardnum'", EditText.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.etAmt = Utils.findRequiredViewAsType(source, R.id.et_amt, "field 'etAmt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_withdraw_all, "field 'btWithdrawAll' and method 'onClick'");
    target.btWithdrawAll = Utils.castView(view, R.id.bt_withdraw_all, "field 'btWithdrawAll'", Button.class);
    btWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_withdrawAmt, "field 'arWithdrawAmt' and method 'onClick'");
    target.arWithdrawAmt = Utils.castView(view, R.id.ar_withdrawAmt, "field 'arWithdrawAmt'", AutoRelativeLayout.class);
    arWithdrawAmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_way, "field 'tvOtherWay' and method 'onClick'");
    target.tvOtherWay = Utils.castView(view, R.id.tv_other_way, "field 'tvOtherWay'", TextView.class);
    tvOtherWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup. A failure at any earlier step leaves the fields assigned before it already set
    // on the activity.
    target.tv_greenrefundsLimit = Utils.findRequiredViewAsType(source, R.id.tv_greenrefundsLimit, "field 'tv_greenrefundsLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the guard above still applies even if a later step
    // throws.
    this.target = null;

    target.backBtn = null;
    target.tvUnionpay = null;
    target.viewUnionpay = null;
    target.arUnionpay = null;
    target.etInputUsername = null;
    target.tvAccount = null;
    target.refundReasonSpinner = null;
    target.etInputCardnum = null;
    target.tvAmt = null;
    target.etAmt = null;
    target.btWithdrawAll = null;
    target.arWithdrawAmt = null;
    target.btConfirm = null;
    target.tvOtherWay = null;
    target.tv_greenrefundsLimit = null;

    // Each anonymous listener captured the activity, so leaving them attached would keep it
    // reachable from these views.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    arUnionpayView.setOnClickListener(null);
    arUnionpayView = null;
    btWithdrawAllView.setOnClickListener(null);
    btWithdrawAllView = null;
    arWithdrawAmtView.setOnClickListener(null);
    arWithdrawAmtView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    tvOtherWayView.setOnClickListener(null);
    tvOtherWayView = null;
  }
}
