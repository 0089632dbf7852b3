/*
 * Sets the fragment's list field from the inflated view when the fragment is bound, and nulls it
 * again on unbind.
 */
package cn.com.ralvivan.rent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RentOrderFinishedFragment_ViewBinding implements Unbinder {
  private RentOrderFinishedFragment target;

  @UiThread
  public RentOrderFinishedFragment_ViewBinding(RentOrderFinishedFragment target, View source) {
    this.target = target;

    // Throws, naming the field in the message, if the layout lacks this id or the view is not a
    // PullToRefreshListView.
    target.rentRecordLv = Utils.findRequiredViewAsType(source, R.id.rentRecordLv, "field 'rentRecordLv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentOrderFinishedFragment target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentRecordLv = null;
  }
}
