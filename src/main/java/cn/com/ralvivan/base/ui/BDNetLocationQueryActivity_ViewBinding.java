/*
 * Wires the activity's annotated fields to views found in source. Clicks on five views go to the
 * activity's onClick(View), with the clicked view passed so the activity can tell them apart by
 * id. Views that carry a listener are also kept here, so unbind can detach those listeners after
 * nulling the activity's fields and dropping target.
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

/**
 * Binds BDNetLocationQueryActivity's map, list and search views and routes the toolbar and
 * list-arrow clicks to onClick. unbind() may run only once.
 */
public class BDNetLocationQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * released.
   */
  private BDNetLocationQueryActivity target;

  /**
   * Held only so unbind can remove the listener. For tv_list, iv_search and iv_collect_list, which
   * have no activity field, these references are the only handle.
   */
  private View llArrowView;

  private View backBtnView;

  private View tvListView;

  private View ivSearchView;

  private View ivCollectListView;

  @UiThread
  public BDNetLocationQueryActivity_ViewBinding(BDNetLocationQueryActivity target) {
    // Searches the whole window's decor view, so every id must exist in the layout once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BDNetLocationQueryActivity_ViewBinding(final BDNetLocationQueryActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent or the view is not a
    // MapView, so a layout change fails at bind time rather than at first use.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_arrow, "field 'll_arrow' and method 'onClick'");
    target.ll_arrow = Utils.castView(view, R.id.ll_arrow, "field 'll_arrow'", LinearLayout.class);
    llArrowView = view;
    // The debouncing listener lets one click through, then ignores further debounced clicks until
    // the main looper runs again. A double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvNetStationList = Utils.findRequiredViewAsType(source, R.id.lv_net_station_list, "field 'lvNetStationList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.searchEdt, "field 'searchEdt'", EditText.class);
    // Bound only for its click; the description names just the method because no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.tv_list, "method 'onClick'");
    tvListView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_collect_list, "method 'onClick'");
    ivCollectListView = view;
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
    BDNetLocationQueryActivity target = this.target;
    // Because target is nulled right after this check, any second call throws instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be collected while the activity object
    // lives on.
    target.mMapView = null;
    target.img_arrow = null;
    target.ll_arrow = null;
    target.lvNetStationList = null;
    target.backBtn = null;
    target.titleTxt = null;
    target.searchEdt = null;

    // Each listener captures the final target, so removing it cuts the path from the views back to
    // the activity.
    llArrowView.setOnClickListener(null);
    llArrowView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvListView.setOnClickListener(null);
    tvListView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivCollectListView.setOnClickListener(null);
    ivCollectListView = null;
  }
}
