/*
 * Connects a BindCard2Adapter.ViewHolder to the views in one inflated row: the constructor looks
 * up five views by id and stores them in the holder's fields, and unbind clears them again.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;

public class BindCard2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private BindCard2Adapter.ViewHolder target;

  @UiThread
  public BindCard2Adapter$ViewHolder_ViewBinding(BindCard2Adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // string names the field in that error. Note that tv_cardNo is filled from R.id.tv_cardNum.
    target.all_bindcard_info = Utils.findRequiredViewAsType(source, R.id.all_bindcard_info, "field 'all_bindcard_info'", AutoLinearLayout.class);
    target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'ivCardImage'", ImageView.class);
    target.tv_cardType = Utils.findRequiredViewAsType(source, R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
    target.tv_cardNo = Utils.findRequiredViewAsType(source, R.id.tv_cardNum, "field 'tv_cardNo'", TextView.class);
    target.img_bike = Utils.findRequiredViewAsType(source, R.id.img_bike, "field 'img_bike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCard2Adapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_bindcard_info = null;
    target.ivCardImage = null;
    target.tv_cardType = null;
    target.tv_cardNo = null;
    target.img_bike = null;
  }
}
