/*
 * Connects AllSearchActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and attaches debouncing click listeners to the clear-history, back,
 * cancel and delete-icon views, all forwarding to target.onClick. The four listener views are kept
 * in fields of this class so unbind can detach them. unbind nulls the activity fields and
 * listeners, and a second call throws because target is already null.
 */
package cn.com.ralvivan.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.newhome.widget.FlowViewGroup;
import cn.com.ralvivan.newhome.widget.pulltorefresh.PullToRefreshLayout;

public class AllSearchActivity_ViewBinding implements Unbinder {
  private AllSearchActivity target;

  private View view7f0900c6;

  private View view7f090244;

  private View view7f0902a3;

  private View llClearHistoryView;

  @UiThread
  public AllSearchActivity_ViewBinding(AllSearchActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSearchActivity_ViewBinding(final AllSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted string names the field or method for the error raised
    // when the id is missing or the view has another type.
    target.ll_nosearch = Utils.findRequiredViewAsType(source, R.id.ll_nosearch, "field 'll_nosearch'", LinearLayout.class);
    target.tv_search_what = Utils.findRequiredViewAsType(source, R.id.tv_search_what, "field 'tv_search_what'", TextView.class);
    target.searchTitleEditTextView = Utils.findRequiredViewAsType(source, R.id.searchTitleEditTextView, "field 'searchTitleEditTextView'", EditText.class);
    target.ptrl_search = Utils.findRequiredViewAsType(source, R.id.ptrl_search, "field 'ptrl_search'", PullToRefreshLayout.class);
    target.rcl_search = Utils.findRequiredViewAsType(source, R.id.rcl_search, "field 'rcl_search'", RecyclerView.class);
    target.ll_nearly_search = Utils.findRequiredViewAsType(source, R.id.ll_nearly_search, "field 'll_nearly_search'", LinearLayout.class);
    target.flow_nearly_search = Utils.findRequiredViewAsType(source, R.id.flow_nearly_search, "field 'flow_nearly_search'", FlowViewGroup.class);
    // ll_clear_history is both a bound field and a click target, so it is found once, cast for the
    // field, and kept as llClearHistoryView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_clear_history, "field 'll_clear_history' and method 'onClick'");
    target.ll_clear_history = Utils.castView(view, R.id.ll_clear_history, "field 'll_clear_history'", LinearLayout.class);
    llClearHistoryView = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTitleDelIcon, "method 'onClick'");
    view7f0902a3 = view;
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
    AllSearchActivity target = this.target;
    // Refuses a second unbind, since the fields below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_nosearch = null;
    target.tv_search_what = null;
    target.searchTitleEditTextView = null;
    target.ptrl_search = null;
    target.rcl_search = null;
    target.ll_nearly_search = null;
    target.flow_nearly_search = null;
    target.ll_clear_history = null;

    // Listeners are removed because each one holds the activity, so the views no longer keep it
    // reachable.
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    llClearHistoryView.setOnClickListener(null);
    llClearHistoryView = null;
  }
}
