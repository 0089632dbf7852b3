/*
 * Finds the views BusCodeListActivity uses inside a root view, assigns them to its fields, and
 * sends clicks on the date and line icons to the activity's onClick. Those two views are kept here
 * so that unbind can remove their listeners. unbind nulls every field set below and may run once;
 * a second call throws IllegalStateException.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BusCodeListActivity_ViewBinding implements Unbinder {
  private BusCodeListActivity target;

  private View llChooseDateView;
  private View llChooseLineView;

  @UiThread
  public BusCodeListActivity_ViewBinding(BusCodeListActivity target) {
    // Searches from the window's decor view, so the content view must be set first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusCodeListActivity_ViewBinding(final BusCodeListActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // findRequiredView throws with this description if the id is missing. The view is cast to
    // ImageView and kept in llChooseDateView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_choose_date, "field 'll_choose_date' and method 'onClick'");
    target.ll_choose_date = Utils.castView(view, R.id.ll_choose_date, "field 'll_choose_date'", ImageView.class);
    llChooseDateView = view;
    // Debouncing drops a click that arrives while an earlier one is still being handled, so a
    // double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_choose_date = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tv_choose_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_line, "field 'll_choose_line' and method 'onClick'");
    target.ll_choose_line = Utils.castView(view, R.id.ll_choose_line, "field 'll_choose_line'", ImageView.class);
    llChooseLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_choose_line = Utils.findRequiredViewAsType(source, R.id.tv_choose_line, "field 'tv_choose_line'", TextView.class);
    // The list field prl is bound from the layout id recordLv, not from an id matching its name.
    target.prl = Utils.findRequiredViewAsType(source, R.id.recordLv, "field 'prl'", PullToRefreshListView.class);
    target.view_novalue = Utils.findRequiredViewAsType(source, R.id.view_novalue, "field 'view_novalue'", RelativeLayout.class);
    target.img_novalue = Utils.findRequiredViewAsType(source, R.id.img_novalue, "field 'img_novalue'", ImageView.class);
    target.tv_novalue = Utils.findRequiredViewAsType(source, R.id.tv_novalue, "field 'tv_novalue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of clearing the views again.
    BusCodeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.ll_choose_date = null;
    target.tv_choose_date = null;
    target.ll_choose_line = null;
    target.tv_choose_line = null;
    target.prl = null;
    target.view_novalue = null;
    target.img_novalue = null;
    target.tv_novalue = null;

    // Removing the listeners drops their reference to the activity, so a late click cannot call
    // onClick after unbind.
    llChooseDateView.setOnClickListener(null);
    llChooseDateView = null;
    llChooseLineView.setOnClickListener(null);
    llChooseLineView = null;
  }
}
