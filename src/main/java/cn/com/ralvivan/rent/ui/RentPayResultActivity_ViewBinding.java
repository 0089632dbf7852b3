/*
 * Fills RentPayResultActivity's back icon, title, right-hand text and three trade detail texts
 * into its fields. The back icon and the right-hand text get debounced listeners that pass the
 * tapped view to the same onClick. The one-argument constructor binds against the window decor
 * view. unbind clears the fields and both listeners, and throws if repeated.
 */
package cn.com.ralvivan.rent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * Binds the views of RentPayResultActivity and routes taps on back and 完成 to onClick.
 */
public class RentPayResultActivity_ViewBinding implements Unbinder {
  private RentPayResultActivity target;

  private View ivBackView;

  private View tvRightTitleTextView;

  @UiThread
  public RentPayResultActivity_ViewBinding(RentPayResultActivity target) {
    // Searching from the decor view needs the activity's content already set; a missing id makes
    // findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentPayResultActivity_ViewBinding(final RentPayResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    // The right-hand title text is both stored and made clickable, so it needs a kept reference
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right_title_text, "field 'tvRightTitleText' and method 'onClick'");
    target.tvRightTitleText = Utils.castView(view, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    tvRightTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick with their own view, which is how the activity
        // tells them apart.
        target.onClick(p0);
      }
    });
    // The trade amount, type and time texts are only stored for display and get no listeners.
    target.tvTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_trade_amt, "field 'tvTradeAmt'", TextView.class);
    target.tvTrageType = Utils.findRequiredViewAsType(source, R.id.tv_trage_type, "field 'tvTrageType'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentPayResultActivity target = this.target;
    // target is nulled on the first call, so unbinding again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.tvTradeAmt = null;
    target.tvTrageType = null;
    target.tvTradeTime = null;

    // Only the two clickable views hold listeners, so only they are detached before their
    // references are dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleTextView.setOnClickListener(null);
    tvRightTitleTextView = null;
  }
}
