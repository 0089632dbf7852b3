/*
 * Drives page loading for a bridge web view and routes some URLs away from it. When a page starts,
 * queued bridge startup messages are dispatched once. When a page finishes, the page's
 * onPageAppear is called on the first load only, and an image long-press script is injected if the
 * Config asks for it. In onCustomShouldOverrideUrlLoading, http(s) links ending in .pdf and URLs
 * without an http prefix are handed to other apps with ACTION_VIEW; everything else goes to
 * BridgeWebViewClient. The activity used to launch those apps is taken from the fragment at the
 * moment of each launch.
 */
package cn.com.ralvivan.about_webview.client;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import cn.com.ralvivan.about_webview.Config;
import cn.com.ralvivan.about_webview.fragment.WebViewFragment;
import cn.com.ralvivan.about_webview.jsbridge.BridgeWebView;
import cn.com.ralvivan.about_webview.jsbridge.BridgeWebViewClient;
import cn.com.ralvivan.about_webview.jsbridge.Message;

public class NBPIWebViewClient extends BridgeWebViewClient {

    protected BridgeWebView webView;
    protected WebViewFragment webViewFragment;
    private Config config;

    /**
     * Kept per client instance, so onPageAppear fires for the first finished page only, not after
     * later navigations or reloads.
     */
    private boolean isWebViewFirstShow = true;

    public NBPIWebViewClient(BridgeWebView webView, WebViewFragment webViewFragment, Config config) {
        super(webView);
        this.webView = webView;
        this.webViewFragment = webViewFragment;
        this.config = config;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The queued messages are sent once and the list is then set to null, so later page starts
        // do not send them again.
        if (webView.getStartupMessage() != null) {
            for (Message m : webView.getStartupMessage()) {
                webView.dispatchMessage(m);
            }
            webView.setStartupMessage(null);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // Injected after every finished page, because each load replaces the document and its
        // listeners.
        if (config != null && config.isAutoDetectImageElement) {
            addImageLongClickListener();
        }

        if (isWebViewFirstShow) {
            // 第一次显示页面时，以原生的方式通知js页面已显示
            isWebViewFirstShow = false;
            // The try/catch inside the script lets pages that define no onPageAppear ignore the
            // call without a script error.
            webView.loadUrl("javascript:try{ onPageAppear(); }catch(e){ }");
        }
    }

    @Override
    protected boolean onCustomShouldOverrideUrlLoading(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http") && url.endsWith(".pdf")) {
            // 处理url是pdf文件的情况
            return processUrlWithPDFFile(url);
        } else if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            //其他非http前缀的url，例如支付宝，微信，银联，百度，QQ
            return processUrlWithUnHttpPrefix(url);
        }else {
            // Empty URLs and other http(s) URLs are left to the bridge parent.
            return super.onCustomShouldOverrideUrlLoading(url);
        }
    }

    /*处理url是pdf文件的情况*/
    protected boolean processUrlWithPDFFile(String url) {
        try {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // CATEGORY_BROWSABLE limits the match to activities that accept being opened from
                // a browser link.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                webViewFragment.getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
        }
        // True is returned even when no viewer could be started, so the WebView never loads the
        // PDF itself.
        return true;
    }

    /*其他非http前缀的url,例如地图，支付宝，微信，银联，QQ，交给对应的app打开*/
    protected boolean processUrlWithUnHttpPrefix(final String url) {
        try {
            try {
                // Each recognised prefix is opened the same way; only the alipay branch catches a
                // launch failure to offer installation.
                if (url.startsWith("bdapp://") || url.startsWith("baidumap://") ||
                        url.startsWith("amapuri://") || url.startsWith("androidamap://") ||
                        url.startsWith("qqmap://")) {
                    openCorrespondingProcessApp(url);
                }else if (url.startsWith("mqqwpa://")) {
                    openCorrespondingProcessApp(url);
                }else if (url.startsWith("weixin://")) {
                    openCorrespondingProcessApp(url);
                }else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        openCorrespondingProcessApp(url);
                    } catch (Exception e) {
                        // Shown when startActivity throws, for example when no installed app
                        // handles the scheme.
                        new AlertDialog.Builder(webViewFragment.getActivity())
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", (dialog, which) -> {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    // The install button opens the Alipay download page with
                                    // ACTION_VIEW, so a browser handles it.
                                    openCorrespondingProcessApp(alipayUrl.toString());
                                })
                                .setNegativeButton("取消", null).show();
                    }
                }else if (url.startsWith("upwrp://")) {
                    openCorrespondingProcessApp(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Throwable t){}
        // True is returned for every non-http URL, including unrecognised prefixes that open
        // nothing, so the WebView never tries to load them itself.
        return true;
    }

    private void openCorrespondingProcessApp(String url) {
        // Unlike the PDF path, no BROWSABLE category is added, so any activity matching the URI
        // can take it.
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        webViewFragment.getActivity().startActivity(mIntent);
    }

    /*探测网页中的图片，为其添加长按保存到本地手机的事件*/
    private void addImageLongClickListener(){
        // For every img element, touchstart starts a 1000 ms timer that passes the image's src to
        // window.imageLongClickListener.saveImageToPhone. Lifting the finger earlier fires
        // touchend, which clears the timer. Because of let, each loop pass keeps its own imgSrc
        // and timer, so holding the third image saves the third image's src. The script needs an
        // object named imageLongClickListener on the page's window.
        String javascript = "javascript:\n" +
                "function saveImage(imageUrl){\n" +
                "    window.imageLongClickListener.saveImageToPhone(imageUrl)\n" +
                "}\n" +
                "\n" +
                "function detectImageElement(){\n" +
                "    var objs = document.getElementsByTagName(\"img\");\n" +
                "    for(let i=0;i<objs.length;i++){\n" +
                "        let imgSrc=objs[i].src;\n" +
                "        let timeout;\n" +
                "        objs[i].addEventListener('touchstart', function(event) {\n" +
                "            timeout= setTimeout(function(){\n" +
                "                saveImage(imgSrc);\n" +
                "            }, 1000);\n" +
                "            }, false);\n" +
                "        objs[i].addEventListener('touchend', function(event) {\n" +
                "            clearTimeout(timeout);\n" +
                "            }, false);\n" +
                "    }\n" +
                "}\n" +
                "\n" +
                "detectImageElement();";

        // Loading a javascript: URL runs the script inside the current page instead of navigating.
        webView.loadUrl(javascript);
    }
}
