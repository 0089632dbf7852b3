/*
 * Connects a RentPayActivity's view fields and its click handler to the views under a root view,
 * and undoes this on unbind. The constructor looks up each id, casts the view to the field's type
 * and stores it on the target. The three clickable views get a debouncing listener that forwards
 * to target.onClick, and they are also kept in fields here so unbind can detach them. unbind
 * clears every view field on the target and every listener, and it may run only once.
 */
package cn.com.ralvivan.rent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RentPayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RentPayActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View ivBackView;
  private View btConfirmPayView;
  private View tvRightTitleView;

  @UiThread
  public RentPayActivity_ViewBinding(RentPayActivity target) {
    // This form binds against the activity window's decor view, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentPayActivity_ViewBinding(final RentPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has reset it
    // after a previous click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title_text, "field 'tvRightTitleText' and method 'onClick'");
    target.tvRightTitleText = Utils.castView(view, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'startTimeTv'", TextView.class);
    target.startStationTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_area, "field 'startStationTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_date, "field 'dateTv'", TextView.class);
    target.revertTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_revert_time, "field 'revertTimeTv'", TextView.class);
    target.revertStationTv = Utils.findRequiredViewAsType(source, R.id.tv_revert_area, "field 'revertStationTv'", TextView.class);
    target.alRentDesitination = Utils.findRequiredViewAsType(source, R.id.al_rent_desitination, "field 'alRentDesitination'", AutoRelativeLayout.class);
    target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tv_jishi, "field 'tvJishi'", TextView.class);
    target.usingTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_using_time, "field 'usingTimeTv'", TextView.class);
    target.tvZujinRight = Utils.findRequiredViewAsType(source, R.id.tv_zujin_right, "field 'tvZujinRight'", TextView.class);
    target.amtTv = Utils.findRequiredViewAsType(source, R.id.tv_using_amt_right, "field 'amtTv'", TextView.class);
    target.alRentAmtRight = Utils.findRequiredViewAsType(source, R.id.al_rent_amt_right, "field 'alRentAmtRight'", AutoLinearLayout.class);
    target.tvGreenAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_green_account_balance, "field 'tvGreenAccountBalance'", TextView.class);
    target.alGreenAccountPay = Utils.findRequiredViewAsType(source, R.id.al_green_account_pay, "field 'alGreenAccountPay'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_pay, "field 'btConfirmPay' and method 'onClick'");
    target.btConfirmPay = Utils.castView(view, R.id.bt_confirm_pay, "field 'btConfirmPay'", Button.class);
    btConfirmPayView = view;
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
    RentPayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.startTimeTv = null;
    target.startStationTv = null;
    target.dateTv = null;
    target.revertTimeTv = null;
    target.revertStationTv = null;
    target.alRentDesitination = null;
    target.tvJishi = null;
    target.usingTimeTv = null;
    target.tvZujinRight = null;
    target.amtTv = null;
    target.alRentAmtRight = null;
    target.tvGreenAccountBalance = null;
    target.alGreenAccountPay = null;
    target.btConfirmPay = null;

    // The listeners are removed so the views no longer hold the anonymous listeners that reference
    // the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    btConfirmPayView.setOnClickListener(null);
    btConfirmPayView = null;
  }
}
