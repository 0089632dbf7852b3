/*
 * Butter Knife binding that fills the seven view fields of AccountFinishActivity from its layout
 * and sets them back to null on unbind. It uses findRequiredViewAsType, which throws when an id is
 * missing or the view has another type. So the layout must hold all seven views with these types.
 */
package cn.com.ralvivan.account_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class AccountFinishActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which is the only place that clears it.
   */
  private AccountFinishActivity target;

  @UiThread
  public AccountFinishActivity_ViewBinding(AccountFinishActivity target) {
    // Looks views up under the window's decor view, so the activity must already have its content
    // view set. ButterKnife.bind runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountFinishActivity_ViewBinding(AccountFinishActivity target, View source) {
    this.target = target;

    target.img_activity_finishaccount_result = Utils.findRequiredViewAsType(source, R.id.img_activity_finishaccount_result, "field 'img_activity_finishaccount_result'", ImageView.class);
    target.tv_activity_finishaccount_result = Utils.findRequiredViewAsType(source, R.id.tv_activity_finishaccount_result, "field 'tv_activity_finishaccount_result'", TextView.class);
    target.tv_finishaccountime = Utils.findRequiredViewAsType(source, R.id.tv_finishaccountime, "field 'tv_finishaccountime'", TextView.class);
    target.tv_activity_finishaccount_cash = Utils.findRequiredViewAsType(source, R.id.tv_activity_finishaccount_cash, "field 'tv_activity_finishaccount_cash'", TextView.class);
    target.tv_activity_finishaccount_cardno = Utils.findRequiredViewAsType(source, R.id.tv_activity_finishaccount_cardno, "field 'tv_activity_finishaccount_cardno'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFinishActivity target = this.target;
    // Once the first unbind has cleared target, a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_activity_finishaccount_result = null;
    target.tv_activity_finishaccount_result = null;
    target.tv_finishaccountime = null;
    target.tv_activity_finishaccount_cash = null;
    target.tv_activity_finishaccount_cardno = null;
    target.titleTxt = null;
    target.backBtn = null;
  }
}
