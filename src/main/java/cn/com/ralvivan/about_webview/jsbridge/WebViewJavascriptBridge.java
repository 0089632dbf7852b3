/*
 * Sends string data over the bridge, optionally awaiting a reply callback.
 */
package cn.com.ralvivan.about_webview.jsbridge;

public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);

}
