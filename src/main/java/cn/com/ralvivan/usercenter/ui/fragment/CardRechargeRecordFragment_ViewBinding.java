/*
 * Connects CardRechargeRecordFragment's annotated fields to the views of an inflated layout and
 * sends clicks on both date rows to its onClick. The constructor looks up each required view and
 * casts it, then attaches a debouncing click listener to the two rows. unbind must be called at
 * most once; it nulls the fragment's view fields and detaches the listeners so the fragment stops
 * holding the layout.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

public class CardRechargeRecordFragment_ViewBinding implements Unbinder {
  private CardRechargeRecordFragment target;

  /**
   * The start and end rows are kept here because unbind needs them to remove their click
   * listeners.
   */
  private View viewAlStartTime;

  private View viewAlEndTime;

  @UiThread
  public CardRechargeRecordFragment_ViewBinding(final CardRechargeRecordFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.ivStartToken = Utils.findRequiredViewAsType(source, R.id.iv_start_token, "field 'ivStartToken'", ImageView.class);
    // Butter Knife's required lookup throws if the id is absent from the layout, so a missing view
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.al_start_time, "field 'alStartTime' and method 'onClick'");
    target.alStartTime = Utils.castView(view, R.id.al_start_time, "field 'alStartTime'", AutoLinearLayout.class);
    viewAlStartTime = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap opens the date
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivEndToken = Utils.findRequiredViewAsType(source, R.id.iv_end_token, "field 'ivEndToken'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.al_end_time, "field 'alEndTime' and method 'onClick'");
    target.alEndTime = Utils.castView(view, R.id.al_end_time, "field 'alEndTime'", AutoLinearLayout.class);
    viewAlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alTopItem = Utils.findRequiredViewAsType(source, R.id.al_top_item, "field 'alTopItem'", AutoLinearLayout.class);
    target.lvCardRecharge = Utils.findRequiredViewAsType(source, R.id.lv_cardRecharge, "field 'lvCardRecharge'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRechargeRecordFragment target = this.target;
    // Because target is cleared below, a second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.ivStartToken = null;
    target.alStartTime = null;
    target.tvEndTime = null;
    target.ivEndToken = null;
    target.alEndTime = null;
    target.alTopItem = null;
    target.lvCardRecharge = null;

    // Removing the listeners drops their reference to the fragment, which the anonymous click
    // handlers capture.
    viewAlStartTime.setOnClickListener(null);
    viewAlStartTime = null;
    viewAlEndTime.setOnClickListener(null);
    viewAlEndTime = null;
  }
}
