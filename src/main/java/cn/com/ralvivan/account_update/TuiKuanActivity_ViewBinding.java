/*
 * Binds the views of a TuiKuanActivity layout into its fields and sends clicks on four views to
 * its onClick. The constructor looks up each view by id and keeps the clickable ones in its own
 * fields. unbind later clears the activity's view fields and those click listeners. It may run
 * only once.
 */
package cn.com.ralvivan.account_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class TuiKuanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TuiKuanActivity target;

  /**
   * The clicked views are held here because unbind must remove their listeners, and three of them
   * have no field in the activity.
   */
  private View backBtnView;
  private View btConfirmView;
  private View tvWayChooseView;
  private View tvRightTextView;

  @UiThread
  public TuiKuanActivity_ViewBinding(TuiKuanActivity target) {
    // Without an explicit root, views are searched from the window's decor view. The activity's
    // content must therefore be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiKuanActivity_ViewBinding(final TuiKuanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type. The quoted text names the field in that message.
    target.rl_refund_way = Utils.findRequiredViewAsType(source, R.id.rl_refund_way, "field 'rl_refund_way'", RelativeLayout.class);
    // tv_way_choose is both a field and a click target, so it is looked up once, then cast and
    // stored separately.
    view = Utils.findRequiredView(source, R.id.tv_way_choose, "field 'tv_way_choose' and method 'onClick'");
    target.tv_way_choose = Utils.castView(view, R.id.tv_way_choose, "field 'tv_way_choose'", TextView.class);
    tvWayChooseView = view;
    // DebouncingOnClickListener drops a click that follows another debounced click before the next
    // frame, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share target.onClick, which must tell them apart by view id.
        target.onClick(p0);
      }
    });
    target.tv_input_username = Utils.findRequiredViewAsType(source, R.id.tv_input_username, "field 'tv_input_username'", TextView.class);
    target.tv_mobile_value = Utils.findRequiredViewAsType(source, R.id.tv_mobile_value, "field 'tv_mobile_value'", TextView.class);
    target.tv_amt_value = Utils.findRequiredViewAsType(source, R.id.tv_amt_value, "field 'tv_amt_value'", TextView.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.tv_refundreason = Utils.findRequiredViewAsType(source, R.id.tv_refundreason, "field 'tv_refundreason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onClick'");
    tvRightTextView = view;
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
    TuiKuanActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_refund_way = null;
    target.tv_way_choose = null;
    target.tv_input_username = null;
    target.tv_mobile_value = null;
    target.tv_amt_value = null;
    target.et_bank = null;
    target.tv_refundreason = null;

    // Removing the listeners drops the views' references back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    tvWayChooseView.setOnClickListener(null);
    tvWayChooseView = null;
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;
  }
}
