/*
 * Binds the verify-code screen's views into the activity and sends taps on the back image, the
 * get-code button and the confirm button to one onClick, which must branch on the view id. The
 * get-code control is the TimeButton from the user-centre package, checked by type at bind time.
 * The code input and text views are only stored. unbind, allowed once, nulls every field and
 * removes the three listeners.
 */
package cn.com.ralvivan.rent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.ui.view.TimeButton;

/**
 * Binds the views of RentVerifyCodeActivity and routes taps on back, get-code and confirm to onClick.
 */
public class RentVerifyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as spent.
   */
  private RentVerifyCodeActivity target;

  private View ivBackView;

  /**
   * Kept so unbind can detach the get-code listener.
   */
  private View tbGetVerifycodeView;

  private View btConfirmView;

  @UiThread
  public RentVerifyCodeActivity_ViewBinding(RentVerifyCodeActivity target) {
    // The decor view is searched, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentVerifyCodeActivity_ViewBinding(final RentVerifyCodeActivity target, View source) {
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
    target.tvRightTitleText = Utils.findRequiredViewAsType(source, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    target.tvBicycleNum = Utils.findRequiredViewAsType(source, R.id.tv_bicycle_num, "field 'tvBicycleNum'", TextView.class);
    target.tvRentArea = Utils.findRequiredViewAsType(source, R.id.tv_rent_area, "field 'tvRentArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_get_verifycode, "field 'tbGetVerifycode' and method 'onClick'");
    // The cast fails if the view is not a TimeButton, so the layout must use that class for this
    // id.
    target.tbGetVerifycode = Utils.castView(view, R.id.tb_get_verifycode, "field 'tbGetVerifycode'", TimeButton.class);
    tbGetVerifycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only bound here; reading its text on confirm is the activity's job.
    target.etInputVerifycode = Utils.findRequiredViewAsType(source, R.id.et_input_verifycode, "field 'etInputVerifycode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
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
    RentVerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the work below so a second call is rejected by the check rather than repeating
    // it.
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.tvBicycleNum = null;
    target.tvRentArea = null;
    target.tbGetVerifycode = null;
    target.etInputVerifycode = null;
    target.btConfirm = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tbGetVerifycodeView.setOnClickListener(null);
    tbGetVerifycodeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
