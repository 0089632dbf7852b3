/*
 * Looks up the four views of a card recharge record row by id and stores them in the holder's
 * fields, then clears them again on unbind. The constructor runs on the UI thread before the
 * holder is used. Each lookup throws if the row layout lacks the id or the view has another type.
 * unbind works once: it nulls the stored target first, so a second call throws.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class CardRecordRechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardRecordRechargeAdapter.ViewHolder target;

  @UiThread
  public CardRecordRechargeAdapter$ViewHolder_ViewBinding(CardRecordRechargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_cardNo, "field 'tvCardNo'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_tradeTime, "field 'tvTradeTime'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.viewDiliver = Utils.findRequiredView(source, R.id.view_diliver, "field 'viewDiliver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRecordRechargeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNo = null;
    target.tvTradeTime = null;
    target.tvAmt = null;
    target.viewDiliver = null;
  }
}
