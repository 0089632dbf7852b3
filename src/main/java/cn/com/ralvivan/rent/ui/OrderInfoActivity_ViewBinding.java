/*
 * Connects OrderInfoActivity's annotated fields to the views in its layout and wires the back
 * button to its onClick. The constructor looks up each required view under a root view, casts it
 * and stores it in the activity's field. A missing view or a wrong type throws, with a message
 * naming the field. unbind reverses this by nulling every field and removing the click listener,
 * and can succeed only once per binding.
 */
package cn.com.ralvivan.rent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup fails.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports both; the
    // plain view is kept for the listener before it is cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can detach the listener later.
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled and re-enabled, so a fast double tap calls onClick, and thus finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each lookup finds the view by id and casts it to the given class, throwing
    // IllegalStateException if the id is absent under source or the view has another type.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvRightTitleText = Utils.findRequiredViewAsType(source, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    target.tvRentArea = Utils.findRequiredViewAsType(source, R.id.tv_rent_area, "field 'tvRentArea'", TextView.class);
    target.tvRentSite = Utils.findRequiredViewAsType(source, R.id.tv_rent_site, "field 'tvRentSite'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    target.tvReturnArea = Utils.findRequiredViewAsType(source, R.id.tv_return_area, "field 'tvReturnArea'", TextView.class);
    // The container layouts are bound just like the text views, so each listed id must exist in
    // the layout or binding fails.
    target.alReturnArea = Utils.findRequiredViewAsType(source, R.id.al_return_area, "field 'alReturnArea'", AutoLinearLayout.class);
    target.tvReturnSite = Utils.findRequiredViewAsType(source, R.id.tv_return_site, "field 'tvReturnSite'", TextView.class);
    target.alReturnSite = Utils.findRequiredViewAsType(source, R.id.al_return_site, "field 'alReturnSite'", AutoLinearLayout.class);
    target.tvReTime = Utils.findRequiredViewAsType(source, R.id.tv_re_time, "field 'tvReTime'", TextView.class);
    target.alReturnTime = Utils.findRequiredViewAsType(source, R.id.al_return_time, "field 'alReturnTime'", AutoLinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvBicycleNum = Utils.findRequiredViewAsType(source, R.id.tv_bicycle_num, "field 'tvBicycleNum'", TextView.class);
    target.tvRentSum = Utils.findRequiredViewAsType(source, R.id.tv_rent_sum, "field 'tvRentSum'", TextView.class);
    target.alRentSum = Utils.findRequiredViewAsType(source, R.id.al_rent_sum, "field 'alRentSum'", AutoLinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.alDuration = Utils.findRequiredViewAsType(source, R.id.al_duration, "field 'alDuration'", AutoLinearLayout.class);
    target.alRentArea = Utils.findRequiredViewAsType(source, R.id.al_rent_area, "field 'alRentArea'", AutoLinearLayout.class);
    target.alRentSite = Utils.findRequiredViewAsType(source, R.id.al_rent_site, "field 'alRentSite'", AutoLinearLayout.class);
    target.alRentTime = Utils.findRequiredViewAsType(source, R.id.al_rent_time, "field 'alRentTime'", AutoLinearLayout.class);
    target.alOrderNum = Utils.findRequiredViewAsType(source, R.id.al_order_num, "field 'alOrderNum'", AutoLinearLayout.class);
    target.alBicycleNum = Utils.findRequiredViewAsType(source, R.id.al_bicycle_num, "field 'alBicycleNum'", AutoLinearLayout.class);
    target.tvRentLock = Utils.findRequiredViewAsType(source, R.id.tv_rent_lock, "field 'tvRentLock'", TextView.class);
    target.alRentLock = Utils.findRequiredViewAsType(source, R.id.al_rent_lock, "field 'alRentLock'", AutoLinearLayout.class);
    target.tvRetLock = Utils.findRequiredViewAsType(source, R.id.tv_ret_lock, "field 'tvRetLock'", TextView.class);
    target.alReturnLock = Utils.findRequiredViewAsType(source, R.id.al_return_lock, "field 'alReturnLock'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the view references are nulled.
    OrderInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.tvRentArea = null;
    target.tvRentSite = null;
    target.tvRentTime = null;
    target.tvReturnArea = null;
    target.alReturnArea = null;
    target.tvReturnSite = null;
    target.alReturnSite = null;
    target.tvReTime = null;
    target.alReturnTime = null;
    target.tvOrderNum = null;
    target.tvBicycleNum = null;
    target.tvRentSum = null;
    target.alRentSum = null;
    target.tvDuration = null;
    target.alDuration = null;
    target.alRentArea = null;
    target.alRentSite = null;
    target.alRentTime = null;
    target.alOrderNum = null;
    target.alBicycleNum = null;
    target.tvRentLock = null;
    target.alRentLock = null;
    target.tvRetLock = null;
    target.alReturnLock = null;

    // Removing the listener drops the anonymous class, which holds the activity, from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
