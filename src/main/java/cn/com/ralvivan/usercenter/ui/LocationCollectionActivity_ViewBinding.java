/*
 * Binds a LocationCollectionActivity's views to its fields and routes clicks on the back icon and
 * the two site rows to the activity's onClick. unbind later undoes all of it. The one-argument
 * constructor searches the window's decor view, and the two-argument constructor does the lookups.
 * The three clickable views are also kept here, so unbind can detach their listeners after the
 * activity's fields are cleared. unbind may run only once; a second call throws.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class LocationCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private LocationCollectionActivity target;

  /**
   * Kept separately from the activity's fields so unbind can still reach these views to remove
   * their click listeners after those fields are nulled.
   */
  private View ivBackView, arBikeSiteView, arServiceSiteView;

  @UiThread
  public LocationCollectionActivity_ViewBinding(LocationCollectionActivity target) {
    // Searching the decor view covers the whole window, so the layout must already be set with
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationCollectionActivity_ViewBinding(final LocationCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is absent, and the description string names
    // both the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps into a single call, and it forwards
    // the tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvRightTitleText = Utils.findRequiredViewAsType(source, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    target.tvBikeSite = Utils.findRequiredViewAsType(source, R.id.tv_bike_site, "field 'tvBikeSite'", TextView.class);
    // This view is bound as a plain View, with no cast and no listener.
    target.viewBikeSite = Utils.findRequiredView(source, R.id.view_bike_site, "field 'viewBikeSite'");
    view = Utils.findRequiredView(source, R.id.ar_bike_site, "field 'arBikeSite' and method 'onClick'");
    target.arBikeSite = Utils.castView(view, R.id.ar_bike_site, "field 'arBikeSite'", AutoRelativeLayout.class);
    arBikeSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvServiceSite = Utils.findRequiredViewAsType(source, R.id.tv_service_site, "field 'tvServiceSite'", TextView.class);
    target.viewServiceSite = Utils.findRequiredView(source, R.id.view_service_site, "field 'viewServiceSite'");
    view = Utils.findRequiredView(source, R.id.ar_service_site, "field 'arServiceSite' and method 'onClick'");
    target.arServiceSite = Utils.castView(view, R.id.ar_service_site, "field 'arServiceSite'", AutoRelativeLayout.class);
    arServiceSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flSiteContainer = Utils.findRequiredViewAsType(source, R.id.fl_site_container, "field 'flSiteContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationCollectionActivity target = this.target;
    // Clearing twice is rejected, which guards against using bindings that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.tvBikeSite = null;
    target.viewBikeSite = null;
    target.arBikeSite = null;
    target.tvServiceSite = null;
    target.viewServiceSite = null;
    target.arServiceSite = null;
    target.flSiteContainer = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    arBikeSiteView.setOnClickListener(null);
    arBikeSiteView = null;
    arServiceSiteView.setOnClickListener(null);
    arServiceSiteView = null;
  }
}
