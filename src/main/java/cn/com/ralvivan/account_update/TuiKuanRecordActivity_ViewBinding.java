/*
 * Binds the views of a TuiKuanRecordActivity layout into its fields. Clicks on the start time, end
 * time, type and back views go to its onClick. The constructor must run after the layout is set,
 * because each required lookup throws when its view is missing. unbind, allowed once, nulls the
 * activity's view fields and removes the four click listeners.
 */
package cn.com.ralvivan.account_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

public class TuiKuanRecordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a repeated unbind.
   */
  private TuiKuanRecordActivity target;

  /**
   * Kept only so unbind can remove their listeners; none of these four views is stored in the
   * activity.
   */
  private View alStartTimeView;
  private View alEndTimeView;
  private View alTypeView;
  private View backBtnView;

  @UiThread
  public TuiKuanRecordActivity_ViewBinding(TuiKuanRecordActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiKuanRecordActivity_ViewBinding(final TuiKuanRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The cast fails if the layout uses a class other than PullToRefreshListView or
    // AutoLinearLayout for these ids.
    target.recordLv = Utils.findRequiredViewAsType(source, R.id.recordLv, "field 'recordLv'", PullToRefreshListView.class);
    // viewBackground is typed as plain View, so any view class in the layout fits.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", View.class);
    target.alTopItem = Utils.findRequiredViewAsType(source, R.id.al_top_item, "field 'alTopItem'", AutoLinearLayout.class);
    // findRequiredView throws IllegalStateException when the id is absent. The quoted text names
    // the method in that message.
    view = Utils.findRequiredView(source, R.id.al_start_time, "method 'onClick'");
    alStartTimeView = view;
    // Debouncing drops a second click that arrives before the next frame, across all debounced
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target.onClick must switch on the view id, since all four views call it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_end_time, "method 'onClick'");
    alEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_type, "method 'onClick'");
    alTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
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
    TuiKuanRecordActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvType = null;
    target.recordLv = null;
    target.viewBackground = null;
    target.alTopItem = null;

    // Clearing the listeners removes the views' references to the activity.
    alStartTimeView.setOnClickListener(null);
    alStartTimeView = null;
    alEndTimeView.setOnClickListener(null);
    alEndTimeView = null;
    alTypeView.setOnClickListener(null);
    alTypeView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
