/*
 * Binds an OnlineBusSearchAdpter.ViewHolder's two text views and its row layout to their ids, and
 * clears them in unbind, which may run only once per instance.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class OnlineBusSearchAdpter$ViewHolder_ViewBinding implements Unbinder {
  private OnlineBusSearchAdpter.ViewHolder target;

  @UiThread
  public OnlineBusSearchAdpter$ViewHolder_ViewBinding(OnlineBusSearchAdpter.ViewHolder target,
      View source) {
    this.target = target;

    // The field tv_busline_name is filled from the view with id tv_buscode_itemstationname, the
    // same id its @BindView declares.
    target.tv_busline_name = Utils.findRequiredViewAsType(source, R.id.tv_buscode_itemstationname, "field 'tv_busline_name'", TextView.class);
    target.tv_buscode_itemstationid = Utils.findRequiredViewAsType(source, R.id.tv_buscode_itemstationid, "field 'tv_buscode_itemstationid'", TextView.class);
    target.rl_online_item_all = Utils.findRequiredViewAsType(source, R.id.rl_online_item_all, "field 'rl_online_item_all'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineBusSearchAdpter.ViewHolder target = this.target;
    // Throws on a second call, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_busline_name = null;
    target.tv_buscode_itemstationid = null;
    target.rl_online_item_all = null;
  }
}
