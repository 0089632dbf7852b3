/*
 * Binds the views of WithdrawAlipayActivity's layout into its fields and sends clicks on three of
 * them to its onClick, and unbind undoes all of it. The two-argument constructor does the lookups
 * under a given source view, while the one-argument form passes the activity's window decor view.
 * unbind may be called only once after binding.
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

public class WithdrawAlipayActivity_ViewBinding implements Unbinder {
  private WithdrawAlipayActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the next two
   * view fields.
   */
  private View view2131296415;

  private View view2131296443;

  private View view2131296453;

  @UiThread
  public WithdrawAlipayActivity_ViewBinding(WithdrawAlipayActivity target) {
    // The decor view is the root of the activity's whole window, so every id in its content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAlipayActivity_ViewBinding(final WithdrawAlipayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and castView throws if the view is not an
    // ImageView; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    view2131296415 = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInputUsername = Utils.findRequiredViewAsType(source, R.id.et_input_username, "field 'etInputUsername'", EditText.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etInputCardnum = Utils.findRequiredViewAsType(source, R.id.et_input_cardnum, "field 'etInputCardnum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.etAmt = Utils.findRequiredViewAsType(source, R.id.et_amt, "field 'etAmt'", EditText.class);
    target.arWithdrawAmt = Utils.findRequiredViewAsType(source, R.id.ar_withdrawAmt, "field 'arWithdrawAmt'", AutoRelativeLayout.class);
    target.refundReasonSpinner = Utils.findRequiredViewAsType(source, R.id.s_refundreason, "field 'refundReasonSpinner'", Spinner.class);
    // bt_withdraw_all only gets a click handler, and the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.bt_withdraw_all, "method 'onClick'");
    view2131296453 = view;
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
    WithdrawAlipayActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.etInputUsername = null;
    target.tvAccount = null;
    target.etInputCardnum = null;
    target.btConfirm = null;
    target.tvAmt = null;
    target.etAmt = null;
    target.arWithdrawAmt = null;
    target.refundReasonSpinner = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
