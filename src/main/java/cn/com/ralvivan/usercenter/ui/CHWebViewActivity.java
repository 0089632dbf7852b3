/*
 * Posts order fields from the launching Intent as a URL-encoded form to a server on a worker
 * thread, then shows the HTML it returns in a full-screen WebView. The worker passes the response
 * body to mHandler with what 0; the handler belongs to the thread that built the activity and
 * loads the markup into mWebView. Inside the page, http and https links reload in the same view,
 * links with the bocpay prefix go to another activity and close this one, and a script call to
 * android.toBack returns its argument as the "result" extra with RESULT_OK. initLayout must run
 * before load, because the handler uses mWebView.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CHWebViewActivity extends BaseActivity
{
    public static final String TAG = "CHWebViewActivity";

    public static final String CH_JUMP_URL_PRE = "zhnbcard://";

    private WebView mWebView;
    /**
     * Holds the latest server response body (HTML markup, not an address), set by mHandler just
     * before it is displayed.
     */
    private String mUrl;
    private String info;

    /**
     * Created while the activity is being built, so it is tied to that thread's Looper and its
     * messages run where WebView calls are allowed.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    // Concatenation turns the message object into its string form.
                    mUrl = msg.obj + "";
                    // No base URL is passed, so the markup is shown without the origin of the
                    // request path.
                    mWebView.loadDataWithBaseURL(null, mUrl, "text/html", "UTF-8", null);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Order matters: the WebView must exist before load starts the request whose reply is
        // written into it.
        initLayout();
        load();
    }

    private void initLayout()
    {
        mWebView = new WebView(this);
        setContentView(mWebView);
        mWebView.setWebViewClient(new WebViewClient()
        {
            private String url;
            private Bitmap favicon;
            private WebView view;


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                Log.i("tag", "array[SslErrorHandler]=== " + error.getPrimaryError());
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                System.out.print("11111111");
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // true tells the WebView the URL was handled here, so it does not load it itself.
                boolean result = true;
                if (url == null)
                {
                    // A null URL is left to the WebView's default handling.
                    result = false;
                } else
                {
                    Log.i("UrlLoading", url);
                    if (url.startsWith("http:")
                            || url.startsWith("https:"))
                    {
                        // Loading into the same view and returning true keeps web navigation
                        // inside this activity.
                        view.loadUrl(url);
                        return result;
                    } else if (url.startsWith("bocpay"))
                    {
                        try
                        {
                            // ACTION_VIEW asks the system for an app that handles this scheme; if
                            // none does, startActivity throws, the log runs and the activity stays
                            // open.
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                            // Closes the payment page once the hand-off succeeds, since finish
                            // only runs when startActivity did not throw.
                            finish();
                        } catch (Exception e)
                        {
                            Log.i("不能打开某个app", e.getMessage());
                        }
                        return result;
                    } else
                    {
                        // Any other scheme falls back to the default client behaviour.
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                Log.i("onPageStarted url", url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        // Script must be on for the page to call the bridge, which is exposed to it as
        // window.android.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JavaScriptInterface(this),
                "android");

    }

    //定义JS需要调用的方法
    //被JS调用的方法必须加入@JavascriptInterface注解
    public class JavaScriptInterface
    {

        private Activity mActivity;

        /**
         * toBack uses the outer activity's setResult and finish rather than mActivity.
         */
        public JavaScriptInterface(Activity context)
        {
            this.mActivity = context;
        }

        @JavascriptInterface
        public void toBack(String result)
        {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            Log.e("OrderPayActivity2", "toBack" + info);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Reads in 1024-byte chunks until read returns -1, and closes the input in finally even when a
     * read throws; toString decodes with the platform default charset.
     */
    public static String readFromStream(InputStream is) throws IOException
    {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int len = -1;
        byte[] buffer = new byte[1024];
        try
        {
            while ((len = is.read(buffer)) != -1)
            {
                baos.write(buffer, 0, len);
            }
        } finally
        {
            is.close();
        }
        String result = baos.toString();
        baos.close();
        return result;
    }

    private static String enc(String value) throws UnsupportedEncodingException
    {
        // String.valueOf turns a missing extra into the text "null"; for example "a b&c" becomes
        // "a+b%26c".
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public void load()
    {
        // Every field comes from Intent extras; a missing or bad requestUrl makes the request
        // below fail, and the catch only prints the trace.
        final String path = getIntent().getStringExtra("requestUrl");
        final String orderNo = getIntent().getStringExtra("orderNo");
        final String orderUrl = getIntent().getStringExtra("orderUrl");
        final String orderAmount = getIntent().getStringExtra("orderAmount");
        final String orderNote = getIntent().getStringExtra("orderNote");
        final String curCode = getIntent().getStringExtra("curCode");
        final String orderTimeoutDate = getIntent().getStringExtra("orderTimeoutDate");
        final String payType = getIntent().getStringExtra("payType");
        final String orderTime = getIntent().getStringExtra("orderTime");
        final String merchantNo = getIntent().getStringExtra("merchantNo");
        LogUtil.e("CHWebViewActivity", "path=" + path + "orderNo=" + orderNo + "&orderUrl=" + orderUrl + "&orderAmount=" + orderAmount + "&orderNote=" + orderNote +
                "&curCode=" + curCode + "&orderTimeoutDate=" + orderTimeoutDate + "&payType=" + payType + "&orderTime=" + orderTime + "&merchantNo=" + merchantNo);
        // Network work runs off the main thread, which Android does not allow to do network I/O.
        new Thread()
        {
            @Override
            public void run()
            {
                HttpURLConnection conn = null;
                try
                {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setRequestMethod("POST");
                    conn.setReadTimeout(5000);
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    // terminalChnl and payPattern are fixed; every other value goes through enc,
                    // so the body is plain ASCII.
                    String data = "orderNo=" + enc(orderNo) + "&orderUrl=" + enc(orderUrl) + "&orderAmount=" + enc(orderAmount)
                            + "&orderNote=" + enc(orderNote) + "&curCode=" + enc(curCode) + "&terminalChnl=08&payPattern=1" +
                            "&orderTimeoutDate=" + enc(orderTimeoutDate) + "&payType=" + enc(payType) + "&orderTime=" + enc(orderTime) + "&merchantNo=" + enc(merchantNo);
                    // Because the encoded body is ASCII, its byte count equals its length, which
                    // is what Content-Length is set to.
                    byte[] body = data.getBytes();

                    conn.setRequestProperty("Content-Length",
                            String.valueOf(body.length));
                    // Output must be enabled before getOutputStream, and the body is fully written
                    // and closed before the response code is read.
                    conn.setDoOutput(true);
                    OutputStream os = conn.getOutputStream();
                    os.write(body);
                    os.close();
                    // Only a 200 reply is shown; any other code leaves the WebView empty without a
                    // message.
                    if (conn.getResponseCode() == 200)
                    {
                        InputStream is = conn.getInputStream();
                        String result = CHWebViewActivity.readFromStream(is);
                        // obtain takes a pooled Message; sendMessage moves the result to the
                        // handler's thread.
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = result;
                        mHandler.sendMessage(msg);

                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                } finally
                {
                    if (conn != null)
                    {
                        // Runs on success and on failure, releasing the connection either way.
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Unlike the anonymous client, it returns true for every URL and does not finish after
     * starting an external app.
     */
    private class MyWebViewClient extends WebViewClient
    {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            LogUtil.d(TAG, "onPageStarted() url : " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            LogUtil.d(TAG, "onPageFinished() url : " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            LogUtil.d(TAG, "shouldOverrideUrlLoading() url : " + url);
            if (url.startsWith("bocpay"))
            {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e)
                {
                    Log.i("不能打开某个app", e.getMessage());
                }
            } else
            {
                view.loadUrl(url);// 加载新的url
            }
            return true;
        }

        private void openUrlInExternalBrowser(String url)
        {
            // A non-null launch intent means the given package is installed; only then is the URL
            // opened with ACTION_VIEW and the page closed, otherwise nothing happens.
            Intent checkIntent = getPackageManager().getLaunchIntentForPackage("com.chinamworld.main");
            if (null != checkIntent)
            {      // 检测到银行app，直接调银行app
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                finish();
            }

        }
    }
}
