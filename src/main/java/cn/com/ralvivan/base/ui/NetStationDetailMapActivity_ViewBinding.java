/*
 * Looks up the back button, title text, favourite button, map and navigation text in the
 * activity's view tree and assigns each to the activity's matching field. The three clickable ones
 * get debounced listeners that pass the clicked view to the activity's onClick(View), so that one
 * handler tells them apart by the view. Each clickable view is also kept in a field here, so
 * unbind can null the activity's fields first and still detach the listeners afterwards.
 */
package cn.com.ralvivan.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.baidu.mapapi.map.MapView;

/**
 * Binds NetStationDetailMapActivity's views and routes back, favourite and navigation clicks
 * to onClick. unbind() may run only once.
 */
public class NetStationDetailMapActivity_ViewBinding implements Unbinder {
  private NetStationDetailMapActivity target;

  /**
   * Kept only so unbind can remove the listener. The three View fields here are set together in
   * the constructor and cleared together in unbind.
   */
  private View backBtnView;

  private View colImgView;

  private View tvStartnavigationView;

  @UiThread
  public NetStationDetailMapActivity_ViewBinding(NetStationDetailMapActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup throws during construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetStationDetailMapActivity_ViewBinding(final NetStationDetailMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description if the id is
    // absent from the layout. castView then throws if the found view is not an ImageView.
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
    view = Utils.findRequiredView(source, R.id.colImg, "field 'colImg' and method 'onClick'");
    target.colImg = Utils.castView(view, R.id.colImg, "field 'colImg'", ImageButton.class);
    colImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_startnavigation, "field 'tv_startnavigation' and method 'onClick'");
    target.tv_startnavigation = Utils.castView(view, R.id.tv_startnavigation, "field 'tv_startnavigation'", TextView.class);
    tvStartnavigationView = view;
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
    NetStationDetailMapActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTxt = null;
    target.colImg = null;
    target.mapview = null;
    target.tv_startnavigation = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    colImgView.setOnClickListener(null);
    colImgView = null;
    tvStartnavigationView.setOnClickListener(null);
    tvStartnavigationView = null;
  }
}
