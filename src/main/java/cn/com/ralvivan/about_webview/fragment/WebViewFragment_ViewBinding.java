/*
 * Binds the fragment's webView field to the BridgeWebView with id framework_webview under the
 * given view, and nulls it on unbind, which throws if repeated.
 */
package cn.com.ralvivan.about_webview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.jsbridge.BridgeWebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * Takes the root from the caller, because the lookup searches the passed view and not a window.
   */
  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.framework_webview, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
