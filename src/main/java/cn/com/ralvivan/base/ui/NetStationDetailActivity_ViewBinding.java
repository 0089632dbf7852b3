/*
 * Looks up the views of a NetStationDetailActivity's layout, stores them in the activity's fields
 * and sends taps on four of them to the activity's onClick. The one-argument constructor searches
 * the whole window and hands off to the two-argument one, which does all the lookups in order.
 * unbind reverses this: it clears every field and detaches the four listeners. A binding may be
 * unbound only once.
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

public class NetStationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the binding as already cleared,
   * which unbind checks before doing anything else.
   */
  private NetStationDetailActivity target;

  /**
   * This field and the next three keep the four clickable views, so unbind can remove their
   * listeners without looking them up again.
   */
  private View view2131296415;

  private View view2131296517;

  private View view2131297251;

  private View view2131297556;

  @UiThread
  public NetStationDetailActivity_ViewBinding(NetStationDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is found anywhere in the
    // activity's window. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetStationDetailActivity_ViewBinding(final NetStationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // For views that get both a field and a listener, the lookup and the cast are separate steps
    // so the untyped view can be kept. If the id is missing, the Utils lookup throws, and the
    // quoted description appears in the error message.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    view2131296415 = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables it, so a quick
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, and the activity tells the sources apart by
        // the view passed in.
        target.onClick(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, which looks up and casts in one call
    // and throws if the view is absent or of another class.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.colImg, "field 'colImg' and method 'onClick'");
    target.colImg = Utils.castView(view, R.id.colImg, "field 'colImg'", ImageButton.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // A plain TextView is made clickable here, the same way as the image buttons above.
    view = Utils.findRequiredView(source, R.id.tv_business_scope, "field 'tvBusinessScope' and method 'onClick'");
    target.tvBusinessScope = Utils.castView(view, R.id.tv_business_scope, "field 'tvBusinessScope'", TextView.class);
    view2131297556 = view;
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
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_yyzq = Utils.findRequiredViewAsType(source, R.id.ll_yyzq, "field 'll_yyzq'", AutoLinearLayout.class);
    target.ll_siteaddressDesc = Utils.findRequiredViewAsType(source, R.id.ll_siteaddressDesc, "field 'll_siteaddressDesc'", AutoLinearLayout.class);
    target.ll_siteaddress = Utils.findRequiredViewAsType(source, R.id.ll_siteaddress, "field 'll_siteaddress'", AutoLinearLayout.class);
    // A lookup that throws part way leaves the earlier fields assigned and their listeners
    // attached.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before the shared reference is cleared, so the field
    // resets below still reach it.
    NetStationDetailActivity target = this.target;
    // A second unbind call fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected along with the layout, even if the activity
    // object lives on.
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
    target.ll_yyzq = null;
    target.ll_siteaddressDesc = null;
    target.ll_siteaddress = null;
    target.webView = null;

    // Each listener captured the activity. Removing the listeners ends that reference, and
    // afterwards taps no longer reach onClick.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131297556.setOnClickListener(null);
    view2131297556 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
  }
}
