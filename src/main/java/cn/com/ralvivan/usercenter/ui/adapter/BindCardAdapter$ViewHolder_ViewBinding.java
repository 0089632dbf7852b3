/*
 * Looks up the seven views of a bound-card list row by id and stores them in the matching fields
 * of a BindCardAdapter.ViewHolder, then unbind sets those fields back to null. The constructor
 * must run before unbind, and unbind may run only once.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BindCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BindCardAdapter.ViewHolder target;

  @UiThread
  public BindCardAdapter$ViewHolder_ViewBinding(BindCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing from the row or the view has another type, so the row layout must hold all seven
    // ids.
    target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'ivCardImage'", ImageView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
    target.ivBikeopen = Utils.findRequiredViewAsType(source, R.id.iv_bikeopen, "field 'ivBikeopen'", ImageView.class);
    target.bt_jiegua = Utils.findRequiredViewAsType(source, R.id.bt_jiegua, "field 'bt_jiegua'", Button.class);
    target.btUnbind = Utils.findRequiredViewAsType(source, R.id.bt_unbind, "field 'btUnbind'", Button.class);
    target.btQuery = Utils.findRequiredViewAsType(source, R.id.bt_query, "field 'btQuery'", Button.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardNum, "field 'tvCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardAdapter.ViewHolder target = this.target;
    // A second unbind ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardImage = null;
    target.tvIndustry = null;
    target.ivBikeopen = null;
    target.bt_jiegua = null;
    target.btUnbind = null;
    target.btQuery = null;
    target.tvCardNum = null;
  }
}
