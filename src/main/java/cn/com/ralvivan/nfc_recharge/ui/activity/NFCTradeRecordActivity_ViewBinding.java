/*
 * Connects NFCTradeRecordActivity's @BindView fields to views under a root view and routes taps on
 * the back icon and both tab headers to the activity's onClick. The one-argument constructor takes
 * the window's decor view as root. The three clickable views are also held here so unbind can
 * detach their listeners after clearing the activity's fields. unbind may run only once.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class NFCTradeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbound; the second-unbind check tests for that.
   */
  private NFCTradeRecordActivity target;

  private View ivBackView;
  private View arConsumRecordView;
  private View arRechargeRecordView;

  @UiThread
  public NFCTradeRecordActivity_ViewBinding(NFCTradeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCTradeRecordActivity_ViewBinding(final NFCTradeRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an IllegalStateException naming the field and method, so the layout must
    // contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced so rapid repeat taps collapse into one; onClick then dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvRightTitleText = Utils.findRequiredViewAsType(source, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    target.tvConsumRecord = Utils.findRequiredViewAsType(source, R.id.tv_consum_record, "field 'tvConsumRecord'", TextView.class);
    // Plain View fields need no cast, so findRequiredView is used directly.
    target.viewConsumRecord = Utils.findRequiredView(source, R.id.view_consum_record, "field 'viewConsumRecord'");
    view = Utils.findRequiredView(source, R.id.ar_consum_record, "field 'arConsumRecord' and method 'onClick'");
    target.arConsumRecord = Utils.castView(view, R.id.ar_consum_record, "field 'arConsumRecord'", AutoRelativeLayout.class);
    arConsumRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.tv_recharge_record, "field 'tvRechargeRecord'", TextView.class);
    target.viewRechargeRecord = Utils.findRequiredView(source, R.id.view_recharge_record, "field 'viewRechargeRecord'");
    view = Utils.findRequiredView(source, R.id.ar_recharge_record, "field 'arRechargeRecord' and method 'onClick'");
    target.arRechargeRecord = Utils.castView(view, R.id.ar_recharge_record, "field 'arRechargeRecord'", AutoRelativeLayout.class);
    arRechargeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager has no click binding; switching pages from the headers goes through onClick.
    target.vpTradeRecord = Utils.findRequiredViewAsType(source, R.id.vp_trade_record, "field 'vpTradeRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFCTradeRecordActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.tvConsumRecord = null;
    target.viewConsumRecord = null;
    target.arConsumRecord = null;
    target.tvRechargeRecord = null;
    target.viewRechargeRecord = null;
    target.arRechargeRecord = null;
    target.vpTradeRecord = null;

    // Listeners are removed through the private references because the activity's fields are
    // already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    arConsumRecordView.setOnClickListener(null);
    arConsumRecordView = null;
    arRechargeRecordView.setOnClickListener(null);
    arRechargeRecordView = null;
  }
}
