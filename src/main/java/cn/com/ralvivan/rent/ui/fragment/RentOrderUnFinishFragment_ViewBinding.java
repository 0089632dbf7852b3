/*
 * Binds a RentOrderUnFinishFragment to its inflated layout. The constructor finds each required
 * view by resource id and stores it in a field of the fragment. Five of those views also get a
 * debounced click listener that forwards to the fragment's single onClick(View), and they are kept
 * here as well. unbind clears the fragment's fields and detaches those listeners, and it may run
 * only once.
 */
package cn.com.ralvivan.rent.ui.fragment;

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

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RentOrderUnFinishFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RentOrderUnFinishFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the same goes for the four view
   * fields below.
   */
  private View destinationImgView;

  private View givebackBtnView;

  private View alUnfinishView;

  private View bt_return_delayView;

  private View finishBtnView;

  /**
   * Must run on the main thread. If an id is missing from source, or its view is of another class,
   * Butterknife throws IllegalStateException whose message uses the quoted description, so the
   * layout and these ids must stay in step.
   */
  @UiThread
  public RentOrderUnFinishFragment_ViewBinding(final RentOrderUnFinishFragment target,
      View source) {
    this.target = target;

    View view;
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTimeTv'", TextView.class);
    target.startStationTv = Utils.findRequiredViewAsType(source, R.id.tv_rent_area, "field 'startStationTv'", TextView.class);
    // Fetched as a plain View first so one reference can be cast for the field, remembered for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_rent_destination, "field 'destinationImg' and method 'onClick'");
    target.destinationImg = Utils.castView(view, R.id.iv_rent_destination, "field 'destinationImg'", ImageView.class);
    destinationImgView = view;
    // A second tap on any debounced view is dropped until the listener's posted re-enable has run
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick with the tapped view, so the fragment
        // must tell them apart by view id.
        target.onClick(p0);
      }
    });
    target.usingTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_using_time, "field 'usingTimeTv'", TextView.class);
    // The view with id payBtn is stored in the field givebackBtn.
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'givebackBtn' and method 'onClick'");
    target.givebackBtn = Utils.castView(view, R.id.payBtn, "field 'givebackBtn'", Button.class);
    givebackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.amterTv = Utils.findRequiredViewAsType(source, R.id.amterTv, "field 'amterTv'", TextView.class);
    target.amtLay = Utils.findRequiredViewAsType(source, R.id.amtLay, "field 'amtLay'", AutoLinearLayout.class);
    target.renticonImg = Utils.findRequiredViewAsType(source, R.id.renticonImg, "field 'renticonImg'", ImageView.class);
    target.wholeLay = Utils.findRequiredViewAsType(source, R.id.wholeLay, "field 'wholeLay'", AutoLinearLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.revertTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_revert_time, "field 'revertTimeTv'", TextView.class);
    target.revertStationTv = Utils.findRequiredViewAsType(source, R.id.tv_revert_area, "field 'revertStationTv'", TextView.class);
    target.rentDesitinationLay = Utils.findRequiredViewAsType(source, R.id.al_rent_desitination, "field 'rentDesitinationLay'", AutoRelativeLayout.class);
    target.tvTradeId = Utils.findRequiredViewAsType(source, R.id.tv_tradeId, "field 'tvTradeId'", TextView.class);
    target.tvBikeId = Utils.findRequiredViewAsType(source, R.id.tv_bikeId, "field 'tvBikeId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.al_unfinish, "field 'alUnfinish' and method 'onClick'");
    target.alUnfinish = Utils.castView(view, R.id.al_unfinish, "field 'alUnfinish'", AutoLinearLayout.class);
    alUnfinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_return_delay, "field 'bt_return_delay' and method 'onClick'");
    target.bt_return_delay = Utils.castView(view, R.id.bt_return_delay, "field 'bt_return_delay'", Button.class);
    bt_return_delayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_offlinerent = Utils.findRequiredViewAsType(source, R.id.tv_offlinerent, "field 'tv_offlinerent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
    target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
    finishBtnView = view;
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
    // Read into a local so the fragment's fields can still be cleared after this.target is nulled.
    RentOrderUnFinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared, so later fragment code sees null instead of a
    // view from the old layout.
    target.startTimeTv = null;
    target.startStationTv = null;
    target.destinationImg = null;
    target.usingTimeTv = null;
    target.givebackBtn = null;
    target.amterTv = null;
    target.amtLay = null;
    target.renticonImg = null;
    target.wholeLay = null;
    target.dateTv = null;
    target.revertTimeTv = null;
    target.revertStationTv = null;
    target.rentDesitinationLay = null;
    target.tvTradeId = null;
    target.tvBikeId = null;
    target.alUnfinish = null;
    target.bt_return_delay = null;
    target.tv_offlinerent = null;
    target.finishBtn = null;

    // Each listener captured the constructor's target parameter, not this.target, so removing it
    // is what drops the view's link back to the fragment.
    destinationImgView.setOnClickListener(null);
    destinationImgView = null;
    givebackBtnView.setOnClickListener(null);
    givebackBtnView = null;
    alUnfinishView.setOnClickListener(null);
    alUnfinishView = null;
    bt_return_delayView.setOnClickListener(null);
    bt_return_delayView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
