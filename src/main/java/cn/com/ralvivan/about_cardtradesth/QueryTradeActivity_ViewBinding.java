/*
 * Binds QueryTradeActivity's title field and hooks both menu entries to its onClick without
 * storing them in the activity. The binding keeps them itself so unbind can remove the listeners,
 * and a second unbind throws.
 */
package cn.com.ralvivan.about_cardtradesth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class QueryTradeActivity_ViewBinding implements Unbinder {
  private QueryTradeActivity target;

  private View viewLlOnlineTrade;
  private View viewLlUnonlineTrade;

  @UiThread
  public QueryTradeActivity_ViewBinding(QueryTradeActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryTradeActivity_ViewBinding(final QueryTradeActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_online_trade, "method 'onClick'");
    viewLlOnlineTrade = view;
    // The debouncing listener ignores a second tap that arrives before clicks are re-enabled on
    // the main thread, so a double tap starts one trade-record screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unonline_trade, "method 'onClick'");
    viewLlUnonlineTrade = view;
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
    QueryTradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;

    viewLlOnlineTrade.setOnClickListener(null);
    viewLlOnlineTrade = null;
    viewLlUnonlineTrade.setOnClickListener(null);
    viewLlUnonlineTrade = null;
  }
}
