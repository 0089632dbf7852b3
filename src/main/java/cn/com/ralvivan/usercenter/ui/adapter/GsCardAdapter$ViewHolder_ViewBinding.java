/*
 * Binds a GsCardAdapter.ViewHolder to its row view, placing the card image, the card number text
 * and the query button into the holder's fields; unbind drops them again.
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

public class GsCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GsCardAdapter.ViewHolder target;

  @UiThread
  public GsCardAdapter$ViewHolder_ViewBinding(GsCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's type, so these ids must refer to an ImageView,
    // a TextView and a Button respectively.
    target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'ivCardImage'", ImageView.class);
    target.tv_cardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardNum, "field 'tv_cardNum'", TextView.class);
    target.bt_query = Utils.findRequiredViewAsType(source, R.id.bt_query, "field 'bt_query'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GsCardAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardImage = null;
    target.tv_cardNum = null;
    target.bt_query = null;
  }
}
