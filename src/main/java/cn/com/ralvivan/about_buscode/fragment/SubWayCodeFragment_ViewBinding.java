/*
 * Binds SubWayCodeFragment's annotated fields to the views under a layout root and routes clicks
 * from nine views to its OnClik method, using ButterKnife helpers. The constructor looks up each
 * view by id and casts it to the field's type. It keeps every clicked view in its own field so
 * unbind can later detach those listeners and null out both the fragment's fields and these
 * references. unbind may run once per binder; a second call throws IllegalStateException.
 */
package cn.com.ralvivan.about_buscode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class SubWayCodeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as released.
   */
  private SubWayCodeFragment target;

  /**
   * Views that received a click listener, kept only so unbind can remove it. The error button is
   * held only here because the fragment has no field for it.
   */
  private View imgSubwaycodeView;
  private View tvCcrecordsView;
  private View tvSubwayView;
  private View tvSubwayrecordsView;
  private View tvUsetextView;
  private View tvMoreView;
  private View tvOpenBtnView;
  private View addBankButtonView;
  private View tvErrorBtnView;

  @UiThread
  public SubWayCodeFragment_ViewBinding(final SubWayCodeFragment target, View source) {
    this.target = target;

    View view;
    target.tvBankGo = Utils.findRequiredViewAsType(source, R.id.tv_bank_go, "field 'tvBankGo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_subwaycode, "field 'imgSubwaycode' and method 'OnClik'");
    target.imgSubwaycode = Utils.castView(view, R.id.img_subwaycode, "field 'imgSubwaycode'", ImageView.class);
    imgSubwaycodeView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks before passing the clicked view to
    // OnClik, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ccrecords, "field 'tvCcrecords' and method 'OnClik'");
    target.tvCcrecords = Utils.castView(view, R.id.tv_ccrecords, "field 'tvCcrecords'", TextView.class);
    tvCcrecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subway, "field 'tvSubway' and method 'OnClik'");
    target.tvSubway = Utils.castView(view, R.id.tv_subway, "field 'tvSubway'", TextView.class);
    tvSubwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subwayrecords, "field 'tvSubwayrecords' and method 'OnClik'");
    target.tvSubwayrecords = Utils.castView(view, R.id.tv_subwayrecords, "field 'tvSubwayrecords'", TextView.class);
    tvSubwayrecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usetext, "field 'tvUsetext' and method 'OnClik'");
    target.tvUsetext = Utils.castView(view, R.id.tv_usetext, "field 'tvUsetext'", TextView.class);
    tvUsetextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'OnClik'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.imgArrowSmall = Utils.findRequiredViewAsType(source, R.id.img_arrow_small, "field 'imgArrowSmall'", ImageView.class);
    target.llSubwayCode = Utils.findRequiredViewAsType(source, R.id.ll_subway_code, "field 'llSubwayCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open_btn, "field 'tvOpenBtn' and method 'OnClik'");
    target.tvOpenBtn = Utils.castView(view, R.id.tv_open_btn, "field 'tvOpenBtn'", TextView.class);
    tvOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    target.llSubwayOpen = Utils.findRequiredViewAsType(source, R.id.ll_subway_open, "field 'llSubwayOpen'", LinearLayout.class);
    target.llSubwayERROR = Utils.findRequiredViewAsType(source, R.id.ll_subway_error, "field 'llSubwayERROR'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addBankButton, "field 'addBankButton' and method 'OnClik'");
    target.addBankButton = Utils.castView(view, R.id.addBankButton, "field 'addBankButton'", RelativeLayout.class);
    addBankButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    target.ll_bottom_click_subway = Utils.findRequiredViewAsType(source, R.id.ll_bottom_click_subway, "field 'll_bottom_click_subway'", LinearLayout.class);
    // tv_error_btn is required only for its click, so it is fetched untyped and never assigned to
    // the fragment.
    view = Utils.findRequiredView(source, R.id.tv_error_btn, "method 'OnClik'");
    tvErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind fail fast instead of clearing the
    // fields again.
    SubWayCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankGo = null;
    target.imgSubwaycode = null;
    target.tvCcrecords = null;
    target.tvSubway = null;
    target.tvSubwayrecords = null;
    target.tvUsetext = null;
    target.tvMore = null;
    target.imgArrowSmall = null;
    target.llSubwayCode = null;
    target.tvOpenBtn = null;
    target.llSubwayOpen = null;
    target.llSubwayERROR = null;
    target.addBankButton = null;
    target.ll_bottom_click_subway = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through their callbacks.
    imgSubwaycodeView.setOnClickListener(null);
    imgSubwaycodeView = null;
    tvCcrecordsView.setOnClickListener(null);
    tvCcrecordsView = null;
    tvSubwayView.setOnClickListener(null);
    tvSubwayView = null;
    tvSubwayrecordsView.setOnClickListener(null);
    tvSubwayrecordsView = null;
    tvUsetextView.setOnClickListener(null);
    tvUsetextView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvOpenBtnView.setOnClickListener(null);
    tvOpenBtnView = null;
    addBankButtonView.setOnClickListener(null);
    addBankButtonView = null;
    tvErrorBtnView.setOnClickListener(null);
    tvErrorBtnView = null;
  }
}
