/*
 * ButterKnife binding for ServiceSiteListAdapter.ViewHolder. The constructor finds the four row
 * views in the inflated row by id and stores them in the holder's fields. ButterKnife.bind in the
 * holder's constructor reaches this class, and unbind later sets those fields back to null.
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

public class ServiceSiteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceSiteListAdapter.ViewHolder target;

  @UiThread
  public ServiceSiteListAdapter$ViewHolder_ViewBinding(ServiceSiteListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that quotes the field description if the row lacks the id or
    // the view is of another type.
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
    target.tvSiteAddress = Utils.findRequiredViewAsType(source, R.id.tv_site_address, "field 'tvSiteAddress'", TextView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.alView = Utils.findRequiredViewAsType(source, R.id.al_view, "field 'alView'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSiteListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSiteName = null;
    target.tvSiteAddress = null;
    target.ivGuide = null;
    target.alView = null;
  }
}
