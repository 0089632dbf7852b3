/*
 * Receives the reply data for a bridge message as a string.
 */
package cn.com.ralvivan.about_webview.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
