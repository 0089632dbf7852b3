/*
 * Wires the activity's annotated fields and click handlers to views in its layout, in the form
 * ButterKnife generates. The constructor looks up each id under a root view, casts it to the
 * field's type and assigns it to target. For the four clickable ids it also keeps the view and
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of
 * this once.
 */
package cn.com.ralvivan.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.baidu.mapapi.map.MapView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class BDNetStationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  private BDNetStationDetailActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View backBtnView;
  private View colImgView;
  private View tvBusinessScopeView;
  private View rlMapPositionView;

  @UiThread
  public BDNetStationDetailActivity_ViewBinding(BDNetStationDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BDNetStationDetailActivity_ViewBinding(final BDNetStationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so the
    // layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops rapid repeat clicks and passes a single click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable fields use the combined find-and-cast call and keep no separate reference.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.colImg, "field 'colImg' and method 'onClick'");
    target.colImg = Utils.castView(view, R.id.colImg, "field 'colImg'", ImageButton.class);
    colImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The MapView is required here, and the activity calls its lifecycle methods directly.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_serviceName, "field 'tvServiceName'", TextView.class);
    target.llServiceName = Utils.findRequiredViewAsType(source, R.id.llServiceName, "field 'llServiceName'", AutoLinearLayout.class);
    target.tvSiteOrg = Utils.findRequiredViewAsType(source, R.id.tv_siteOrg, "field 'tvSiteOrg'", TextView.class);
    target.ll_siteOrg = Utils.findRequiredViewAsType(source, R.id.ll_siteOrg, "field 'll_siteOrg'", AutoLinearLayout.class);
    target.tvSiteAddress = Utils.findRequiredViewAsType(source, R.id.tv_site_address, "field 'tvSiteAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tv_online_time_dst = Utils.findRequiredViewAsType(source, R.id.tv_online_time_dst, "field 'tv_online_time_dst'", TextView.class);
    target.tv_online_time_st = Utils.findRequiredViewAsType(source, R.id.tv_online_time_st, "field 'tv_online_time_st'", TextView.class);
    target.tvOnlinePeriod = Utils.findRequiredViewAsType(source, R.id.tv_online_period, "field 'tvOnlinePeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_business_scope, "field 'tvBusinessScope' and method 'onClick'");
    target.tvBusinessScope = Utils.castView(view, R.id.tv_business_scope, "field 'tvBusinessScope'", TextView.class);
    tvBusinessScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.all_business_scope = Utils.findRequiredViewAsType(source, R.id.all_business_scope, "field 'all_business_scope'", AutoLinearLayout.class);
    target.all_online_time_dst = Utils.findRequiredViewAsType(source, R.id.all_online_time_dst, "field 'all_online_time_dst'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_map_position, "field 'rl_map_position' and method 'onClick'");
    target.rl_map_position = Utils.castView(view, R.id.rl_map_position, "field 'rl_map_position'", AutoRelativeLayout.class);
    rlMapPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDNetStationDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field on the activity, so code that runs afterwards sees null views.
    target.backBtn = null;
    target.titleTxt = null;
    target.colImg = null;
    target.mapview = null;
    target.tvServiceName = null;
    target.llServiceName = null;
    target.tvSiteOrg = null;
    target.ll_siteOrg = null;
    target.tvSiteAddress = null;
    target.tvAddressDetail = null;
    target.tv_online_time_dst = null;
    target.tv_online_time_st = null;
    target.tvOnlinePeriod = null;
    target.tvBusinessScope = null;
    target.all_business_scope = null;
    target.all_online_time_dst = null;
    target.rl_map_position = null;
    target.webView = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    colImgView.setOnClickListener(null);
    colImgView = null;
    tvBusinessScopeView.setOnClickListener(null);
    tvBusinessScopeView = null;
    rlMapPositionView.setOnClickListener(null);
    rlMapPositionView = null;
  }
}
