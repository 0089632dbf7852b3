/*
 * Looks up the title, title bar, search field and list view of BusLineOpenListActivity from its
 * layout and clears them again in unbind. No click listeners are attached, so unbind only sets the
 * fields to null. The one-argument constructor searches the window's decor view, so the content
 * view must already be set, and each lookup fails, citing the quoted field description, if its id
 * is missing. A second unbind call throws, because the target reference is cleared first.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.ui.view.SearchEditText;

public class BusLineOpenListActivity_ViewBinding implements Unbinder {
  private BusLineOpenListActivity target;

  @UiThread
  public BusLineOpenListActivity_ViewBinding(BusLineOpenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusLineOpenListActivity_ViewBinding(BusLineOpenListActivity target, View source) {
    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.activity_main_input_edittext, "field 'searchView'", SearchEditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.busopen_Lv, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineOpenListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.titleLay = null;
    target.searchView = null;
    target.listView = null;
  }
}
