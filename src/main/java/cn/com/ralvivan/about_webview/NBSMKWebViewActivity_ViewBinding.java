/*
 * Binds the title and fragment container of NBSMKWebViewActivity and routes taps on pageBack to
 * its onClick through a debouncing listener; unbind releases the fields and the listener and
 * throws on a second call.
 */
package cn.com.ralvivan.about_webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class NBSMKWebViewActivity_ViewBinding implements Unbinder {
  private NBSMKWebViewActivity target;

  private View pageBackView;

  @UiThread
  public NBSMKWebViewActivity_ViewBinding(NBSMKWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NBSMKWebViewActivity_ViewBinding(final NBSMKWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // fragmentContainer must be a FrameLayout; any other view type there makes the cast fail, and
    // the error names this field.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    // pageBack is click-only, so its view is held in pageBackView for unbind.
    view = Utils.findRequiredView(source, R.id.pageBack, "method 'onClick'");
    pageBackView = view;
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
    NBSMKWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so repeated calls throw.
    this.target = null;

    target.pageTitle = null;
    target.fragmentContainer = null;

    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
