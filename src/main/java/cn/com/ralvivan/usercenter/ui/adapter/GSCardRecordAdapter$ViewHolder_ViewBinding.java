/*
 * Binds a GSCardRecordAdapter.ViewHolder to one row view: each view id is found in source and
 * written into the holder field of the same name, including tvIndustry, which the recharge-record
 * holder does not have. unbind reverses this by nulling every field, and it can run once only.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class GSCardRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GSCardRecordAdapter.ViewHolder target;

  @UiThread
  public GSCardRecordAdapter$ViewHolder_ViewBinding(GSCardRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id in the row layout makes the lookup fail with an exception naming the field, at
    // the moment the holder is created.
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_cardNo, "field 'tvCardNo'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_tradeTime, "field 'tvTradeTime'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.viewDiliver = Utils.findRequiredView(source, R.id.view_diliver, "field 'viewDiliver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GSCardRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNo = null;
    target.tvTradeTime = null;
    target.tvAmt = null;
    target.tvIndustry = null;
    target.viewDiliver = null;
  }
}
