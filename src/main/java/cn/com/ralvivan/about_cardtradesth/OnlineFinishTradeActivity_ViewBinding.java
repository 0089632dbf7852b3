/*
 * Binds OnlineFinishTradeActivity's title, pull-to-refresh record list, filter bar texts and
 * background view. It forwards clicks on the start-time, end-time and type containers to the
 * activity's onClick. The three containers are held only by the binding, not by the activity, so
 * unbind can detach their listeners after nulling the seven activity fields.
 */
package cn.com.ralvivan.about_cardtradesth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OnlineFinishTradeActivity_ViewBinding implements Unbinder {
  private OnlineFinishTradeActivity target;

  private View viewAlEndTime;
  private View viewAlStartTime;
  private View viewAlType;

  @UiThread
  public OnlineFinishTradeActivity_ViewBinding(OnlineFinishTradeActivity target) {
    // Uses the decor view as the search root, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineFinishTradeActivity_ViewBinding(final OnlineFinishTradeActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // The view for this id must be the pull-to-refresh library's PullToRefreshListView, or the
    // type check throws IllegalStateException naming 'recordLv'.
    target.recordLv = Utils.findRequiredViewAsType(source, R.id.recordLv, "field 'recordLv'", PullToRefreshListView.class);
    target.alTopItem = Utils.findRequiredViewAsType(source, R.id.al_top_item, "field 'alTopItem'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Typed as plain View, so any widget under view_background passes the cast.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", View.class);
    // Clicks are wired to the al_ container ids, not to the tvStartTime, tvEndTime and tvType
    // fields, so the activity's onClick sees the container ids.
    view = Utils.findRequiredView(source, R.id.al_end_time, "method 'onClick'");
    viewAlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_start_time, "method 'onClick'");
    viewAlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_type, "method 'onClick'");
    viewAlType = view;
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
    OnlineFinishTradeActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.recordLv = null;
    target.alTopItem = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvType = null;
    target.viewBackground = null;

    viewAlEndTime.setOnClickListener(null);
    viewAlEndTime = null;
    viewAlStartTime.setOnClickListener(null);
    viewAlStartTime = null;
    viewAlType.setOnClickListener(null);
    viewAlType = null;
  }
}
