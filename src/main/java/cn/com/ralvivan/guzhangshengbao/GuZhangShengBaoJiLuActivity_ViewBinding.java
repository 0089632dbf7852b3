/*
 * Butter Knife binding for GuZhangShengBaoJiLuActivity. The constructor finds the three annotated
 * views by ID under source, stores them in the activity's fields, and wires the back button to the
 * activity's onClick through a DebouncingOnClickListener. unbind reverses this by nulling those
 * fields and removing the listener.
 */
package cn.com.ralvivan.guzhangshengbao;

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

public class GuZhangShengBaoJiLuActivity_ViewBinding implements Unbinder {
  private GuZhangShengBaoJiLuActivity target;

  private View backBtnView;

  @UiThread
  public GuZhangShengBaoJiLuActivity_ViewBinding(GuZhangShengBaoJiLuActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuZhangShengBaoJiLuActivity_ViewBinding(final GuZhangShengBaoJiLuActivity target,
      View source) {
    this.target = target;

    View view;
    target.shengbaojiluRecycleView = Utils.findRequiredViewAsType(source, R.id.shengbaojiluRecycleView, "field 'shengbaojiluRecycleView'", RecyclerView.class);
    target.ll_shengbao_no = Utils.findRequiredViewAsType(source, R.id.ll_shengbao_no, "field 'll_shengbao_no'", LinearLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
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
    GuZhangShengBaoJiLuActivity target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shengbaojiluRecycleView = null;
    target.ll_shengbao_no = null;
    target.pageTitle = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
