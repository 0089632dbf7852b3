/*
 * Shows a web page inside a WebView, with a title bar and a back button. The url and title come
 * from getPageUrl and getPageTitle, which subclasses can override. Back first walks the WebView's
 * history before leaving the activity, and the WebView is destroyed together with the activity.
 */
package cn.com.ralvivan.base.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.ralvivan.R;

/**
 * 资讯详情：以网页显示 extra "content" 给出的地址，标题取 extra "title"。
 */
public class InfoDetailActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        TextView titleTv = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Without a WebViewClient, link navigation is handed to another app; setting one keeps
        // pages inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        titleTv.setText(getPageTitle());
        String url = getPageUrl();
        // With no content extra, nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    protected String getPageTitle() {
        String title = getIntent().getStringExtra("title");
        return title == null ? "详情" : title;
    }

    protected String getPageUrl() {
        return getIntent().getStringExtra("content");
    }

    @Override
    public void onBackPressed() {
        // Only when there is no earlier page does back fall through to the default and close the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
