/*
 * Binds BillboardListActivity's pull-to-refresh list and back button from source, and routes back
 * clicks through a debouncing listener to the activity's no-argument onClick. The back view is
 * also kept here, so unbind can remove its listener after clearing the activity's fields.
 */
package cn.com.ralvivan.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds BillboardListActivity's list and back button; back calls onClick(). unbind() may
 * run only once.
 */
public class BillboardListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first so that a repeated call throws.
   */
  private BillboardListActivity target;

  private View backBtnView;

  @UiThread
  public BillboardListActivity_ViewBinding(BillboardListActivity target) {
    // Looks up ids across the whole decor view, so this must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillboardListActivity_ViewBinding(final BillboardListActivity target, View source) {
    this.target = target;

    View view;
    target.billboardLv = Utils.findRequiredViewAsType(source, R.id.billboardLv, "field 'billboardLv'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed because back is the only click routed here.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillboardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billboardLv = null;
    target.backBtn = null;

    // Removing the listener drops its captured reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
