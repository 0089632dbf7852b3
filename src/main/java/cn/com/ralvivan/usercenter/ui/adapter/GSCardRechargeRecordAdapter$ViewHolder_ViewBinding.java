/*
 * Binds a GSCardRechargeRecordAdapter.ViewHolder to one inflated row. The constructor finds each
 * view id inside source and stores it in the holder field of the same name, and unbind sets those
 * fields back to null. Only one unbind per binding is allowed, because it nulls target before
 * clearing the fields.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class GSCardRechargeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GSCardRechargeRecordAdapter.ViewHolder target;

  @UiThread
  public GSCardRechargeRecordAdapter$ViewHolder_ViewBinding(
      GSCardRechargeRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the row layout lacks the id.
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_cardNo, "field 'tvCardNo'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_tradeTime, "field 'tvTradeTime'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.viewDiliver = Utils.findRequiredView(source, R.id.view_diliver, "field 'viewDiliver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GSCardRechargeRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNo = null;
    target.tvTradeTime = null;
    target.tvAmt = null;
    target.viewDiliver = null;
  }
}
