/*
 * Connects a LocationCollectionFragment's five view fields to views found by id under a root view,
 * and later clears them. The constructor fills the fields and keeps the target, and unbind nulls
 * the same fields and drops the target.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class LocationCollectionFragment_ViewBinding implements Unbinder {
  private LocationCollectionFragment target;

  /**
   * findRequiredViewAsType fails for any id that is absent from source or has the wrong view type,
   * and its message uses the quoted field name.
   */
  @UiThread
  public LocationCollectionFragment_ViewBinding(LocationCollectionFragment target, View source) {
    this.target = target;

    target.lvSiteBike = Utils.findRequiredViewAsType(source, R.id.lv_site_bike, "field 'lvSiteBike'", ListView.class);
    target.lvSiteService = Utils.findRequiredViewAsType(source, R.id.lv_site_service, "field 'lvSiteService'", ListView.class);
    target.view_novalue = Utils.findRequiredViewAsType(source, R.id.view_novalue, "field 'view_novalue'", RelativeLayout.class);
    target.img_novalue = Utils.findRequiredViewAsType(source, R.id.img_novalue, "field 'img_novalue'", ImageView.class);
    target.tv_novalue = Utils.findRequiredViewAsType(source, R.id.tv_novalue, "field 'tv_novalue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationCollectionFragment target = this.target;
    // The target is cleared just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSiteBike = null;
    target.lvSiteService = null;
    target.view_novalue = null;
    target.img_novalue = null;
    target.tv_novalue = null;
  }
}
