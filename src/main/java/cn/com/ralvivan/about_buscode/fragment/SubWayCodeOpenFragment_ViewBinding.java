/*
 * Connects SubWayCodeOpenFragment to its layout root. Six views fill fields, and tv_open_btn also
 * forwards debounced clicks to the fragment's OnClik. unbind nulls those fields and detaches that
 * one listener, and it throws IllegalStateException if called a second time.
 */
package cn.com.ralvivan.about_buscode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class SubWayCodeOpenFragment_ViewBinding implements Unbinder {
  private SubWayCodeOpenFragment target;

  /**
   * The only view given a listener, kept so unbind can clear it.
   */
  private View tvOpenBtnView;

  @UiThread
  public SubWayCodeOpenFragment_ViewBinding(final SubWayCodeOpenFragment target, View source) {
    this.target = target;

    View view;
    // Every id here must exist in the layout with the expected type, or the lookup throws with the
    // quoted field description.
    target.imgSubwaycode = Utils.findRequiredViewAsType(source, R.id.img_subwaycode, "field 'imgSubwaycode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_btn, "field 'tvOpenBtn' and method 'OnClik'");
    target.tvOpenBtn = Utils.castView(view, R.id.tv_open_btn, "field 'tvOpenBtn'", TextView.class);
    tvOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClik(p0);
      }
    });
    target.tvCcrecords = Utils.findRequiredViewAsType(source, R.id.tv_ccrecords, "field 'tvCcrecords'", TextView.class);
    target.tvSubway = Utils.findRequiredViewAsType(source, R.id.tv_subway, "field 'tvSubway'", TextView.class);
    target.tvSubwayrecords = Utils.findRequiredViewAsType(source, R.id.tv_subwayrecords, "field 'tvSubwayrecords'", TextView.class);
    target.tvUsetext = Utils.findRequiredViewAsType(source, R.id.tv_usetext, "field 'tvUsetext'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubWayCodeOpenFragment target = this.target;
    // A null target means unbind already ran; this throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSubwaycode = null;
    target.tvOpenBtn = null;
    target.tvCcrecords = null;
    target.tvSubway = null;
    target.tvSubwayrecords = null;
    target.tvUsetext = null;
    target.tvMore = null;

    tvOpenBtnView.setOnClickListener(null);
    tvOpenBtnView = null;
  }
}
