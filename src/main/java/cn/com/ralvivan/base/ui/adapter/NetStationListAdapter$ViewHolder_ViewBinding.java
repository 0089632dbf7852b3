/*
 * Butter Knife view binding for NetStationListAdapter.ViewHolder. The constructor looks up each of
 * the five row views by id and stores it in the matching holder field. unbind clears those fields.
 */
package cn.com.ralvivan.base.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class NetStationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NetStationListAdapter.ViewHolder target;

  @UiThread
  public NetStationListAdapter$ViewHolder_ViewBinding(NetStationListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type. The quoted
    // field name goes into that error message.
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_sitename, "field 'tvSiteName'", TextView.class);
    target.ivIsCollected = Utils.findRequiredViewAsType(source, R.id.iv_isCollected, "field 'ivIsCollected'", ImageView.class);
    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tv_stopservice = Utils.findRequiredViewAsType(source, R.id.tv_stopservice, "field 'tv_stopservice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetStationListAdapter.ViewHolder target = this.target;
    // target is set to null after the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSiteName = null;
    target.ivIsCollected = null;
    target.tvLocationDetail = null;
    target.tvDistance = null;
    target.tv_stopservice = null;
  }
}
