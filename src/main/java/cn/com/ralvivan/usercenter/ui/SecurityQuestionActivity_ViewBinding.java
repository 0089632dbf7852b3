/*
 * Wires the security-question screen's views into the activity's fields and sends clicks on the
 * back button and the three question rows to the activity's onClick. The constructor finds each
 * view by id under a root view and casts it to its field type. The four clickable views are also
 * kept here, so unbind can detach their listeners. unbind clears both the fields and the
 * listeners, and a second call throws.
 */
package cn.com.ralvivan.usercenter.ui;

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

public class SecurityQuestionActivity_ViewBinding implements Unbinder {
  private SecurityQuestionActivity target;

  /**
   * These keep the four clickable views so their listeners can be removed in unbind, after the
   * activity's fields are nulled.
   */
  private View backBtnView;
  private View firstQuestLayView;
  private View secQuestLayView;
  private View thirdQuestLayView;

  @UiThread
  public SecurityQuestionActivity_ViewBinding(SecurityQuestionActivity target) {
    // The decor view is the root of the activity's whole layout, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityQuestionActivity_ViewBinding(final SecurityQuestionActivity target, View source) {
    this.target = target;

    View view;
    // This throws with the named field and handler if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Debouncing lets a quick run of taps reach onClick only once, so a row cannot finish the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firstQuestLay, "field 'firstQuestLay' and method 'onClick'");
    // The cast throws if the view at this id is not an AutoRelativeLayout.
    target.firstQuestLay = Utils.castView(view, R.id.firstQuestLay, "field 'firstQuestLay'", AutoRelativeLayout.class);
    firstQuestLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.secQuestLay, "field 'secQuestLay' and method 'onClick'");
    target.secQuestLay = Utils.castView(view, R.id.secQuestLay, "field 'secQuestLay'", AutoRelativeLayout.class);
    secQuestLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thirdQuestLay, "field 'thirdQuestLay' and method 'onClick'");
    target.thirdQuestLay = Utils.castView(view, R.id.thirdQuestLay, "field 'thirdQuestLay'", AutoRelativeLayout.class);
    thirdQuestLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check images and texts have no handler, so they are found and cast in one call and not
    // stored here.
    target.firstImg = Utils.findRequiredViewAsType(source, R.id.firstImg, "field 'firstImg'", ImageView.class);
    target.secImg = Utils.findRequiredViewAsType(source, R.id.secImg, "field 'secImg'", ImageView.class);
    target.thirdImg = Utils.findRequiredViewAsType(source, R.id.thirdImg, "field 'thirdImg'", ImageView.class);
    target.firstTv = Utils.findRequiredViewAsType(source, R.id.firstqusTv, "field 'firstTv'", TextView.class);
    target.secTv = Utils.findRequiredViewAsType(source, R.id.secQusTv, "field 'secTv'", TextView.class);
    target.thirdTv = Utils.findRequiredViewAsType(source, R.id.thirdQusTv, "field 'thirdTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityQuestionActivity target = this.target;
    // Taking target into a local and nulling the field first makes any later unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views.
    target.backBtn = null;
    target.firstQuestLay = null;
    target.secQuestLay = null;
    target.thirdQuestLay = null;
    target.firstImg = null;
    target.secImg = null;
    target.thirdImg = null;
    target.firstTv = null;
    target.secTv = null;
    target.thirdTv = null;

    // The listeners capture the activity, so removing them stops the views from holding it after
    // unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    firstQuestLayView.setOnClickListener(null);
    firstQuestLayView = null;
    secQuestLayView.setOnClickListener(null);
    secQuestLayView = null;
    thirdQuestLayView.setOnClickListener(null);
    thirdQuestLayView = null;
  }
}
