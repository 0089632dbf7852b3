/*
 * Binds tv_vlaue and the title of TTAccountRecordsDetailActivity and attaches debouncing click
 * listeners to five buttons, tv_btn1 to tv_btn5. All five pass the tapped view to the same
 * onClick, so the activity must switch on its id. Each button view is kept in its own field so
 * unbind can detach it. unbind also clears both text fields and throws if called again.
 */
package cn.com.ralvivan.about_ttacount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class TTAccountRecordsDetailActivity_ViewBinding implements Unbinder {
  private TTAccountRecordsDetailActivity target;

  /**
   * One field per button, filled in the constructor and read only by unbind.
   */
  private View tvBtn1View;
  private View tvBtn2View;
  private View tvBtn3View;
  private View tvBtn4View;
  private View tvBtn5View;

  @UiThread
  public TTAccountRecordsDetailActivity_ViewBinding(TTAccountRecordsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTAccountRecordsDetailActivity_ViewBinding(final TTAccountRecordsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The field name tv_vlaue must match the activity's field exactly; the message string names it
    // in the exception raised when the view is missing.
    target.tv_vlaue = Utils.findRequiredViewAsType(source, R.id.tv_vlaue, "field 'tv_vlaue'", TextView.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // The buttons get listeners only, not fields, so their view types are never checked.
    view = Utils.findRequiredView(source, R.id.tv_btn1, "method 'onClick'");
    tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on unchanged.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "method 'onClick'");
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn3, "method 'onClick'");
    tvBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn4, "method 'onClick'");
    tvBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn5, "method 'onClick'");
    tvBtn5View = view;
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
    TTAccountRecordsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before any other work means a repeated call throws instead of touching fields
    // that are already cleared.
    this.target = null;

    target.tv_vlaue = null;
    target.pageTitle = null;

    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
    tvBtn3View.setOnClickListener(null);
    tvBtn3View = null;
    tvBtn4View.setOnClickListener(null);
    tvBtn4View = null;
    tvBtn5View.setOnClickListener(null);
    tvBtn5View = null;
  }
}
