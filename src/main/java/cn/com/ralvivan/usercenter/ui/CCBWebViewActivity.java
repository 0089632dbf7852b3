/*
 * Shows web content in a WebView that is created in code and used as the whole content view, with
 * JavaScript enabled. The page address comes from the "url" extra, and a fixed default address
 * loads when there are no extras. Links starting with CCB_JUMP_URL_PRE are kept out of the WebView
 * and handed to another app, but only when a particular package is installed; in that case this
 * activity also closes.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.utils.LogUtil;

public class CCBWebViewActivity extends BaseActivity {
    public static final String TAG = "CCBWebViewActivity";
    private WebView mWebView;
    private String mUrl;

    public static final String CCB_JUMP_URL_PRE = "mbspay://";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because mWebView is created there and is null until then.
        initLayout();
        if (getIntent().getExtras() != null) {
            mUrl = getIntent().getExtras().getString("url", "");
            // If extras are present but there is no url, nothing is loaded and the page stays
            // blank.
            if (!TextUtils.isEmpty(mUrl)) {
                mWebView.loadUrl(mUrl);
            }
        } else {
            mWebView.loadUrl("http://203.0.113.175:8001/app/V5/CN/STY1/M.htm");
        }


    }

    //初始化activity的布局文件。直接用代码设置webview为content view
    private void initLayout() {
        mWebView = new WebView(this);
        setContentView(mWebView);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d(TAG, "shouldOverrideUrlLoading() url : " + url);
            boolean override = false;
            if (url.startsWith(CCB_JUMP_URL_PRE)) {
                override = true;
                openUrlInExternalBrowser(url);
            }
            // Returning true stops the WebView from loading the URL itself; every other URL loads
            // inside the WebView.
            return override;
        }

        private void openUrlInExternalBrowser(String url) {
            PackageManager localPackageManager = getPackageManager();
            Intent checkIntent = localPackageManager.getLaunchIntentForPackage("com.chinamworld.main");
            // If that package has no launch intent, the URL is dropped: the WebView was already
            // told not to load it, and nothing else opens it.
            if (checkIntent != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                finish();
            }
        }
    }
}
