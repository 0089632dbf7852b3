/*
 * Binds the sixteen views of one ServiceStationListAdapter.ViewHolder from an inflated row by
 * resource id, and later releases them. The constructor looks up each id under source and assigns
 * it to the matching holder field; unbind reverses this by nulling the same fields. A binding is
 * created with a holder and its row view, and unbind can succeed once per instance.
 */
package cn.com.ralvivan.base.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.ui.view.marqueeText;

import com.zhy.autolayout.AutoLinearLayout;

public class ServiceStationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear its fields; it is null after unbind.
   */
  private ServiceStationListAdapter.ViewHolder target;

  @UiThread
  public ServiceStationListAdapter$ViewHolder_ViewBinding(ServiceStationListAdapter.ViewHolder target,
                                                          View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view is not of the given class; the quoted field text is what that error message names.
    target.ll_mainclick = Utils.findRequiredViewAsType(source, R.id.ll_mainclick, "field 'll_mainclick'", AutoLinearLayout.class);
    target.ll_fujiaclick = Utils.findRequiredViewAsType(source, R.id.ll_fujiaclick, "field 'll_fujiaclick'", AutoLinearLayout.class);
    target.al_wdss = Utils.findRequiredViewAsType(source, R.id.al_wdss, "field 'al_wdss'", AutoLinearLayout.class);
    target.al_yyrq = Utils.findRequiredViewAsType(source, R.id.al_yyrq, "field 'al_yyrq'", LinearLayout.class);
    target.al_yysj = Utils.findRequiredViewAsType(source, R.id.al_yysj, "field 'al_yysj'", LinearLayout.class);
    target.ll_ywfw = Utils.findRequiredViewAsType(source, R.id.ll_ywfw, "field 'll_ywfw'", LinearLayout.class);
    target.al_dzms = Utils.findRequiredViewAsType(source, R.id.al_dzms, "field 'al_dzms'", LinearLayout.class);
    // tvSitename and tvLocationDetail are typed as marqueeText, so the layout has to use that view
    // class for these ids or the lookup throws.
    target.tvSitename = Utils.findRequiredViewAsType(source, R.id.tv_sitename, "field 'tvSitename'", marqueeText.class);
    target.ivIsCollected = Utils.findRequiredViewAsType(source, R.id.iv_isCollected, "field 'ivIsCollected'", ImageView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", marqueeText.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tv_netstaion = Utils.findRequiredViewAsType(source, R.id.tv_netstaion, "field 'tv_netstaion'", TextView.class);
    target.tv_netstaioncris = Utils.findRequiredViewAsType(source, R.id.tv_netstaioncris, "field 'tv_netstaioncris'", TextView.class);
    target.tv_staiondistance = Utils.findRequiredViewAsType(source, R.id.tv_staiondistance, "field 'tv_staiondistance'", TextView.class);
    target.tv_service_date = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tv_service_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceStationListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views; the holder's view fields
    // stay null until it is bound again.
    target.ll_mainclick = null;
    target.ll_fujiaclick = null;
    target.al_wdss = null;
    target.al_yyrq = null;
    target.al_yysj = null;
    target.ll_ywfw = null;
    target.al_dzms = null;
    target.tvSitename = null;
    target.ivIsCollected = null;
    target.tvServiceTime = null;
    target.tvLocationDetail = null;
    target.tvDistance = null;
    target.tv_netstaion = null;
    target.tv_netstaioncris = null;
    target.tv_staiondistance = null;
    target.tv_service_date = null;
  }
}
