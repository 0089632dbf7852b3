/*
 * Connects MyAppEditActivity to its layout: three RecyclerViews, a search container, a right-hand
 * text view and a back button. The constructor assigns the field-bound views onto the activity. It
 * routes clicks on the search container, right text and back button to the one onClick method.
 * unbind() clears those fields and detaches the three listeners, and it may run only once.
 */
package cn.com.ralvivan.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class MyAppEditActivity_ViewBinding implements Unbinder {
  private MyAppEditActivity target;

  private View primarySearchContainerView;

  private View rightTxtView;

  private View backBtnView;

  @UiThread
  public MyAppEditActivity_ViewBinding(MyAppEditActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppEditActivity_ViewBinding(final MyAppEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView.
    target.toBeSelectedRecyclerView = Utils.findRequiredViewAsType(source, R.id.toBeSelectedRecyclerView, "field 'toBeSelectedRecyclerView'", RecyclerView.class);
    target.toBeSelectedThirdRecyclerView = Utils.findRequiredViewAsType(source, R.id.toBeSelectedThirdRecyclerView, "field 'toBeSelectedThirdRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.primarySearchContainer, "field 'primarySearchContainer' and method 'onClick'");
    target.primarySearchContainer = Utils.castView(view, R.id.primarySearchContainer, "field 'primarySearchContainer'", LinearLayout.class);
    primarySearchContainerView = view;
    // Clicks go to the activity's single onClick, which must branch on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectedRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectedRecyclerView, "field 'selectedRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rightTxt, "field 'rightTxt' and method 'onClick'");
    target.rightTxt = Utils.castView(view, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    rightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backBtn gets a listener but no activity field, so backBtnView is its only stored reference
    // and is needed to detach it in unbind().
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
    MyAppEditActivity target = this.target;
    // Rejects a repeat unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toBeSelectedRecyclerView = null;
    target.toBeSelectedThirdRecyclerView = null;
    target.primarySearchContainer = null;
    target.selectedRecyclerView = null;
    target.rightTxt = null;

    // Detaching each listener drops its captured reference to the activity.
    primarySearchContainerView.setOnClickListener(null);
    primarySearchContainerView = null;
    rightTxtView.setOnClickListener(null);
    rightTxtView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
