/*
 * Binds NetLocationQueryActivity's map, station list, title, search and filter views from source.
 * Clicks on six views go to onClick(View), with the view passed so the activity can tell them
 * apart by id. Each clickable view is stored here as well. unbind clears the activity's ten
 * fields, then removes those six listeners, and target is dropped.
 */
package cn.com.ralvivan.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.baidu.mapapi.map.MapView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds NetLocationQueryActivity's map, list and search views and routes the toolbar,
 * channel filter and list-arrow clicks to onClick. unbind() may run only once.
 */
public class NetLocationQueryActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind checks it to reject a repeated call.
   */
  private NetLocationQueryActivity target;

  /**
   * Kept so that unbind can detach its listener.
   */
  private View backBtnView;

  private View llArrowView;

  private View arlQuanqudaoView;

  /**
   * iv_collect_list, iv_search and tv_list have no activity field, so these references are the
   * only way to remove their listeners.
   */
  private View ivCollectListView;

  private View ivSearchView;

  private View tvListView;

  @UiThread
  public NetLocationQueryActivity_ViewBinding(NetLocationQueryActivity target) {
    // Uses the window's decor view, so every id must be reachable from it once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetLocationQueryActivity_ViewBinding(final NetLocationQueryActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException quoting this description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Debouncing drops a second click that arrives before the main looper runs again, across all
    // debounced views and not only this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also throws when the found view is not a ListView.
    target.lvNetStationList = Utils.findRequiredViewAsType(source, R.id.lv_net_station_list, "field 'lvNetStationList'", ListView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_arrow, "field 'll_arrow' and method 'onClick'");
    target.ll_arrow = Utils.castView(view, R.id.ll_arrow, "field 'll_arrow'", LinearLayout.class);
    llArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is both stored in a field and given a click listener, so it appears twice in
    // unbind.
    view = Utils.findRequiredView(source, R.id.arl_quanqudao, "field 'arl_quanqudao' and method 'onClick'");
    target.arl_quanqudao = Utils.castView(view, R.id.arl_quanqudao, "field 'arl_quanqudao'", AutoRelativeLayout.class);
    arlQuanqudaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_quanqudao = Utils.findRequiredViewAsType(source, R.id.tv_quanqudao, "field 'tv_quanqudao'", TextView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", AutoLinearLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.searchEdt, "field 'searchEdt'", EditText.class);
    // Bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_collect_list, "method 'onClick'");
    ivCollectListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list, "method 'onClick'");
    tvListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetLocationQueryActivity target = this.target;
    // Because target is nulled right after the check, every later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to the bound views.
    target.backBtn = null;
    target.lvNetStationList = null;
    target.mMapView = null;
    target.img_arrow = null;
    target.ll_arrow = null;
    target.arl_quanqudao = null;
    target.tv_quanqudao = null;
    target.rl_search = null;
    target.titleTxt = null;
    target.searchEdt = null;

    // Every listener captured target, so removing them stops the views from keeping the activity
    // reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    llArrowView.setOnClickListener(null);
    llArrowView = null;
    arlQuanqudaoView.setOnClickListener(null);
    arlQuanqudaoView = null;
    ivCollectListView.setOnClickListener(null);
    ivCollectListView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvListView.setOnClickListener(null);
    tvListView = null;
  }
}
