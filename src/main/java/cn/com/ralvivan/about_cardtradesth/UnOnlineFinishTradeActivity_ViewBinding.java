/*
 * Binds the activity's record list, background view and back button to views found under a root
 * view, and undoes that binding. The constructors fill the activity's fields and attach a
 * debounced click handler that forwards to the activity's onClick. unbind clears those fields and
 * the handler, and works only once per binding.
 */
package cn.com.ralvivan.about_cardtradesth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UnOnlineFinishTradeActivity_ViewBinding implements Unbinder {
  private UnOnlineFinishTradeActivity target;

  /**
   * Kept so unbind can detach the click listener from the same back button it was set on.
   */
  private View view2131296415;

  @UiThread
  public UnOnlineFinishTradeActivity_ViewBinding(UnOnlineFinishTradeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnOnlineFinishTradeActivity_ViewBinding(final UnOnlineFinishTradeActivity target, View source) {
    this.target = target;

    View view;
    target.recordLv = Utils.findRequiredViewAsType(source, R.id.recordLv, "field 'recordLv'", PullToRefreshListView.class);
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131296415 = view;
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
    UnOnlineFinishTradeActivity target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordLv = null;
    target.viewBackground = null;

    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}
