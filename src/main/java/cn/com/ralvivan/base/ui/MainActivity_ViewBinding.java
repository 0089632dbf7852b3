/*
 * Connects MainActivity to the views in its layout and routes clicks on five tab containers to its
 * onTabClick method. The constructor looks up each view by resource id and assigns it to a field
 * on the activity. For the five tabs it also attaches a debouncing click listener and keeps that
 * view in a field of this class. unbind() is the matching teardown: it nulls the activity's view
 * fields and detaches those listeners. It may run only once, because clearing target is what marks
 * the bindings as released.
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

import com.zhy.autolayout.AutoFrameLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in; set to null by unbind(), which later calls check to
   * reject a second unbind.
   */
  private MainActivity target;

  /**
   * Each *TabView field keeps the view that got a click listener, so unbind() can remove that
   * listener without another lookup.
   */
  private View cardbagTabView;

  private View accoutTabView;

  private View primaryTabView;

  private View serviceTabView;

  private View meTabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout or the view is not of the given
    // class, naming the field in the message.
    target.mapcontentLay = Utils.findRequiredViewAsType(source, R.id.mapcontent, "field 'mapcontentLay'", AutoFrameLayout.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLay'", AutoFrameLayout.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", AutoFrameLayout.class);
    // The view is looked up once and then used three times: cast into the field, stored for
    // unbind(), and given the listener.
    view = Utils.findRequiredView(source, R.id.cardbagTab, "field 'cardbagTab' and method 'onTabClick'");
    target.cardbagTab = Utils.castView(view, R.id.cardbagTab, "field 'cardbagTab'", LinearLayout.class);
    cardbagTabView = view;
    // The anonymous listener captures target, so it holds a reference to the activity until
    // unbind() detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five tabs call the same onTabClick, which must tell them apart by the view it is
        // passed.
        target.onTabClick(p0);
      }
    });
    target.cardbagTabIcon = Utils.findRequiredViewAsType(source, R.id.cardbagTabIcon, "field 'cardbagTabIcon'", ImageView.class);
    target.cardbagTabText = Utils.findRequiredViewAsType(source, R.id.cardbagTabText, "field 'cardbagTabText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accoutTab, "field 'accoutTab' and method 'onTabClick'");
    target.accoutTab = Utils.castView(view, R.id.accoutTab, "field 'accoutTab'", LinearLayout.class);
    accoutTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.accoutTabIcon = Utils.findRequiredViewAsType(source, R.id.accoutTabIcon, "field 'accoutTabIcon'", ImageView.class);
    target.accoutTabText = Utils.findRequiredViewAsType(source, R.id.accoutTabText, "field 'accoutTabText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.primaryTab, "field 'primaryTab' and method 'onTabClick'");
    // primaryTab is cast to RelativeLayout, unlike the other four tabs, so the layout must use
    // that type for this id.
    target.primaryTab = Utils.castView(view, R.id.primaryTab, "field 'primaryTab'", RelativeLayout.class);
    primaryTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.primaryTabIcon = Utils.findRequiredViewAsType(source, R.id.primaryTabIcon, "field 'primaryTabIcon'", ImageView.class);
    target.primaryTabText = Utils.findRequiredViewAsType(source, R.id.primaryTabText, "field 'primaryTabText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.serviceTab, "field 'serviceTab' and method 'onTabClick'");
    target.serviceTab = Utils.castView(view, R.id.serviceTab, "field 'serviceTab'", LinearLayout.class);
    serviceTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.serviceTabIcon = Utils.findRequiredViewAsType(source, R.id.serviceTabIcon, "field 'serviceTabIcon'", ImageView.class);
    target.serviceTabText = Utils.findRequiredViewAsType(source, R.id.serviceTabText, "field 'serviceTabText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.meTab, "field 'meTab' and method 'onTabClick'");
    target.meTab = Utils.castView(view, R.id.meTab, "field 'meTab'", LinearLayout.class);
    meTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.meTabIcon = Utils.findRequiredViewAsType(source, R.id.meTabIcon, "field 'meTabIcon'", ImageView.class);
    target.meTabText = Utils.findRequiredViewAsType(source, R.id.meTabText, "field 'meTabText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapcontentLay = null;
    target.contentLay = null;
    target.rootview = null;
    target.cardbagTab = null;
    target.cardbagTabIcon = null;
    target.cardbagTabText = null;
    target.accoutTab = null;
    target.accoutTabIcon = null;
    target.accoutTabText = null;
    target.primaryTab = null;
    target.primaryTabIcon = null;
    target.primaryTabText = null;
    target.serviceTab = null;
    target.serviceTabIcon = null;
    target.serviceTabText = null;
    target.meTab = null;
    target.meTabIcon = null;
    target.meTabText = null;

    // Removing the listeners ends the link from each tab view back to the activity through the
    // captured target.
    cardbagTabView.setOnClickListener(null);
    cardbagTabView = null;
    accoutTabView.setOnClickListener(null);
    accoutTabView = null;
    primaryTabView.setOnClickListener(null);
    primaryTabView = null;
    serviceTabView.setOnClickListener(null);
    serviceTabView = null;
    meTabView.setOnClickListener(null);
    meTabView = null;
  }
}
