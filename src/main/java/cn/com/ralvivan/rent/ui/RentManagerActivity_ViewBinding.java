/*
 * Connects RentManagerActivity's @BindView fields and its onClick method to views looked up by id.
 * The constructor finds each view in the given root, casts it to the field's type and stores it on
 * the target; the four clickable views also get a listener forwarding to target.onClick and are
 * remembered so unbind can detach those listeners. unbind clears every bound field and may run
 * only once.
 */
package cn.com.ralvivan.rent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class RentManagerActivity_ViewBinding implements Unbinder {
  private RentManagerActivity target;

  private View arFinishedView;
  private View ivBackView;
  private View tvRightTitleTextView;
  private View arUnfinishedView;

  @UiThread
  public RentManagerActivity_ViewBinding(RentManagerActivity target) {
    // Uses the activity's decor view as root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentManagerActivity_ViewBinding(final RentManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ar_finished, "field 'arFinished' and method 'onClick'");
    // castView throws if the view is not an AutoRelativeLayout, naming the field in the message.
    target.arFinished = Utils.castView(view, R.id.ar_finished, "field 'arFinished'", AutoRelativeLayout.class);
    arFinishedView = view;
    // Debouncing drops further clicks until the current one has been dispatched, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Has no click handler, so it is bound straight to its type without keeping the view.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title_text, "field 'tvRightTitleText' and method 'onClick'");
    target.tvRightTitleText = Utils.castView(view, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    tvRightTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUnfinished = Utils.findRequiredViewAsType(source, R.id.tv_unfinished, "field 'tvUnfinished'", TextView.class);
    // Stored as a plain View, so no cast is needed.
    target.viewUnfinished = Utils.findRequiredView(source, R.id.view_unfinished, "field 'viewUnfinished'");
    view = Utils.findRequiredView(source, R.id.ar_unfinished, "field 'arUnfinished' and method 'onClick'");
    target.arUnfinished = Utils.castView(view, R.id.ar_unfinished, "field 'arUnfinished'", AutoRelativeLayout.class);
    arUnfinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    target.viewFinished = Utils.findRequiredView(source, R.id.view_finished, "field 'viewFinished'");
    target.flRentTaskContainer = Utils.findRequiredViewAsType(source, R.id.fl_rent_task_container, "field 'flRentTaskContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentManagerActivity target = this.target;
    // A second unbind fails here, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arFinished = null;
    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.tvUnfinished = null;
    target.viewUnfinished = null;
    target.arUnfinished = null;
    target.tvFinished = null;
    target.viewFinished = null;
    target.flRentTaskContainer = null;

    // Removing the listeners stops clicks from reaching the released activity.
    arFinishedView.setOnClickListener(null);
    arFinishedView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleTextView.setOnClickListener(null);
    tvRightTitleTextView = null;
    arUnfinishedView.setOnClickListener(null);
    arUnfinishedView = null;
  }
}
