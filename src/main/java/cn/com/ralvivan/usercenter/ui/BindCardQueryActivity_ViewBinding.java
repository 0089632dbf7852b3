/*
 * Binds BindCardQueryActivity's five view fields by id from a root view and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which fails when the view is missing or of
 * another type; the quoted string names the field in that error.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BindCardQueryActivity_ViewBinding implements Unbinder {
  private BindCardQueryActivity target;

  @UiThread
  public BindCardQueryActivity_ViewBinding(BindCardQueryActivity target) {
    // The window's decor view is used as the root so that every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardQueryActivity_ViewBinding(BindCardQueryActivity target, View source) {
    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.lv_cardCheckInfo = Utils.findRequiredViewAsType(source, R.id.lv_cardCheckInfo, "field 'lv_cardCheckInfo'", ListView.class);
    target.view_novalue = Utils.findRequiredViewAsType(source, R.id.view_novalue, "field 'view_novalue'", RelativeLayout.class);
    target.img_novalue = Utils.findRequiredViewAsType(source, R.id.img_novalue, "field 'img_novalue'", ImageView.class);
    target.tv_novalue = Utils.findRequiredViewAsType(source, R.id.tv_novalue, "field 'tv_novalue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardQueryActivity target = this.target;
    // Unbinding works only once; a second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views so none are kept after
    // unbinding.
    target.pageTitle = null;
    target.lv_cardCheckInfo = null;
    target.view_novalue = null;
    target.img_novalue = null;
    target.tv_novalue = null;
  }
}
