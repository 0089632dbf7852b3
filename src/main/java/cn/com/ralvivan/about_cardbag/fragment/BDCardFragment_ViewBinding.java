/*
 * Binds BDCardFragment's card list and empty-state text from the given root view and routes clicks
 * on img_add_used to the fragment's onClick. unbind nulls both fields and removes the single
 * listener, and it may be called only once.
 */
package cn.com.ralvivan.about_cardbag.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BDCardFragment_ViewBinding implements Unbinder {
  private BDCardFragment target;

  private View viewImgAddUsed;

  /**
   * Only the explicit-source constructor exists, since a fragment has no window of its own; the
   * caller passes the fragment's inflated root.
   */
  @UiThread
  public BDCardFragment_ViewBinding(final BDCardFragment target, View source) {
    this.target = target;

    View view;
    // The layout id is recyclerViewTwo while the field is recyclerView, so renaming only one side
    // breaks the lookup at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewTwo, "field 'recyclerView'", RecyclerView.class);
    target.tv_nobindcard = Utils.findRequiredViewAsType(source, R.id.tv_nobindcard, "field 'tv_nobindcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add_used, "method 'onClick'");
    viewImgAddUsed = view;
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
    BDCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_nobindcard = null;

    viewImgAddUsed.setOnClickListener(null);
    viewImgAddUsed = null;
  }
}
