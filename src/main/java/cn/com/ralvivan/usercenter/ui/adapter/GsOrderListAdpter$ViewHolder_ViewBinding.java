/*
 * Binds a GsOrderListAdpter.ViewHolder to one order row. The card number, the order date, the
 * order state, the detail RelativeLayout and the text view used as a button are each found by id
 * in source and stored in the holder. unbind nulls all of them.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class GsOrderListAdpter$ViewHolder_ViewBinding implements Unbinder {
  private GsOrderListAdpter.ViewHolder target;

  @UiThread
  public GsOrderListAdpter$ViewHolder_ViewBinding(GsOrderListAdpter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id is required; a row layout that lacks one, or holds a view of another type, fails
    // here with an exception naming the field.
    target.tv_gs_cardno = Utils.findRequiredViewAsType(source, R.id.tv_gs_cardno, "field 'tv_gs_cardno'", TextView.class);
    target.tv_gs_order_date = Utils.findRequiredViewAsType(source, R.id.tv_gs_order_date, "field 'tv_gs_order_date'", TextView.class);
    target.tv_gs_order_state = Utils.findRequiredViewAsType(source, R.id.tv_gs_order_state, "field 'tv_gs_order_state'", TextView.class);
    target.rl_gs_gotodetail = Utils.findRequiredViewAsType(source, R.id.rl_gs_gotodetail, "field 'rl_gs_gotodetail'", RelativeLayout.class);
    target.tv_jgbutton = Utils.findRequiredViewAsType(source, R.id.tv_jgbutton, "field 'tv_jgbutton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GsOrderListAdpter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_gs_cardno = null;
    target.tv_gs_order_date = null;
    target.tv_gs_order_state = null;
    target.rl_gs_gotodetail = null;
    target.tv_jgbutton = null;
  }
}
