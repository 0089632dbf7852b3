/*
 * Handles browser-chrome events for a bridge web view owned by a WebViewFragment. Geolocation
 * requests get a yes/no dialog, and file chooser requests are handed to the fragment. Full-screen
 * media swaps a custom view into the web view's parent FrameLayout. The Config passed in decides
 * whether JS alerts are silently confirmed. The full-screen view and its callback are stored by
 * onShowCustomView and consumed by onHideCustomView, so the two must be called in that order.
 */
package cn.com.ralvivan.about_webview.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.com.ralvivan.about_webview.Config;
import cn.com.ralvivan.about_webview.fragment.WebViewFragment;
import cn.com.ralvivan.about_webview.jsbridge.BridgeWebView;

public class NBPIWebChromeClient extends WebChromeClient {

    protected BridgeWebView webView;
    protected WebViewFragment webViewFragment;
    private View h5FullScreenView;
    private CustomViewCallback h5FullScreenViewCallback;
    private Config config;

    public NBPIWebChromeClient(BridgeWebView webView, WebViewFragment webViewFragment, Config config) {
        this.webView = webView;
        this.webViewFragment = webViewFragment;
        this.config = config;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // With no live activity there is no window for a dialog, so the request is denied at once.
        Activity activity = webViewFragment != null ? webViewFragment.getActivity() : null;
        if (activity == null || activity.isFinishing()) {
            // The last argument false means the answer is not retained, so the page is asked again
            // on its next request.
            callback.invoke(origin, false, false);
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /*以下的方法主要用于webView中html的input标签能打开android本地的文件的情况下，如图片上传功能*/
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning true tells WebView the chooser is handled; the fragment must deliver a result
        // to filePathCallback (null on cancel) before WebView will open another chooser.
        webViewFragment.openFileChooser(filePathCallback, fileChooserParams);
        return true;
    }


    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Only one full-screen view is kept: a second request while one is showing is dismissed
        // immediately through its own callback.
        if (h5FullScreenView != null) {
            callback.onCustomViewHidden();
        } else {
            h5FullScreenView = view;
            // The cast requires the web view's parent to be a FrameLayout; the full-screen view
            // fills that parent while the web view is hidden behind it.
            FrameLayout viewGroup = (FrameLayout) webView.getParent();
            viewGroup.addView(h5FullScreenView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            h5FullScreenViewCallback = callback;
            webView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onHideCustomView() {
        // The web view is made visible again even when no full-screen view is recorded.
        webView.setVisibility(View.VISIBLE);
        if (h5FullScreenView != null) {
            h5FullScreenView.setVisibility(View.GONE);
            FrameLayout viewGroup = (FrameLayout) webView.getParent();
            viewGroup.removeView(h5FullScreenView);
            // The stored callback tells WebView the custom view is gone; clearing the field
            // afterwards lets the next onShowCustomView be accepted.
            h5FullScreenViewCallback.onCustomViewHidden();
            h5FullScreenView = null;
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        boolean isNeedSuperMethod = false;
        // A missing config counts as not intercepting.
        if (config != null && config.isInterceptJsAlertDialog) {
            // 这里关掉web端的alert弹窗
            // 点击确定
            result.confirm();
            // Confirming releases the script waiting on alert(), and returning true tells WebView
            // not to show its own dialog.
            isNeedSuperMethod = true;
        } else {
            // The default WebChromeClient implementation returns false, which lets WebView show
            // its standard alert dialog.
            isNeedSuperMethod = super.onJsAlert(view, url, message, result);
        }
        return isNeedSuperMethod;
    }
}
