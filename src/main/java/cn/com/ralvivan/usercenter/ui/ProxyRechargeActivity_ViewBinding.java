/*
 * Connects a ProxyRechargeActivity's four display fields to views found by id and sends clicks on
 * backBtn and withDraw to its onClick. The constructor has to run before the activity uses those
 * fields. unbind reverses the constructor once by nulling the fields and removing the two
 * listeners, and it throws if called again.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ProxyRechargeActivity_ViewBinding implements Unbinder {
  private ProxyRechargeActivity target;

  /**
   * These two views are kept only so unbind can remove their listeners, because neither has a
   * field in the activity.
   */
  private View view2131296415;

  private View view2131297893;

  /**
   * Uses the window's decor view, so ids are looked up across the activity's whole content.
   */
  @UiThread
  public ProxyRechargeActivity_ViewBinding(ProxyRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProxyRechargeActivity_ViewBinding(final ProxyRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commissionTv, "field 'commissionTv'", TextView.class);
    target.recordLv = Utils.findRequiredViewAsType(source, R.id.recordLv, "field 'recordLv'", PullToRefreshListView.class);
    target.lastmonth_moneyTv = Utils.findRequiredViewAsType(source, R.id.lastmonth_moneyTv, "field 'lastmonth_moneyTv'", TextView.class);
    target.thismonth_moneyTv = Utils.findRequiredViewAsType(source, R.id.thismonth_moneyTv, "field 'thismonth_moneyTv'", TextView.class);
    // Both listeners call the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withDraw, "method 'onClick'");
    view2131297893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a repeated call throw IllegalStateException before any field is
   * touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProxyRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commissionTv = null;
    target.recordLv = null;
    target.lastmonth_moneyTv = null;
    target.thismonth_moneyTv = null;

    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131297893.setOnClickListener(null);
    view2131297893 = null;
  }
}
