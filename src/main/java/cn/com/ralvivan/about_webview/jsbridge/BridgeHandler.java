/*
 * Handles one bridge message's data and replies through the given callback.
 */
package cn.com.ralvivan.about_webview.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
