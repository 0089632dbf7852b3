/*
 * Connects CardTradeRecordActivity's view fields to the views in its layout and sends clicks on
 * the back button and both tab headers to the activity's onClick. The constructor finds each view
 * by id under a root view, casts it to the field's type and stores it in the activity. unbind
 * reverses this by clearing every field and click listener, and it may be called only once.
 */
package cn.com.ralvivan.usercenter.ui;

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

public class CardTradeRecordActivity_ViewBinding implements Unbinder {
  private CardTradeRecordActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View view2131296415;

  private View view2131296386;

  private View view2131296392;

  @UiThread
  public CardTradeRecordActivity_ViewBinding(CardTradeRecordActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardTradeRecordActivity_ViewBinding(final CardTradeRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under the root, so a layout without one of
    // these views fails at bind time and not later when the field is first used.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    view2131296415 = view;
    // The debouncing listener filters out rapid repeat clicks before it calls the activity's
    // onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", AutoRelativeLayout.class);
    target.tvConsumRecord = Utils.findRequiredViewAsType(source, R.id.tv_consum_record, "field 'tvConsumRecord'", TextView.class);
    target.viewConsumRecord = Utils.findRequiredView(source, R.id.view_consum_record, "field 'viewConsumRecord'");
    view = Utils.findRequiredView(source, R.id.ar_consum_record, "field 'arConsumRecord' and method 'onClick'");
    target.arConsumRecord = Utils.castView(view, R.id.ar_consum_record, "field 'arConsumRecord'", AutoRelativeLayout.class);
    view2131296386 = view;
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
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpTradeRecord = Utils.findRequiredViewAsType(source, R.id.vp_trade_record, "field 'vpTradeRecord'", ViewPager.class);
    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTradeRecordActivity target = this.target;
    // Setting target to null first makes a second unbind throw instead of running on fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTxt = null;
    target.titleLay = null;
    target.tvConsumRecord = null;
    target.viewConsumRecord = null;
    target.arConsumRecord = null;
    target.tvRechargeRecord = null;
    target.viewRechargeRecord = null;
    target.arRechargeRecord = null;
    target.vpTradeRecord = null;
    target.tv_card_no = null;

    // Removing the listeners drops the anonymous classes that hold the activity, and then the
    // saved view references are released.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
