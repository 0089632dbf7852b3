/*
 * Finds the one TextView of a BDCardListAdpter row in a given row view, stores it in the holder,
 * and clears it again on unbind.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BDCardListAdpter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; nulled by unbind to mark the binding as cleared.
   */
  private BDCardListAdpter.ViewHolder target;

  @UiThread
  public BDCardListAdpter$ViewHolder_ViewBinding(BDCardListAdpter.ViewHolder target, View source) {
    this.target = target;

    target.tv_bdcard_item = Utils.findRequiredViewAsType(source, R.id.tv_bdcard_item, "field 'tv_bdcard_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDCardListAdpter.ViewHolder target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bdcard_item = null;
  }
}
