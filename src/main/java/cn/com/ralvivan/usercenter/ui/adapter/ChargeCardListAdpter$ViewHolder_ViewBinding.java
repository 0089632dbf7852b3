/*
 * Binds the six views of a charge card row from the inflated layout into the holder: card number,
 * time, amount, status text and two clickable areas. unbind nulls them again. Lookups throw if an
 * id is missing or the view has the wrong type. unbind clears the target reference first, so a
 * second call throws.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;

public class ChargeCardListAdpter$ViewHolder_ViewBinding implements Unbinder {
  private ChargeCardListAdpter.ViewHolder target;

  @UiThread
  public ChargeCardListAdpter$ViewHolder_ViewBinding(ChargeCardListAdpter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_bdcharge_item_cardno = Utils.findRequiredViewAsType(source, R.id.tv_bdcharge_item_cardno, "field 'tv_bdcharge_item_cardno'", TextView.class);
    target.tv_bdcharge_item_cardtime = Utils.findRequiredViewAsType(source, R.id.tv_bdcharge_item_cardtime, "field 'tv_bdcharge_item_cardtime'", TextView.class);
    target.tv_bdcharge_item_cardmoney = Utils.findRequiredViewAsType(source, R.id.tv_bdcharge_item_cardmoney, "field 'tv_bdcharge_item_cardmoney'", TextView.class);
    target.tv_bdcharge_item_cardstatus = Utils.findRequiredViewAsType(source, R.id.tv_bdcharge_item_cardstatus, "field 'tv_bdcharge_item_cardstatus'", TextView.class);
    // These two AutoLinearLayout areas are the status click targets. The adapter shows one and
    // hides the other depending on the record's status.
    target.al_bdcharge_item_statusclick = Utils.findRequiredViewAsType(source, R.id.al_bdcharge_item_statusclick, "field 'al_bdcharge_item_statusclick'", AutoLinearLayout.class);
    target.al_bdcharge_item_statusclick1 = Utils.findRequiredViewAsType(source, R.id.al_bdcharge_item_statusclick1, "field 'al_bdcharge_item_statusclick1'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeCardListAdpter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields makes a repeated unbind fail at once instead of
    // writing to a released holder.
    this.target = null;

    target.tv_bdcharge_item_cardno = null;
    target.tv_bdcharge_item_cardtime = null;
    target.tv_bdcharge_item_cardmoney = null;
    target.tv_bdcharge_item_cardstatus = null;
    target.al_bdcharge_item_statusclick = null;
    target.al_bdcharge_item_statusclick1 = null;
  }
}
