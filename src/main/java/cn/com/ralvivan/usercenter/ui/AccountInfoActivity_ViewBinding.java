/*
 * Binds AccountInfoActivity's view fields to views found under a source view, and sends clicks on
 * six of them to the activity's onClick. The constructor looks up each required view by id and
 * casts it to the field's type. For each clickable view it also keeps the view in a private field,
 * so that unbind can later detach the listener. unbind may run once: it drops the activity
 * reference, nulls every bound field on the activity and removes each stored listener.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.widget.CircleImageView;

/**
 * Implements Butter Knife's Unbinder, so the activity can release its views by calling unbind.
 */
public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private AccountInfoActivity target;

  /**
   * Each of the six private View fields holds a clickable view, so unbind can remove its listener
   * after the activity's own fields have been nulled.
   */
  private View view2131296415;

  private View view2131296647;

  private View view2131297332;

  private View view2131296324;

  private View view2131297052;

  private View view2131297273;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string only serves to
    // name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    view2131296415 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick, so the activity tells the sources apart
        // by the id of the view it receives.
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call and are not kept here, because
    // unbind has no listener to remove from them.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.phonenumTxt = Utils.findRequiredViewAsType(source, R.id.phonenumTxt, "field 'phonenumTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.firstgoImg, "field 'firstgoImg' and method 'onClick'");
    target.firstgoImg = Utils.castView(view, R.id.firstgoImg, "field 'firstgoImg'", ImageView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.whetherregisterTxt = Utils.findRequiredViewAsType(source, R.id.whetherregisterTxt, "field 'whetherregisterTxt'", TextView.class);
    target.myInviteCodeNumValue = Utils.findRequiredViewAsType(source, R.id.myInviteCodeNumValue, "field 'myInviteCodeNumValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.secgoImg, "field 'secgoImg' and method 'onClick'");
    target.secgoImg = Utils.castView(view, R.id.secgoImg, "field 'secgoImg'", ImageView.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.al_identity_verify, "field 'alIdentityVerify' and method 'onClick'");
    target.alIdentityVerify = Utils.castView(view, R.id.al_identity_verify, "field 'alIdentityVerify'", RelativeLayout.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myInviteCodeLay, "field 'myInviteCodeLay' and method 'onClick'");
    target.myInviteCodeLay = Utils.castView(view, R.id.myInviteCodeLay, "field 'myInviteCodeLay'", RelativeLayout.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userhead, "field 'rl_userhead' and method 'onClick'");
    target.rl_userhead = Utils.castView(view, R.id.rl_userhead, "field 'rl_userhead'", RelativeLayout.class);
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myInviteCodeEdt = Utils.findRequiredViewAsType(source, R.id.myInviteCodeEdt, "field 'myInviteCodeEdt'", TextView.class);
    target.myInviteCodeLayNum = Utils.findRequiredViewAsType(source, R.id.myInviteCodeLayNum, "field 'myInviteCodeLayNum'", RelativeLayout.class);
    target.myProxyInviteCodeNumValue = Utils.findRequiredViewAsType(source, R.id.myProxyInviteCodeNumValue, "field 'myProxyInviteCodeNumValue'", TextView.class);
    target.myProxyInviteCodeLayNum = Utils.findRequiredViewAsType(source, R.id.myProxyInviteCodeLayNum, "field 'myProxyInviteCodeLayNum'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before anything else, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.backBtn = null;
    target.userImg = null;
    target.phonenumTxt = null;
    target.firstgoImg = null;
    target.whetherregisterTxt = null;
    target.myInviteCodeNumValue = null;
    target.secgoImg = null;
    target.alIdentityVerify = null;
    target.myInviteCodeLay = null;
    target.rl_userhead = null;
    target.myInviteCodeEdt = null;
    target.myInviteCodeLayNum = null;
    target.myProxyInviteCodeNumValue = null;
    target.myProxyInviteCodeLayNum = null;

    // Removing the listeners matters because each anonymous listener captures target, and a view
    // that is still attached would keep the activity reachable.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
  }
}
