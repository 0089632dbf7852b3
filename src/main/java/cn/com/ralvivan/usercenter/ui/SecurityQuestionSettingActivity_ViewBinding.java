/*
 * Connects SecurityQuestionSettingActivity to its layout. The constructor finds each required view
 * by id under a root view, casts it to the field's type and assigns it into the activity's field.
 * For the five clickable views it also installs a debouncing click listener that forwards to the
 * activity's onClick, and it keeps those views. unbind clears the activity's fields, detaches
 * those listeners and may run only once.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.ui.view.ZanyEditText;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SecurityQuestionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target means the bindings are already released.
   */
  private SecurityQuestionSettingActivity target;

  /**
   * Only the views that received click listeners are kept, so unbind can detach their listeners
   * later.
   */
  private View backBtnView;
  private View questionTxt1View;
  private View questionTxt2View;
  private View questionTxt3View;
  private View finishBtnView;

  @UiThread
  public SecurityQuestionSettingActivity_ViewBinding(SecurityQuestionSettingActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityQuestionSettingActivity_ViewBinding(final SecurityQuestionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent under source and uses the description string in
    // its message; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops a click that arrives before an earlier click has been
    // processed, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are looked up and cast in one step and are not kept here.
    target.topLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'topLay'", AutoRelativeLayout.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.securityquestionList = Utils.findRequiredViewAsType(source, R.id.securityquestionList, "field 'securityquestionList'", ListView.class);
    target.al_question1 = Utils.findRequiredViewAsType(source, R.id.al_question1, "field 'al_question1'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.questionTxt1, "field 'questionTxt1' and method 'onClick'");
    target.questionTxt1 = Utils.castView(view, R.id.questionTxt1, "field 'questionTxt1'", TextView.class);
    questionTxt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerEdt1 = Utils.findRequiredViewAsType(source, R.id.answerEdt1, "field 'answerEdt1'", ZanyEditText.class);
    target.question_img = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'question_img'", ImageView.class);
    target.question_img2 = Utils.findRequiredViewAsType(source, R.id.question_img2, "field 'question_img2'", ImageView.class);
    target.question_img3 = Utils.findRequiredViewAsType(source, R.id.question_img3, "field 'question_img3'", ImageView.class);
    target.al_question2 = Utils.findRequiredViewAsType(source, R.id.al_question2, "field 'al_question2'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.questionTxt2, "field 'questionTxt2' and method 'onClick'");
    target.questionTxt2 = Utils.castView(view, R.id.questionTxt2, "field 'questionTxt2'", TextView.class);
    questionTxt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerEdt2 = Utils.findRequiredViewAsType(source, R.id.answerEdt2, "field 'answerEdt2'", ZanyEditText.class);
    target.al_question3 = Utils.findRequiredViewAsType(source, R.id.al_question3, "field 'al_question3'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.questionTxt3, "field 'questionTxt3' and method 'onClick'");
    target.questionTxt3 = Utils.castView(view, R.id.questionTxt3, "field 'questionTxt3'", TextView.class);
    questionTxt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerEdt3 = Utils.findRequiredViewAsType(source, R.id.answerEdt3, "field 'answerEdt3'", ZanyEditText.class);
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

  /**
   * Releases the bindings so the activity holds no views and the kept views no longer call back
   * into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecurityQuestionSettingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Works on the local copy because this.target was already nulled above.
    target.backBtn = null;
    target.topLay = null;
    target.txt = null;
    target.securityquestionList = null;
    target.al_question1 = null;
    target.questionTxt1 = null;
    target.answerEdt1 = null;
    target.question_img = null;
    target.question_img2 = null;
    target.question_img3 = null;
    target.al_question2 = null;
    target.questionTxt2 = null;
    target.answerEdt2 = null;
    target.al_question3 = null;
    target.questionTxt3 = null;
    target.answerEdt3 = null;
    target.finishBtn = null;

    // Detaches each forwarding listener before dropping the view reference, so a later click
    // cannot reach the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    questionTxt1View.setOnClickListener(null);
    questionTxt1View = null;
    questionTxt2View.setOnClickListener(null);
    questionTxt2View = null;
    questionTxt3View.setOnClickListener(null);
    questionTxt3View = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
