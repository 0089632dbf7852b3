/*
 * Binds ChargeCardListActivity's title and pull-to-refresh list fields to views found by id under
 * a root view, and clears them again in unbind.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ChargeCardListActivity_ViewBinding implements Unbinder {
  private ChargeCardListActivity target;

  @UiThread
  public ChargeCardListActivity_ViewBinding(ChargeCardListActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeCardListActivity_ViewBinding(ChargeCardListActivity target, View source) {
    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.busopen_Lv, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeCardListActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.listView = null;
  }
}
