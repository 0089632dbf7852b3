/*
 * Generated ButterKnife binding for UserSuggestionActivity: the constructor finds each view by id
 * and assigns the activity's fields, and it routes clicks on backBtn and tv_add to target.onClick.
 * unbind nulls those fields and detaches both listeners.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserSuggestionActivity_ViewBinding implements Unbinder {
  private UserSuggestionActivity target;

  private View backBtnView;

  private View tvAddView;

  @UiThread
  public UserSuggestionActivity_ViewBinding(UserSuggestionActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSuggestionActivity_ViewBinding(final UserSuggestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, using the given description in
    // the message.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", AutoRelativeLayout.class);
    target.lvSuggestion = Utils.findRequiredViewAsType(source, R.id.lv_suggestion, "field 'lvSuggestion'", PullToRefreshListView.class);
    target.view_novalue = Utils.findRequiredViewAsType(source, R.id.view_novalue, "field 'view_novalue'", RelativeLayout.class);
    target.img_novalue = Utils.findRequiredViewAsType(source, R.id.img_novalue, "field 'img_novalue'", ImageView.class);
    target.tv_novalue = Utils.findRequiredViewAsType(source, R.id.tv_novalue, "field 'tv_novalue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSuggestionActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.titleLay = null;
    target.lvSuggestion = null;
    target.view_novalue = null;
    target.img_novalue = null;
    target.tv_novalue = null;

    // Detaching the listeners and dropping the view references stops the views from calling back
    // into the unbound activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
