/*
 * Binds the order payment screen's views to fields of OrderPayActivity. Taps on three of them are
 * routed to onClick(View): the back icon, the right title text and the pay button. Each listener
 * passes along the tapped view, so one handler can tell them apart by id. unbind nulls every field
 * and removes the three listeners. A second call throws.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  private View ivBackView;
  private View btPayView;
  private View tvRightTitleTextView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searches from the window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Views bound with findRequiredViewAsType are only looked up and cast. No listener is attached
    // to them.
    target.arGreenAccountPay = Utils.findRequiredViewAsType(source, R.id.ar_green_account_pay, "field 'arGreenAccountPay'", AutoRelativeLayout.class);
    // The field name rc_qudao is used exactly as declared on the activity.
    target.rc_qudao = Utils.findRequiredViewAsType(source, R.id.rc_qudao, "field 'rc_qudao'", RecyclerView.class);
    // A missing id throws IllegalStateException whose message names both the field and the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All three click listeners call the same onClick(View) with the tapped view; the activity
    // decides by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    // The right title text is clickable as well as bound, so it gets its own listener and saved
    // view.
    view = Utils.findRequiredView(source, R.id.tv_right_title_text, "field 'tvRightTitleText' and method 'onClick'");
    target.tvRightTitleText = Utils.castView(view, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    tvRightTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRechargeAmt = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amt, "field 'tvRechargeAmt'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_cardType, "field 'tvCardType'", TextView.class);
    target.accountBalance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'accountBalance'", TextView.class);
    target.ivGreenAccountChecked = Utils.findRequiredViewAsType(source, R.id.iv_green_account_checked, "field 'ivGreenAccountChecked'", ImageView.class);
    // The pay button follows the same pattern; btPayView keeps the view so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onClick'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    btPayView = view;
    // Debouncing ignores rapid repeat taps, so one tap starts payment handling only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGreenAccount = Utils.findRequiredViewAsType(source, R.id.iv_green_account, "field 'ivGreenAccount'", ImageView.class);
    target.tvGapay = Utils.findRequiredViewAsType(source, R.id.tv_gapay, "field 'tvGapay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target once and clears it first, so a later unbind hits the null check and throws.
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here. A field added there must also be cleared
    // here.
    target.arGreenAccountPay = null;
    target.rc_qudao = null;
    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.tvRechargeAmt = null;
    target.tvCardType = null;
    target.accountBalance = null;
    target.ivGreenAccountChecked = null;
    target.btPay = null;
    target.ivGreenAccount = null;
    target.tvGapay = null;

    // Each saved clickable view has its listener removed before its reference is dropped, so the
    // listeners no longer reach the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
    tvRightTitleTextView.setOnClickListener(null);
    tvRightTitleTextView = null;
  }
}
