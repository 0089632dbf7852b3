/*
 * Finds each view that BindMobileActivity uses inside a root view, stores it in the activity's
 * fields, and sends clicks on the back, finish and send-code views to the activity's onClick. The
 * three clickable views are also kept here so that unbind can detach their listeners. unbind
 * clears every field the constructor set and works only once; a second call throws
 * IllegalStateException.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.ui.view.TimeButton1;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View backBtnView;
  private View finishBtnView;
  private View tvSendcodeView;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the quoted description goes into
    // that error. The same view is then cast to the field's type and kept in backBtnView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userInputEdt = Utils.findRequiredViewAsType(source, R.id.userInputEdt, "field 'userInputEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
    target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", TextView.class);
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwdImg = Utils.findRequiredViewAsType(source, R.id.pwdImg, "field 'pwdImg'", ImageView.class);
    target.ll_codevaile = Utils.findRequiredViewAsType(source, R.id.ll_codevaile, "field 'll_codevaile'", LinearLayout.class);
    target.codeinputEdt = Utils.findRequiredViewAsType(source, R.id.codeinputEdt, "field 'codeinputEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onClick'");
    target.tv_sendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'", TimeButton1.class);
    tvSendcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel_login_root = Utils.findRequiredViewAsType(source, R.id.rel_login_root, "field 'rel_login_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and nulled before anything else, so a repeated unbind hits the null check and
    // throws instead of clearing views twice.
    BindMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.userInputEdt = null;
    target.finishBtn = null;
    target.pwdImg = null;
    target.ll_codevaile = null;
    target.codeinputEdt = null;
    target.tv_sendcode = null;
    target.rel_login_root = null;

    // Removing the listeners drops their captured reference to the activity, so a click after
    // unbind no longer calls onClick.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
    tvSendcodeView.setOnClickListener(null);
    tvSendcodeView = null;
  }
}
