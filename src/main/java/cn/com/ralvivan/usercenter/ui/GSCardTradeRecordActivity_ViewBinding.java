/*
 * Connects GSCardTradeRecordActivity to its layout: the constructor finds each bound id under a
 * root view, checks its type and stores it in the matching activity field, and gives the back
 * arrow and both tab views debounced click listeners that forward to the activity's onClick.
 * unbind reverses this once, clearing the fields and listeners; the three stored views exist so
 * those listeners can be removed. Binding must come before any use of the fields, and a second
 * unbind throws.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class GSCardTradeRecordActivity_ViewBinding implements Unbinder {
  private GSCardTradeRecordActivity target;

  private View backBtnView;
  private View arConsumRecordView;
  private View arRechargeRecordView;

  /**
   * Uses the window's decor view as the search root, so it finds the views only after
   * setContentView has installed the layout.
   */
  @UiThread
  public GSCardTradeRecordActivity_ViewBinding(GSCardTradeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSCardTradeRecordActivity_ViewBinding(final GSCardTradeRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing or the view has
    // the wrong type, naming the field that failed.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // Kept so unbind can detach the listener after the activity field is cleared.
    backBtnView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", AutoRelativeLayout.class);
    target.tvConsumRecord = Utils.findRequiredViewAsType(source, R.id.tv_consum_record, "field 'tvConsumRecord'", TextView.class);
    // Stored as a plain View, so no type check is needed.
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
    target.vpTradeRecord = Utils.findRequiredViewAsType(source, R.id.vp_trade_record, "field 'vpTradeRecord'", ListView.class);
    target.tv_card_gsnum = Utils.findRequiredViewAsType(source, R.id.tv_card_gsnum, "field 'tv_card_gsnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSCardTradeRecordActivity target = this.target;
    // Nulling target first makes a second call fail here instead of touching fields already
    // cleared.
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
    target.tv_card_gsnum = null;

    // Listeners are removed so the views stop holding the activity through the forwarding
    // listeners.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    arConsumRecordView.setOnClickListener(null);
    arConsumRecordView = null;
    arRechargeRecordView.setOnClickListener(null);
    arRechargeRecordView = null;
  }
}
