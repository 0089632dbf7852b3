/*
 * Binds views of a WithdrawNewActivity, looked up by id in a root view, into the activity's
 * fields, and routes clicks on five of them to the activity's single onClick(View). The
 * constructor finds each view, casts it to the field's type, and keeps the clickable ones in the
 * view7f… fields so that unbind can detach their listeners later. unbind clears the target
 * reference first, then nulls every bound field and removes each stored listener. A second unbind
 * throws IllegalStateException.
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

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class WithdrawNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private WithdrawNewActivity target;

  /**
   * This field and the four like it hold the clicked views: back button, withdraw-all button,
   * amount row, confirm button and the other-way text. unbind needs them to clear the listeners it
   * set.
   */
  private View view7f09009f;

  private View view7f0900c5;

  private View view7f090091;

  private View view7f0900bb;

  private View view7f0905ac;

  @UiThread
  public WithdrawNewActivity_ViewBinding(WithdrawNewActivity target) {
    // Looks up ids across the window's decor view, so the layout must already be set on the window
    // or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawNewActivity_ViewBinding(final WithdrawNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the layout and the field type must
    // agree.
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    view7f09009f = view;
    // The debouncing listener drops taps that arrive while an earlier one is still being
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five clickable views share this one handler, and the activity has to tell them apart
        // by clickedView's id.
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are found and cast in one step and keep no stored reference,
    // because there is no listener to remove later.
    target.al_titlesth = Utils.findRequiredViewAsType(source, R.id.al_titlesth, "field 'al_titlesth'", AutoLinearLayout.class);
    target.etInputUsername = Utils.findRequiredViewAsType(source, R.id.et_input_username, "field 'etInputUsername'", EditText.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.refundReasonSpinner = Utils.findRequiredViewAsType(source, R.id.s_refundreason, "field 'refundReasonSpinner'", Spinner.class);
    target.etInputCardnum = Utils.findRequiredViewAsType(source, R.id.et_input_cardnum, "field 'etInputCardnum'", EditText.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.etAmt = Utils.findRequiredViewAsType(source, R.id.et_amt, "field 'etAmt'", EditText.class);
    // The local view is reused for each clickable view, so it must be copied into its view7f…
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.bt_withdraw_all, "field 'btWithdrawAll' and method 'onClick'");
    target.btWithdrawAll = Utils.castView(view, R.id.bt_withdraw_all, "field 'btWithdrawAll'", Button.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_withdrawAmt, "field 'arWithdrawAmt' and method 'onClick'");
    target.arWithdrawAmt = Utils.castView(view, R.id.ar_withdrawAmt, "field 'arWithdrawAmt'", AutoRelativeLayout.class);
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_way, "field 'tvOtherWay' and method 'onClick'");
    target.tvOtherWay = Utils.castView(view, R.id.tv_other_way, "field 'tvOtherWay'", TextView.class);
    view7f0905ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These last two text views are plain fields with no listener.
    target.tv_withdraw_tip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tv_withdraw_tip'", TextView.class);
    target.tv_greenrefundsLimit = Utils.findRequiredViewAsType(source, R.id.tv_greenrefundsLimit, "field 'tv_greenrefundsLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawNewActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even a partly failed unbind counts as done.
    this.target = null;

    target.backBtn = null;
    target.al_titlesth = null;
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
    target.tv_withdraw_tip = null;
    target.tv_greenrefundsLimit = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
  }
}
