/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on three of
 * them to its onClick. The constructor looks up each id under source, failing if a view is absent
 * or of the wrong type. It keeps the three clickable views so unbind can detach their listeners.
 * unbind nulls every bound field and removes those listeners, and a second call throws because
 * target is already cleared.
 */
package cn.com.ralvivan.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BDServiceStationListActivity_ViewBinding implements Unbinder {
  private BDServiceStationListActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View tvTypeView;
  private View llSslaclick1View;
  private View llSslaclick2View;

  @UiThread
  public BDServiceStationListActivity_ViewBinding(BDServiceStationListActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BDServiceStationListActivity_ViewBinding(final BDServiceStationListActivity target,
      View source) {
    this.target = target;

    View view;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // One findRequiredView lookup serves both the field and the click listener; castView checks
    // the type. The description strings go into the error raised when a view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.lvSite = Utils.findRequiredViewAsType(source, R.id.lv_site, "field 'lvSite'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.ll_sslaclick1, "field 'll_sslaclick1' and method 'onClick'");
    target.ll_sslaclick1 = Utils.castView(view, R.id.ll_sslaclick1, "field 'll_sslaclick1'", LinearLayout.class);
    llSslaclick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_sslaclick1 = Utils.findRequiredView(source, R.id.v_sslaclick1, "field 'v_sslaclick1'");
    view = Utils.findRequiredView(source, R.id.ll_sslaclick2, "field 'll_sslaclick2' and method 'onClick'");
    target.ll_sslaclick2 = Utils.castView(view, R.id.ll_sslaclick2, "field 'll_sslaclick2'", LinearLayout.class);
    llSslaclick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_sslaclick2 = Utils.findRequiredView(source, R.id.v_sslaclick2, "field 'v_sslaclick2'");
    target.all_sslaclick = Utils.findRequiredViewAsType(source, R.id.all_sslaclick, "field 'all_sslaclick'", LinearLayout.class);
    target.tv_click_type = Utils.findRequiredViewAsType(source, R.id.tv_click_type, "field 'tv_click_type'", TextView.class);
    target.tv_click_where = Utils.findRequiredViewAsType(source, R.id.tv_click_where, "field 'tv_click_where'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDServiceStationListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.tvType = null;
    target.viewBackground = null;
    target.titleLay = null;
    target.titleTxt = null;
    target.lvSite = null;
    target.ll_sslaclick1 = null;
    target.v_sslaclick1 = null;
    target.ll_sslaclick2 = null;
    target.v_sslaclick2 = null;
    target.all_sslaclick = null;
    target.tv_click_type = null;
    target.tv_click_where = null;

    // Removing the listeners lets go of the anonymous classes that hold target.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    llSslaclick1View.setOnClickListener(null);
    llSslaclick1View = null;
    llSslaclick2View.setOnClickListener(null);
    llSslaclick2View = null;
  }
}
