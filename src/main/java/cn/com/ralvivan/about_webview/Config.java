package cn.com.ralvivan.about_webview;

/**
 * Per-page switches read by NBPIWebChromeClient and NBPIWebViewClient. Both clients treat a null
 * Config as all switches off.
 */
public class Config {

    /**问题:
     * 运行web的activity是否拦截js alert弹窗
     * 默认不拦截*/
    public boolean isInterceptJsAlertDialog=false;

    /**问题:
     * webView是否需要自动探测img元素，并为其添加长按保存本地手机功能
     * 默认不探测*/
    public boolean isAutoDetectImageElement=false;
}
