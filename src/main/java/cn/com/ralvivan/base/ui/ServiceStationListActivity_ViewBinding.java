/*
 * Connects ServiceStationListActivity to its layout: each bound field is looked up by id in the
 * source view and cast to its declared type, and four of those views forward clicks to the
 * activity's onClick. The four view fields keep those clickable views so unbind can detach their
 * listeners after nulling every bound field of the activity.
 */
package cn.com.ralvivan.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ServiceStationListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private ServiceStationListActivity target;

  /**
   * Held so unbind can clear the backBtn click listener.
   */
  private View view2131296415;

  /**
   * Held so unbind can clear the tv_type click listener.
   */
  private View view2131297804;

  /**
   * Held so unbind can clear the ll_sslaclick1 click listener.
   */
  private View view2131296957;

  /**
   * Held so unbind can clear the ll_sslaclick2 click listener.
   */
  private View view2131296958;

  @UiThread
  public ServiceStationListActivity_ViewBinding(ServiceStationListActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceStationListActivity_ViewBinding(final ServiceStationListActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from source; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    view2131296415 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131297804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields typed as plain View need no cast, so they use findRequiredView directly.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", AutoRelativeLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.lvSite = Utils.findRequiredViewAsType(source, R.id.lv_site, "field 'lvSite'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.ll_sslaclick1, "field 'll_sslaclick1' and method 'onClick'");
    target.ll_sslaclick1 = Utils.castView(view, R.id.ll_sslaclick1, "field 'll_sslaclick1'", LinearLayout.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_sslaclick1 = Utils.findRequiredView(source, R.id.v_sslaclick1, "field 'v_sslaclick1'");
    view = Utils.findRequiredView(source, R.id.ll_sslaclick2, "field 'll_sslaclick2' and method 'onClick'");
    target.ll_sslaclick2 = Utils.castView(view, R.id.ll_sslaclick2, "field 'll_sslaclick2'", LinearLayout.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_sslaclick2 = Utils.findRequiredView(source, R.id.v_sslaclick2, "field 'v_sslaclick2'");
    target.all_sslaclick = Utils.findRequiredViewAsType(source, R.id.all_sslaclick, "field 'all_sslaclick'", AutoLinearLayout.class);
    target.tv_click_type = Utils.findRequiredViewAsType(source, R.id.tv_click_type, "field 'tv_click_type'", TextView.class);
    target.tv_click_where = Utils.findRequiredViewAsType(source, R.id.tv_click_where, "field 'tv_click_where'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceStationListActivity target = this.target;
    // A second call to unbind fails here instead of clearing twice.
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

    // Removing the listeners drops their references to the activity held through target.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131297804.setOnClickListener(null);
    view2131297804 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
  }
}
