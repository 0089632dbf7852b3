/*
 * Wires the reset-pay-password screen's views into the activity's fields and sends clicks on five
 * of them to the activity's single onClick, then undoes both in unbind. The constructor looks up
 * each view by id under a root view and casts it to its field type. The five clickable views are
 * also kept in this object, so unbind can detach their listeners after the activity's fields are
 * cleared. unbind works once per binding; a second call throws.
 */
package cn.com.ralvivan.usercenter.ui;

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
import cn.com.ralvivan.usercenter.ui.view.TimeButton1;

public class ResetPayPwdActivity_ViewBinding implements Unbinder {
  private ResetPayPwdActivity target;

  /**
   * These hold the clickable views so unbind can still reach them to remove listeners after the
   * activity's own fields are nulled.
   */
  private View backBtnView;
  private View getVerifynumBtnView;
  private View ivShowpwd1View;
  private View ivShowpwd2View;
  private View finishBtnView;

  @UiThread
  public ResetPayPwdActivity_ViewBinding(ResetPayPwdActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id below can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPayPwdActivity_ViewBinding(final ResetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // handler, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener lets rapid repeat clicks through only once, so onClick is not run
    // several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call and are not kept in this
    // object.
    target.userInputEdt = Utils.findRequiredViewAsType(source, R.id.userInputEdt, "field 'userInputEdt'", TextView.class);
    target.idnumEdt = Utils.findRequiredViewAsType(source, R.id.idnumEdt, "field 'idnumEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerifynumBtn, "field 'getVerifynumBtn' and method 'onClick'");
    // The cast throws if the layout's view at this id is not a TimeButton1.
    target.getVerifynumBtn = Utils.castView(view, R.id.getVerifynumBtn, "field 'getVerifynumBtn'", TimeButton1.class);
    getVerifynumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.originalEdt = Utils.findRequiredViewAsType(source, R.id.originalEdt, "field 'originalEdt'", EditText.class);
    target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.newPwdEdt, "field 'newPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_showpwd1, "field 'iv_showpwd1' and method 'onClick'");
    target.iv_showpwd1 = Utils.castView(view, R.id.iv_showpwd1, "field 'iv_showpwd1'", ImageView.class);
    ivShowpwd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_showjypwd = Utils.findRequiredViewAsType(source, R.id.iv_showjypwd, "field 'iv_showjypwd'", ImageView.class);
    target.secPwdEdt = Utils.findRequiredViewAsType(source, R.id.secPwdEdt, "field 'secPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_showpwd2, "field 'iv_showpwd2' and method 'onClick'");
    target.iv_showpwd2 = Utils.castView(view, R.id.iv_showpwd2, "field 'iv_showpwd2'", ImageView.class);
    ivShowpwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_showjypwd2 = Utils.findRequiredViewAsType(source, R.id.iv_showjypwd2, "field 'iv_showjypwd2'", ImageView.class);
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
    ResetPayPwdActivity target = this.target;
    // The target is read into a local and the field is nulled before the clearing starts, so any
    // later call sees null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once the binding ends.
    target.backBtn = null;
    target.userInputEdt = null;
    target.idnumEdt = null;
    target.getVerifynumBtn = null;
    target.originalEdt = null;
    target.newPwdEdt = null;
    target.iv_showpwd1 = null;
    target.iv_showjypwd = null;
    target.secPwdEdt = null;
    target.iv_showpwd2 = null;
    target.iv_showjypwd2 = null;
    target.finishBtn = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    getVerifynumBtnView.setOnClickListener(null);
    getVerifynumBtnView = null;
    ivShowpwd1View.setOnClickListener(null);
    ivShowpwd1View = null;
    ivShowpwd2View.setOnClickListener(null);
    ivShowpwd2View = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
