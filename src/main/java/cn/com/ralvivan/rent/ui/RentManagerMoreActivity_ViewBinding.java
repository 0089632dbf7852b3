/*
 * Fills RentManagerMoreActivity's back icon, header texts and service button into its fields. The
 * back icon and service button get debounced listeners, and both pass the tapped view, which lets
 * a single onClick handle both. The one-argument constructor searches the window decor view.
 * unbind clears fields and listeners, and throws on a second call.
 */
package cn.com.ralvivan.rent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * Binds the views of RentManagerMoreActivity and routes taps on the service button and back to onClick.
 */
public class RentManagerMoreActivity_ViewBinding implements Unbinder {
  private RentManagerMoreActivity target;

  private View bikeServiceBtnView;

  private View ivBackView;

  @UiThread
  public RentManagerMoreActivity_ViewBinding(RentManagerMoreActivity target) {
    // The decor view covers the whole window, so all these ids must be present once the content is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentManagerMoreActivity_ViewBinding(final RentManagerMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the activity can tell the back icon from the service
        // button.
        target.onClick(p0);
      }
    });
    // These two header texts are bound without listeners, so they are only stored.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvRightTitleText = Utils.findRequiredViewAsType(source, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bike_service_btn, "field 'bikeServiceBtn' and method 'onClick'");
    // castView demands a Button here and throws, naming bikeServiceBtn, if the layout holds
    // another widget type.
    target.bikeServiceBtn = Utils.castView(view, R.id.bike_service_btn, "field 'bikeServiceBtn'", Button.class);
    bikeServiceBtnView = view;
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
    RentManagerMoreActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.bikeServiceBtn = null;

    // The two listener-bearing views are detached here. The private references are then dropped,
    // since they exist only for this step.
    bikeServiceBtnView.setOnClickListener(null);
    bikeServiceBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
