/*
 * Looks up the refund screen's views by id under a root view, stores them in the activity's
 * fields, and sends taps on the back image and the confirm button to the activity's single
 * onClick. onClick must tell the two apart by the view it receives. The constructor must run once
 * the layout exists. unbind may run only once. After it, every bound field is null and both tapped
 * views have no listener.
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

/**
 * Binds the views of RentRefundActivity and routes taps on back and confirm to onClick.
 */
public class RentRefundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to reject a second call.
   */
  private RentRefundActivity target;

  /**
   * Held only so unbind can detach the listener; the activity's ivBack field is cleared on its
   * own.
   */
  private View ivBackView;

  private View btConfirmView;

  @UiThread
  public RentRefundActivity_ViewBinding(RentRefundActivity target) {
    // Lookups search the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentRefundActivity_ViewBinding(final RentRefundActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a tap that follows another before the main thread has caught
    // up, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvRightTitleText = Utils.findRequiredViewAsType(source, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    target.etInputUsername = Utils.findRequiredViewAsType(source, R.id.et_input_username, "field 'etInputUsername'", EditText.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etInputCardnum = Utils.findRequiredViewAsType(source, R.id.et_input_cardnum, "field 'etInputCardnum'", EditText.class);
    // Looked up as a plain View first so the same object can both be cast into the field and keep
    // the listener.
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
    RentRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call stops at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.etInputUsername = null;
    target.tvAccount = null;
    target.etInputCardnum = null;
    target.btConfirm = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
