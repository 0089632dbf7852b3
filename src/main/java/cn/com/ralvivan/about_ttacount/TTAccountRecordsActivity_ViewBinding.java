/*
 * Binds the views of TTAccountRecordsActivity's layout to its fields and sends clicks on the
 * withdraw, golden and right title button views to the activity's OnClick method. The one-argument
 * constructor uses the activity's window decor view as the search root and hands off to the
 * two-argument constructor, which looks up each required view and installs debounced listeners.
 * The three clickable views are also kept here, so that unbind can detach their listeners after it
 * clears the activity's fields.
 */
package cn.com.ralvivan.about_ttacount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class TTAccountRecordsActivity_ViewBinding implements Unbinder {
  private TTAccountRecordsActivity target;

  /**
   * These three references exist only so unbind can remove the click listeners, because the
   * matching target fields are nulled first.
   */
  private View tvWithdrawView;
  private View tvGoldenView;
  private View pageRightTextButton1View;

  @UiThread
  public TTAccountRecordsActivity_ViewBinding(TTAccountRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTAccountRecordsActivity_ViewBinding(final TTAccountRecordsActivity target, View source) {
    this.target = target;

    View view;
    // The Butterknife lookups throw an exception quoting the description string when the id is
    // absent or the view has another type, so a layout without this view fails at bind time.
    target.rv_ttrecords = Utils.findRequiredViewAsType(source, R.id.rv_ttrecords, "field 'rv_ttrecords'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'OnClick'");
    target.tv_withdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    tvWithdrawView = view;
    // The debouncing listener lets one click through per frame, so a fast double tap reaches
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_golden, "field 'tv_golden' and method 'OnClick'");
    target.tv_golden = Utils.castView(view, R.id.tv_golden, "field 'tv_golden'", TextView.class);
    tvGoldenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pageRightTextButton1, "field 'pageRightTextButton1' and method 'OnClick'");
    target.pageRightTextButton1 = Utils.castView(view, R.id.pageRightTextButton1, "field 'pageRightTextButton1'", TextView.class);
    pageRightTextButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the instance field be nulled at once while the fields below
    // are still cleared through the local.
    TTAccountRecordsActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be torn down
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_ttrecords = null;
    target.tv_withdraw = null;
    target.tv_golden = null;
    target.pageTitle = null;
    target.pageRightTextButton1 = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvGoldenView.setOnClickListener(null);
    tvGoldenView = null;
    pageRightTextButton1View.setOnClickListener(null);
    pageRightTextButton1View = null;
  }
}
