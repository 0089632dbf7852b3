/*
 * Connects the register screen's views to fields of a RegisterActivity, and sends clicks on eight
 * of them to its onClick. The constructor finds each view by id in a source view, casts it to the
 * field's type and stores it on the target. For every clickable view it also keeps its own
 * reference, so unbind can remove the listener after the target's fields are cleared. unbind may
 * run only once after construction; a second call throws.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.ui.view.TimeButton1;

import com.zhy.autolayout.AutoRelativeLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so it also records whether the bindings were
   * already cleared.
   */
  private RegisterActivity target;

  /**
   * Each viewNNN field holds one view that received a click listener, so unbind can detach it
   * without going through the target's fields.
   */
  private View view2131296415;

  private View view2131296676;

  private View view2131296639;

  private View view2131296978;

  private View view2131297148;

  private View view2131297734;

  private View view2131296831;

  private View view2131297173;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set; otherwise the required lookups find no view and throw.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any view tree that holds every id below. A missing view or a view of the wrong
   * class throws, and the message uses the quoted field description.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain View first, so the same object can be cast into the
    // target field and also kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    view2131296415 = view;
    // The debouncing listener drops a second tap that lands while a click is still being
    // dispatched, so a fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward to the same target.onClick, which has to tell the views
        // apart by their id.
        target.onClick(p0);
      }
    });
    target.firstLay = Utils.findRequiredViewAsType(source, R.id.firstLay, "field 'firstLay'", AutoRelativeLayout.class);
    target.pwdInputEdt = Utils.findRequiredViewAsType(source, R.id.pwdInputEdt, "field 'pwdInputEdt'", EditText.class);
    target.qrpwdInputEdt = Utils.findRequiredViewAsType(source, R.id.qrpwdInputEdt, "field 'qrpwdInputEdt'", EditText.class);
    target.iv_showjypwd = Utils.findRequiredViewAsType(source, R.id.iv_showjypwd, "field 'iv_showjypwd'", ImageView.class);
    target.qriv_showjypwd = Utils.findRequiredViewAsType(source, R.id.qriv_showjypwd, "field 'qriv_showjypwd'", ImageView.class);
    target.idnumEdt = Utils.findRequiredViewAsType(source, R.id.idnumEdt, "field 'idnumEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerifynumBtn, "field 'getVerifynumBtn' and method 'onClick'");
    target.getVerifynumBtn = Utils.castView(view, R.id.getVerifynumBtn, "field 'getVerifynumBtn'", TimeButton1.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field userinputEdt is bound to the layout id userInputEdt; the field and id spellings
    // differ, and the description string uses the field name.
    target.userinputEdt = Utils.findRequiredViewAsType(source, R.id.userInputEdt, "field 'userinputEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
    target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTxt, "field 'loginTxt' and method 'onClick'");
    target.loginTxt = Utils.castView(view, R.id.loginTxt, "field 'loginTxt'", TextView.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.checkImg, "field 'checkImg'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.protocolTxt, "field 'protocolTxt' and method 'onClick'");
    target.protocolTxt = Utils.castView(view, R.id.protocolTxt, "field 'protocolTxt'", TextView.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_wyty, "field 'tv_register_wyty' and method 'onClick'");
    target.tv_register_wyty = Utils.castView(view, R.id.tv_register_wyty, "field 'tv_register_wyty'", TextView.class);
    view2131297734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_showpwd, "field 'ivShowpwd' and method 'onClick'");
    target.ivShowpwd = Utils.castView(view, R.id.iv_showpwd, "field 'ivShowpwd'", ImageView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qriv_showpwd, "field 'qrivShowpwd' and method 'onClick'");
    target.qrivShowpwd = Utils.castView(view, R.id.qriv_showpwd, "field 'qrivShowpwd'", ImageView.class);
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step and need no extra reference
    // here.
    target.inviteCodeEdt = Utils.findRequiredViewAsType(source, R.id.inviteCodeEdt, "field 'inviteCodeEdt'", EditText.class);
    target.invitationLay=Utils.findRequiredViewAsType(source,R.id.invitationLay,"field 'invitationLay'",AutoRelativeLayout.class);
    target.scro_register = Utils.findRequiredViewAsType(source, R.id.scro_register, "field 'scro_register'", ScrollView.class);
    target.secLay=Utils.findRequiredViewAsType(source, R.id.secLay, "field 'secLay'", AutoRelativeLayout.class);
    target.rl_register_main = Utils.findRequiredViewAsType(source, R.id.rl_register_main, "field 'rl_register_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so this.target can be set to null at once while the field clears
    // below still reach the activity.
    RegisterActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every bound view reference stops the activity from holding on to its old view tree.
    target.backBtn = null;
    target.firstLay = null;
    target.pwdInputEdt = null;
    target.qrpwdInputEdt = null;
    target.iv_showjypwd = null;
    target.qriv_showjypwd = null;
    target.idnumEdt = null;
    target.getVerifynumBtn = null;
    target.userinputEdt = null;
    target.finishBtn = null;
    target.loginTxt = null;
    target.checkImg = null;
    target.protocolTxt = null;
    target.tv_register_wyty = null;
    target.ivShowpwd = null;
    target.qrivShowpwd = null;
    target.inviteCodeEdt = null;

    target.invitationLay=null;
    target.scro_register = null;
    target.secLay=null;
    target.rl_register_main = null;

    // Each listener is an anonymous class that captures target, so it is removed to release the
    // activity, and then the kept view reference is dropped.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131297734.setOnClickListener(null);
    view2131297734 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
  }
}
