/*
 * Binds SwipingCardActivity's view fields under a root view and sends taps on the back icon and
 * the right-hand title text to the activity's onClick. Only those two views keep private
 * references, which unbind uses to detach their listeners after nulling the activity's eight
 * fields. A second unbind throws IllegalStateException.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class SwipingCardActivity_ViewBinding implements Unbinder {
  private SwipingCardActivity target;

  private View ivBackView;
  private View tvRightTitleTextView;

  @UiThread
  public SwipingCardActivity_ViewBinding(SwipingCardActivity target) {
    // Uses the window's decor view as root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwipingCardActivity_ViewBinding(final SwipingCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException carrying this description if the layout lacks the id.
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
    view = Utils.findRequiredView(source, R.id.tv_right_title_text, "field 'tvRightTitleText' and method 'onClick'");
    target.tvRightTitleText = Utils.castView(view, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    tvRightTitleTextView = view;
    // Same debounced handler as the back icon, so onClick must tell the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as AutoRelativeLayout, so the element with this id must be that layout class and not
    // an ImageView; a mismatch throws during binding.
    target.ivPhoneLeft = Utils.findRequiredViewAsType(source, R.id.iv_phone_left, "field 'ivPhoneLeft'", AutoRelativeLayout.class);
    target.ivCardRight = Utils.findRequiredViewAsType(source, R.id.iv_card_right, "field 'ivCardRight'", ImageView.class);
    target.ivCircleBg1 = Utils.findRequiredViewAsType(source, R.id.iv_circle_bg_1, "field 'ivCircleBg1'", ImageView.class);
    target.ivCircleBg2 = Utils.findRequiredViewAsType(source, R.id.iv_circle_bg_2, "field 'ivCircleBg2'", ImageView.class);
    target.tdbTv = Utils.findRequiredViewAsType(source, R.id.tdbTv, "field 'tdbTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipingCardActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.ivPhoneLeft = null;
    target.ivCardRight = null;
    target.ivCircleBg1 = null;
    target.ivCircleBg2 = null;
    target.tdbTv = null;

    // Uses the private references because the activity's fields were nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleTextView.setOnClickListener(null);
    tvRightTitleTextView = null;
  }
}
