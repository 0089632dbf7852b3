/*
 * ButterKnife binding for StationColAdapter.ViewHolder. On construction it fills the holder's four
 * view fields from the row by id, and unbind clears them again.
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

public class StationColAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StationColAdapter.ViewHolder target;

  @UiThread
  public StationColAdapter$ViewHolder_ViewBinding(StationColAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the row lacks the id or the view has
    // another type.
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
    target.tvSiteAddress = Utils.findRequiredViewAsType(source, R.id.tv_site_address, "field 'tvSiteAddress'", TextView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.alView = Utils.findRequiredViewAsType(source, R.id.al_view, "field 'alView'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationColAdapter.ViewHolder target = this.target;
    // Nulling target first means a repeated unbind call throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSiteName = null;
    target.tvSiteAddress = null;
    target.ivGuide = null;
    target.alView = null;
  }
}
