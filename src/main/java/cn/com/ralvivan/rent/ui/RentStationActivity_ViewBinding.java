/*
 * Binds the station screen's views under a root view into the activity's fields and routes taps on
 * five of them to one onClick. Those five are the back image, the rent-confirm button, the
 * favourite image button, the enable-bike text and the gps image. Because they share one handler,
 * onClick must branch on the view it is given. The other views, including the RecyclerView, are
 * only stored; nothing here fills them. unbind reverses all of this once: it clears the target,
 * nulls every field and detaches each of the five listeners.
 */
package cn.com.ralvivan.rent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * Binds the views of RentStationActivity and routes taps on back, confirm, favourite, route and
 * the enable-bike text to onClick.
 */
public class RentStationActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; a second unbind throws on this.
   */
  private RentStationActivity target;

  private View backBtnView;

  private View rentConfirmBtnView;

  private View colImgView;

  private View gpsImgView;

  /**
   * Named after the activity's field; like the other four view references, it exists only so
   * unbind can remove the listener.
   */
  private View tv_enableBikeView;

  @UiThread
  public RentStationActivity_ViewBinding(RentStationActivity target) {
    // Uses the window's decor view, so call this only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentStationActivity_ViewBinding(final RentStationActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks the id, rather than leaving a null field for later
    // code to trip on.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    // Only the RecyclerView itself is bound; its adapter and layout manager must be set by the
    // activity.
    target.recycRv = Utils.findRequiredViewAsType(source, R.id.recycRv, "field 'recycRv'", RecyclerView.class);
    target.availableTv = Utils.findRequiredViewAsType(source, R.id.availableTv, "field 'availableTv'", TextView.class);
    target.chosenTv = Utils.findRequiredViewAsType(source, R.id.chosenTv, "field 'chosenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rentConfirmBtn, "field 'rentConfirmBtn' and method 'onClick'");
    target.rentConfirmBtn = Utils.castView(view, R.id.rentConfirmBtn, "field 'rentConfirmBtn'", Button.class);
    rentConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distanceTv, "field 'distanceTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.colImg, "field 'colImg' and method 'onClick'");
    // The cast fails if the view with this id is not an ImageButton, so a layout change of type
    // shows up here.
    target.colImg = Utils.castView(view, R.id.colImg, "field 'colImg'", ImageButton.class);
    colImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A TextView that takes taps, so onClick must also handle this id even though it is not a
    // button.
    view = Utils.findRequiredView(source, R.id.tv_enableBike, "field 'tv_enableBike' and method 'onClick'");
    target.tv_enableBike = Utils.castView(view, R.id.tv_enableBike, "field 'tv_enableBike'", TextView.class);
    tv_enableBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last, but it is independent of the others, so its position in this sequence does not
    // matter.
    view = Utils.findRequiredView(source, R.id.gpsImg, "field 'gpsImg' and method 'onClick'");
    target.gpsImg = Utils.castView(view, R.id.gpsImg, "field 'gpsImg'", ImageView.class);
    gpsImgView = view;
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
    RentStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails at the check.
    this.target = null;

    target.backBtn = null;
    target.nameTv = null;
    target.recycRv = null;
    target.availableTv = null;
    target.chosenTv = null;
    target.rentConfirmBtn = null;
    target.titleTv = null;
    target.distanceTv = null;
    target.addressTv = null;
    target.colImg = null;
    target.tv_enableBike = null;
    target.gpsImg = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rentConfirmBtnView.setOnClickListener(null);
    rentConfirmBtnView = null;
    colImgView.setOnClickListener(null);
    colImgView = null;
    gpsImgView.setOnClickListener(null);
    gpsImgView = null;
    tv_enableBikeView.setOnClickListener(null);
    tv_enableBikeView = null;
  }
}
