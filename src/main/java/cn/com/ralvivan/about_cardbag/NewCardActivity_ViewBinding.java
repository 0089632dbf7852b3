/*
 * Connects NewCardActivity's annotated view fields to views found under a root view and sends
 * clicks on the query button and both tabs to the activity's onClick. Each click view gets a
 * debouncing listener and is kept in a field. unbind can then null the activity's fields and
 * detach those listeners. Calling unbind a second time throws.
 */
package cn.com.ralvivan.about_cardbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class NewCardActivity_ViewBinding implements Unbinder {
  private NewCardActivity target;

  /**
   * Kept so that unbind can detach the listeners after the activity's own fields have been set to
   * null.
   */
  private View pageRightTextButton1View;
  private View tvNewcardStView;
  private View tvNewcardBdView;

  @UiThread
  public NewCardActivity_ViewBinding(NewCardActivity target) {
    // With no root given, the search starts at the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCardActivity_ViewBinding(final NewCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is missing or the view is not a TextView.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // The view is found and cast in two steps because the same view also needs a click listener
    // below.
    view = Utils.findRequiredView(source, R.id.pageRightTextButton1, "field 'pageRightTextButton1' and method 'onClick'");
    target.pageRightTextButton1 = Utils.castView(view, R.id.pageRightTextButton1, "field 'pageRightTextButton1'", TextView.class);
    pageRightTextButton1View = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_fillblank = Utils.findRequiredViewAsType(source, R.id.ll_fillblank, "field 'll_fillblank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_newcard_st, "field 'tv_newcard_st' and method 'onClick'");
    target.tv_newcard_st = Utils.castView(view, R.id.tv_newcard_st, "field 'tv_newcard_st'", TextView.class);
    tvNewcardStView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newcard_bd, "field 'tv_newcard_bd' and method 'onClick'");
    target.tv_newcard_bd = Utils.castView(view, R.id.tv_newcard_bd, "field 'tv_newcard_bd'", TextView.class);
    tvNewcardBdView = view;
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
    NewCardActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.pageRightTextButton1 = null;
    target.ll_fillblank = null;
    target.tv_newcard_st = null;
    target.tv_newcard_bd = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    pageRightTextButton1View.setOnClickListener(null);
    pageRightTextButton1View = null;
    tvNewcardStView.setOnClickListener(null);
    tvNewcardStView = null;
    tvNewcardBdView.setOnClickListener(null);
    tvNewcardBdView = null;
  }
}
