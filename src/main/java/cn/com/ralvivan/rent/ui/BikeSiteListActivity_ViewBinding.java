/*
 * Fills BikeSiteListActivity's header views and site ListView into its fields and attaches a
 * debounced listener to the back icon. The one-argument constructor searches the window's decor
 * view, so the activity's content must already be set. unbind nulls the fields, removes the
 * listener and throws if run twice.
 */
package cn.com.ralvivan.rent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * Binds the views of BikeSiteListActivity; the back icon calls onClick(), which takes no view.
 */
public class BikeSiteListActivity_ViewBinding implements Unbinder {
  private BikeSiteListActivity target;

  private View ivBackView;

  @UiThread
  public BikeSiteListActivity_ViewBinding(BikeSiteListActivity target) {
    // Searching from the decor view covers the whole window, so every required id must already be
    // in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BikeSiteListActivity_ViewBinding(final BikeSiteListActivity target, View source) {
    this.target = target;

    View view;
    // The back icon both fills ivBack and receives a listener, so its description names the field
    // and method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // findRequiredViewAsType finds and casts in one step, throwing on a missing id or a view of
    // another type.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvRightTitleText = Utils.findRequiredViewAsType(source, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    target.lvBikeSite = Utils.findRequiredViewAsType(source, R.id.lv_bike_site, "field 'lvBikeSite'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BikeSiteListActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.lvBikeSite = null;

    // The back icon is the only view given a listener, so it is the only one detached.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
