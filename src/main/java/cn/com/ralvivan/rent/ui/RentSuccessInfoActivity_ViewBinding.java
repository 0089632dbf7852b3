/*
 * Wires the rent-success screen's views into RentSuccessInfoActivity. The constructor looks up the
 * back icon, the title, the right title and the three rental-detail text views by id and assigns
 * them to the activity's fields. Clicks on the back icon and the right title go to the activity's
 * onClick. unbind reverses all of this and may run only once per binding.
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

public class RentSuccessInfoActivity_ViewBinding implements Unbinder {
  private RentSuccessInfoActivity target;

  /**
   * Kept so unbind can detach the back icon's click listener; tvRightTitleTextView below serves
   * the same purpose.
   */
  private View ivBackView;

  private View tvRightTitleTextView;

  @UiThread
  public RentSuccessInfoActivity_ViewBinding(RentSuccessInfoActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentSuccessInfoActivity_ViewBinding(final RentSuccessInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message, so
    // a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the previous click has
    // been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title_text, "field 'tvRightTitleText' and method 'onClick'");
    target.tvRightTitleText = Utils.castView(view, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    tvRightTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRentArea = Utils.findRequiredViewAsType(source, R.id.tv_rent_area, "field 'tvRentArea'", TextView.class);
    target.tvBicycleNum = Utils.findRequiredViewAsType(source, R.id.tv_bicycle_num, "field 'tvBicycleNum'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentSuccessInfoActivity target = this.target;
    // A second unbind call stops here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.tvRentArea = null;
    target.tvBicycleNum = null;
    target.tvRentTime = null;

    // The listeners are removed so these views no longer reach the activity through its onClick.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleTextView.setOnClickListener(null);
    tvRightTitleTextView = null;
  }
}
