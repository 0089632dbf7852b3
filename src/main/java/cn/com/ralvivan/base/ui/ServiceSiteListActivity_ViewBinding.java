/*
 * Assigns the activity's back icon, title, right-hand title text and site list from its decor
 * view. It attaches a debounced listener to the back icon that calls the activity's no-argument
 * onClick. ivBackView holds the same view object as ivBack, so unbind can still remove the
 * listener after the activity's field has been nulled.
 */
package cn.com.ralvivan.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * Binds ServiceSiteListActivity's title bar and list; the back icon calls onClick().
 * unbind() may run only once.
 */
public class ServiceSiteListActivity_ViewBinding implements Unbinder {
  private ServiceSiteListActivity target;

  private View ivBackView;

  @UiThread
  public ServiceSiteListActivity_ViewBinding(ServiceSiteListActivity target) {
    // Searching from the decor view requires setContentView to have run first. If any of the four
    // ids is missing, construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSiteListActivity_ViewBinding(final ServiceSiteListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    // Both title texts are plain lookups with no listener. They keep no extra reference in this
    // class and only need nulling in unbind.
    target.tvRightTitleText = Utils.findRequiredViewAsType(source, R.id.tv_right_title_text, "field 'tvRightTitleText'", TextView.class);
    target.lvServicesite = Utils.findRequiredViewAsType(source, R.id.lv_servicesite, "field 'lvServicesite'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSiteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleText = null;
    target.tvRightTitleText = null;
    target.lvServicesite = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
