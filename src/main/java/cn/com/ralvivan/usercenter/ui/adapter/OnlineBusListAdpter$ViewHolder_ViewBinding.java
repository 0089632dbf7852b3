/*
 * Binds the four row views of an OnlineBusListAdpter.ViewHolder to their layout ids and clears
 * them again. ButterKnife.bind in the holder's constructor creates an instance, and unbind may run
 * only once per instance.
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

public class OnlineBusListAdpter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which marks the bindings
   * as cleared.
   */
  private OnlineBusListAdpter.ViewHolder target;

  @UiThread
  public OnlineBusListAdpter$ViewHolder_ViewBinding(OnlineBusListAdpter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the named type.
    // The quoted text names the field in that error.
    target.tv_buscode_itemstationname = Utils.findRequiredViewAsType(source, R.id.tv_buscode_itemstationname, "field 'tv_buscode_itemstationname'", TextView.class);
    target.tv_buscode_itemstate = Utils.findRequiredViewAsType(source, R.id.tv_buscode_itemstate, "field 'tv_buscode_itemstate'", TextView.class);
    target.tv_onlinebus_itemno = Utils.findRequiredViewAsType(source, R.id.tv_onlinebus_itemno, "field 'tv_onlinebus_itemno'", TextView.class);
    target.img_onlinebus_itemdicon = Utils.findRequiredViewAsType(source, R.id.img_onlinebus_itemdicon, "field 'img_onlinebus_itemdicon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineBusListAdpter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_buscode_itemstationname = null;
    target.tv_buscode_itemstate = null;
    target.tv_onlinebus_itemno = null;
    target.img_onlinebus_itemdicon = null;
  }
}
