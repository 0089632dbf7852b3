/*
 * Looks up the seven views of a PrimaryAdapter grid item, including its AutoRelativeLayout
 * container, and stores them in PrimaryAdapter.ViewHolder; unbind nulls them again and may be
 * called only once.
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

import com.zhy.autolayout.AutoRelativeLayout;

public class PrimaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrimaryAdapter.ViewHolder target;

  @UiThread
  public PrimaryAdapter$ViewHolder_ViewBinding(PrimaryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted field name when the id is
    // missing from the item or the view is not of the given class.
    target.rl_pri_item = Utils.findRequiredViewAsType(source, R.id.rl_pri_item, "field 'rl_pri_item'", AutoRelativeLayout.class);
    // Field and id names differ here: nameTv is filled from the gridTxt id, so renaming either
    // side means changing this line too.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.gridTxt, "field 'nameTv'", TextView.class);
    target.gridImg = Utils.findRequiredViewAsType(source, R.id.gridImg, "field 'gridImg'", ImageView.class);
    target.iv_not_pay = Utils.findRequiredViewAsType(source, R.id.iv_not_pay, "field 'iv_not_pay'", ImageView.class);
    target.tv_rent_time = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tv_rent_time'", TextView.class);
    target.iv_third = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'iv_third'", ImageView.class);
    target.tv_red_point_num = Utils.findRequiredViewAsType(source, R.id.tv_red_point_num, "field 'tv_red_point_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimaryAdapter.ViewHolder target = this.target;
    // Throws on a second call, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_pri_item = null;
    target.nameTv = null;
    target.gridImg = null;
    target.iv_not_pay = null;
    target.tv_rent_time = null;
    target.iv_third = null;
    target.tv_red_point_num = null;
  }
}
