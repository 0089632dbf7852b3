/*
 * Binds FaceBusIndetailActivity's photo image and count text, and forwards clicks on the back
 * button, ll_click_test and tv_reset_test to the activity's single onClick. The three click
 * targets are held only by the binding, which detaches and drops them in unbind after nulling the
 * two activity fields.
 */
package cn.com.ralvivan.about_faceconfig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class FaceBusIndetailActivity_ViewBinding implements Unbinder {
  private FaceBusIndetailActivity target;

  private View viewBackBtn;
  private View viewLlClickTest;
  private View viewTvResetTest;

  @UiThread
  public FaceBusIndetailActivity_ViewBinding(FaceBusIndetailActivity target) {
    // The decor-view lookup requires the content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceBusIndetailActivity_ViewBinding(final FaceBusIndetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException here, with the quoted field
    // name in the message.
    target.img_fbphoto = Utils.findRequiredViewAsType(source, R.id.img_fbphoto, "field 'img_fbphoto'", ImageView.class);
    target.tv_cishuvalue = Utils.findRequiredViewAsType(source, R.id.tv_cishuvalue, "field 'tv_cishuvalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    viewBackBtn = view;
    // All three listeners call the same onClick, so the activity must branch on p0's id;
    // debouncing drops a repeat tap that arrives before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_test, "method 'onClick'");
    viewLlClickTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_test, "method 'onClick'");
    viewTvResetTest = view;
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
    FaceBusIndetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener fields already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_fbphoto = null;
    target.tv_cishuvalue = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewLlClickTest.setOnClickListener(null);
    viewLlClickTest = null;
    viewTvResetTest.setOnClickListener(null);
    viewTvResetTest = null;
  }
}
