package cn.com.ralvivan.about_webview.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

/**
 * Takes the bridge's yy:// notices out of the navigation and puts the bridge script into each
 * page. Every other URL goes to onCustomShouldOverrideUrlLoading.
 */
public class BridgeWebViewClient extends WebViewClient {

    private BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeUtil.YY_OVERRIDE_SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        }
        if (onCustomShouldOverrideUrlLoading(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * @return true when the url was handled here and the WebView should not load it
     */
    protected boolean onCustomShouldOverrideUrlLoading(String url) {
        return false;
    }

    // 页面内容开始显示时即注入，不依赖子类是否调用onPageFinished的super
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        loadBridge(view);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadBridge(view);
    }

    private void loadBridge(WebView view) {
        BridgeUtil.webViewLoadBridgeJs(view);
        List<Message> startupMessage = webView.getStartupMessage();
        if (startupMessage != null) {
            for (Message m : startupMessage) {
                webView.dispatchMessage(m);
            }
            webView.setStartupMessage(null);
        }
    }
}
