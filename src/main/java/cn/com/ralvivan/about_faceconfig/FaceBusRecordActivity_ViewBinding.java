/*
 * ButterKnife binding for FaceBusRecordActivity: it looks up the eight annotated views by id in
 * the given root view, checking each type, and attaches debounced click listeners that send back,
 * month-condition and line-chooser taps to the activity's onClick. unbind reverses this once,
 * nulling the view fields and removing the listeners.
 */
package cn.com.ralvivan.about_faceconfig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.newhome.widget.pulltorefresh.PullToRefreshLayout;

public class FaceBusRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private FaceBusRecordActivity target;

  /**
   * Views that got click listeners are kept so unbind can remove them.
   */
  private View llChooseLineView;
  private View backBtnView;
  private View llFbrecordconditionView;

  /**
   * Binds against the activity's decor view, so setContentView must have run first, as onCreate
   * does before ButterKnife.bind.
   */
  @UiThread
  public FaceBusRecordActivity_ViewBinding(FaceBusRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceBusRecordActivity_ViewBinding(final FaceBusRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tv_record_date = Utils.findRequiredViewAsType(source, R.id.tv_record_date, "field 'tv_record_date'", TextView.class);
    target.ptrl_facebus = Utils.findRequiredViewAsType(source, R.id.ptrl_facebus, "field 'ptrl_facebus'", PullToRefreshLayout.class);
    target.rcl_facebus = Utils.findRequiredViewAsType(source, R.id.rcl_facebus, "field 'rcl_facebus'", RecyclerView.class);
    target.view_novalue = Utils.findRequiredViewAsType(source, R.id.view_novalue, "field 'view_novalue'", RelativeLayout.class);
    target.img_novalue = Utils.findRequiredViewAsType(source, R.id.img_novalue, "field 'img_novalue'", ImageView.class);
    target.tv_novalue = Utils.findRequiredViewAsType(source, R.id.tv_novalue, "field 'tv_novalue'", TextView.class);
    target.tv_choose_line = Utils.findRequiredViewAsType(source, R.id.tv_choose_line, "field 'tv_choose_line'", TextView.class);
    // ll_choose_line is both a field and a click target, so it is found once, cast, and reused for
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_line, "field 'll_choose_line' and method 'onClick'");
    target.ll_choose_line = Utils.castView(view, R.id.ll_choose_line, "field 'll_choose_line'", LinearLayout.class);
    llChooseLineView = view;
    // DebouncingOnClickListener ignores a repeat click until the previous one has been handled, so
    // a fast double tap does not open two line dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fbrecordcondition, "method 'onClick'");
    llFbrecordconditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called only once; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FaceBusRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_record_date = null;
    target.ptrl_facebus = null;
    target.rcl_facebus = null;
    target.view_novalue = null;
    target.img_novalue = null;
    target.tv_novalue = null;
    target.tv_choose_line = null;
    target.ll_choose_line = null;

    llChooseLineView.setOnClickListener(null);
    llChooseLineView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    llFbrecordconditionView.setOnClickListener(null);
    llFbrecordconditionView = null;
  }
}
