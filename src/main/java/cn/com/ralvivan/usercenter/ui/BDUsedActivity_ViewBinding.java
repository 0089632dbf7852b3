/*
 * Wires BDUsedActivity to its layout: the constructor looks up the title, the add button and the
 * RecyclerView under a root view, stores them in the activity's fields, and routes add-button
 * clicks to onClick. unbind undoes this once, clearing the fields and the click listener.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BDUsedActivity_ViewBinding implements Unbinder {
  private BDUsedActivity target;

  private View pageRightImageButton1View;

  @UiThread
  public BDUsedActivity_ViewBinding(BDUsedActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BDUsedActivity_ViewBinding(final BDUsedActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // The add button is kept both as an activity field and here, so unbind can remove its listener
    // later.
    view = Utils.findRequiredView(source, R.id.pageRightImageButton1, "field 'pageRightImageButton1' and method 'onClick'");
    target.pageRightImageButton1 = Utils.castView(view, R.id.pageRightImageButton1, "field 'pageRightImageButton1'", ImageView.class);
    pageRightImageButton1View = view;
    // ButterKnife's debouncing listener drops clicks that come too close together before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewTwo, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDUsedActivity target = this.target;
    // A second call throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.pageRightImageButton1 = null;
    target.recyclerView = null;

    pageRightImageButton1View.setOnClickListener(null);
    pageRightImageButton1View = null;
  }
}
