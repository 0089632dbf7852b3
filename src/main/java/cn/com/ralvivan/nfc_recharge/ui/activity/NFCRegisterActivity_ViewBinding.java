/*
 * Binds the register screen's views from a root view into fields of NFCRegisterActivity, wires
 * five of them to its onClick method, and undoes all of it in unbind. The one-argument constructor
 * uses the activity window's decor view as the root and hands off to the two-argument one, which
 * looks up each id in turn. Each clickable view is also kept in a private field here, because
 * unbind needs it to detach the listener after the activity's fields are nulled. An instance can
 * be unbound once, and a second unbind throws.
 */
package cn.com.ralvivan.nfc_recharge.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class NFCRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private NFCRegisterActivity target;

  /**
   * Private references to the five clickable views, kept so unbind can remove their listeners
   * without relying on the activity's fields.
   */
  private View backBtnView;
  private View getVerifynumBtnView;
  private View ivShowpwdView;
  private View protocolTxtView;
  private View finishBtnView;

  @UiThread
  public NFCRegisterActivity_ViewBinding(NFCRegisterActivity target) {
    // The decor view is the top of the window's hierarchy, so every id in the content layout can
    // be found beneath it, provided the activity's content has already been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCRegisterActivity_ViewBinding(final NFCRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the id is absent, ButterKnife throws an IllegalStateException whose
    // message includes this description, so a layout that drops the view fails here instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    // castView checks the view's type and throws if it is not an ImageView, naming this field in
    // the message.
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener collapses rapid repeat taps; every bound click ends in the same
    // target.onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.titileLay = Utils.findRequiredViewAsType(source, R.id.titileLay, "field 'titileLay'", AutoRelativeLayout.class);
    target.firstLay = Utils.findRequiredViewAsType(source, R.id.firstLay, "field 'firstLay'", AutoRelativeLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.userInputEdt = Utils.findRequiredViewAsType(source, R.id.userInputEdt, "field 'userInputEdt'", EditText.class);
    target.secLay = Utils.findRequiredViewAsType(source, R.id.secLay, "field 'secLay'", AutoRelativeLayout.class);
    // Bound as an ImageView, so the layout element with this id must be an ImageView or binding
    // throws.
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.numTxt, "field 'numTxt'", ImageView.class);
    target.idnumEdt = Utils.findRequiredViewAsType(source, R.id.idnumEdt, "field 'idnumEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerifynumBtn, "field 'getVerifynumBtn' and method 'onClick'");
    target.getVerifynumBtn = Utils.castView(view, R.id.getVerifynumBtn, "field 'getVerifynumBtn'", Button.class);
    getVerifynumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionLay = Utils.findRequiredViewAsType(source, R.id.versionLay, "field 'versionLay'", AutoRelativeLayout.class);
    target.pwdImg = Utils.findRequiredViewAsType(source, R.id.pwdImg, "field 'pwdImg'", ImageView.class);
    target.pwdInputEdt = Utils.findRequiredViewAsType(source, R.id.pwdInputEdt, "field 'pwdInputEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_showpwd, "field 'ivShowpwd' and method 'onClick'");
    target.ivShowpwd = Utils.castView(view, R.id.iv_showpwd, "field 'ivShowpwd'", ImageView.class);
    ivShowpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.thirdLay = Utils.findRequiredViewAsType(source, R.id.thirdLay, "field 'thirdLay'", AutoRelativeLayout.class);
    // Bound as a CheckBox, so the element with this id must be a CheckBox in the layout.
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.checkImg, "field 'checkImg'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.protocolTxt, "field 'protocolTxt' and method 'onClick'");
    target.protocolTxt = Utils.castView(view, R.id.protocolTxt, "field 'protocolTxt'", TextView.class);
    protocolTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkLay = Utils.findRequiredViewAsType(source, R.id.checkLay, "field 'checkLay'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
    target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginLay = Utils.findRequiredViewAsType(source, R.id.loginLay, "field 'loginLay'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFCRegisterActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared before anything else so the
    // check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the activity no
    // longer holds these views after unbinding.
    target.backBtn = null;
    target.titleTxt = null;
    target.titileLay = null;
    target.firstLay = null;
    target.userImg = null;
    target.userInputEdt = null;
    target.secLay = null;
    target.numTxt = null;
    target.idnumEdt = null;
    target.getVerifynumBtn = null;
    target.versionLay = null;
    target.pwdImg = null;
    target.pwdInputEdt = null;
    target.ivShowpwd = null;
    target.thirdLay = null;
    target.checkImg = null;
    target.protocolTxt = null;
    target.checkLay = null;
    target.finishBtn = null;
    target.loginLay = null;

    // Listeners are removed through the private references because the activity's fields were just
    // nulled; this also releases the anonymous listeners, which capture the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    getVerifynumBtnView.setOnClickListener(null);
    getVerifynumBtnView = null;
    ivShowpwdView.setOnClickListener(null);
    ivShowpwdView = null;
    protocolTxtView.setOnClickListener(null);
    protocolTxtView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
