/*
 * ButterKnife binding for UserSuggestionAdapter.ViewHolder. The constructor fills the holder's ten
 * view fields from the inflated row by id, and unbind sets each one back to null.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.zhy.autolayout.AutoLinearLayout;

public class UserSuggestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserSuggestionAdapter.ViewHolder target;

  @UiThread
  public UserSuggestionAdapter$ViewHolder_ViewBinding(UserSuggestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Typed lookups throw, quoting the field description, when the id is missing or the view has a
    // different class.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQtime = Utils.findRequiredViewAsType(source, R.id.tv_qtime, "field 'tvQtime'", TextView.class);
    // findRequiredView is used here because the field is a plain View and needs no type check. It
    // still throws if the id is absent.
    target.viewDiliver = Utils.findRequiredView(source, R.id.view_diliver, "field 'viewDiliver'");
    target.tvQuestionDetail = Utils.findRequiredViewAsType(source, R.id.tv_question_detail, "field 'tvQuestionDetail'", TextView.class);
    target.viewDiliverTwo = Utils.findRequiredView(source, R.id.view_diliver_two, "field 'viewDiliverTwo'");
    target.ivImgQ = Utils.findRequiredViewAsType(source, R.id.iv_img_q, "field 'ivImgQ'", ImageView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.al_kf_about = Utils.findRequiredViewAsType(source, R.id.al_kf_about, "field 'al_kf_about'", AutoLinearLayout.class);
    target.al_usersuggestion = Utils.findRequiredViewAsType(source, R.id.al_usersuggestion, "field 'al_usersuggestion'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSuggestionAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second call throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvQtime = null;
    target.viewDiliver = null;
    target.tvQuestionDetail = null;
    target.viewDiliverTwo = null;
    target.ivImgQ = null;
    target.tvAnswer = null;
    target.al_kf_about = null;
    target.al_usersuggestion = null;
  }
}
