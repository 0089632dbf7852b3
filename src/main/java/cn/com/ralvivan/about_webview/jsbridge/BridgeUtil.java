package cn.com.ralvivan.about_webview.jsbridge;

import android.webkit.WebView;

/**
 * Intent / argument keys of the web pages, and the JavaScript half of the bridge that is put into
 * every loaded page.
 */
public class BridgeUtil {

    /**
     * The four keys are plain strings; the sender and the reader must use the same constant for a
     * value to be found.
     */
    public static final String ORIGINALURL = "originalUrl";
    public static final String ORIGINALTITLE = "originalTitle";
    public static final String ISRAWDATA = "isRawData";
    public static final String ISINFOID = "isInfoId";

    // 页面通知有待取消息时使用的地址，yy://__QUEUE_MESSAGE__/
    public static final String YY_OVERRIDE_SCHEMA = "yy://";

    /**
     * _fetchQueue returns the queue as a JSON array string and empties it, so each message is read
     * once. Two sends before one fetch give "[{...},{...}]", and the next fetch gives "[]".
     */
    public static final String JS_FETCH_QUEUE_FROM_JAVA = "WebViewJavascriptBridge._fetchQueue();";
    /**
     * Filled with String.format. The %s must become a quoted JavaScript string holding the JSON,
     * because the page calls JSON.parse on it. A message without responseId that arrives before
     * the page calls init is queued and delivered at init. Responses, and all messages after init,
     * are dispatched right away through setTimeout, so handlers run after the current script.
     */
    public static final String JS_HANDLE_MESSAGE_FROM_JAVA = "WebViewJavascriptBridge._handleMessageFromNative(%s);";

    /**
     * window.WebViewJavascriptBridge: callHandler(name, data, callback), registerHandler(name, handler),
     * send(data, callback), init(defaultHandler). The page is told by the event
     * "WebViewJavascriptBridgeReady". Putting it into a page twice does nothing.
     */
    private static final String BRIDGE_JS = "(function() {\n" +
            "    if (window.WebViewJavascriptBridge) { return; }\n" +
            "    var messagingIframe;\n" +
            "    var sendMessageQueue = [];\n" +
            "    var receiveMessageQueue = [];\n" +
            "    var messageHandlers = {};\n" +
            "    var responseCallbacks = {};\n" +
            "    var uniqueId = 1;\n" +
            "    function _createQueueReadyIframe(doc) {\n" +
            "        messagingIframe = doc.createElement('iframe');\n" +
            "        messagingIframe.style.display = 'none';\n" +
            "        doc.documentElement.appendChild(messagingIframe);\n" +
            "    }\n" +
            "    function init(messageHandler) {\n" +
            "        if (WebViewJavascriptBridge._messageHandler) { return; }\n" +
            "        WebViewJavascriptBridge._messageHandler = messageHandler;\n" +
            "        var receivedMessages = receiveMessageQueue;\n" +
            "        receiveMessageQueue = null;\n" +
            "        for (var i = 0; i < receivedMessages.length; i++) { _dispatchMessageFromNative(receivedMessages[i]); }\n" +
            "    }\n" +
            "    function send(data, responseCallback) { _doSend({ data: data }, responseCallback); }\n" +
            "    function registerHandler(handlerName, handler) { messageHandlers[handlerName] = handler; }\n" +
            "    function callHandler(handlerName, data, responseCallback) {\n" +
            "        _doSend({ handlerName: handlerName, data: data }, responseCallback);\n" +
            "    }\n" +
            "    function _doSend(message, responseCallback) {\n" +
            "        if (responseCallback) {\n" +
            "            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();\n" +
            "            responseCallbacks[callbackId] = responseCallback;\n" +
            "            message.callbackId = callbackId;\n" +
            "        }\n" +
            "        sendMessageQueue.push(message);\n" +
            "        messagingIframe.src = 'yy://__QUEUE_MESSAGE__/';\n" +
            "    }\n" +
            "    function _fetchQueue() {\n" +
            "        var messageQueueString = JSON.stringify(sendMessageQueue);\n" +
            "        sendMessageQueue = [];\n" +
            "        return messageQueueString;\n" +
            "    }\n" +
            "    function _dispatchMessageFromNative(messageJSON) {\n" +
            "        setTimeout(function() {\n" +
            "            var message = JSON.parse(messageJSON);\n" +
            "            var responseCallback;\n" +
            "            if (message.responseId) {\n" +
            "                responseCallback = responseCallbacks[message.responseId];\n" +
            "                if (!responseCallback) { return; }\n" +
            "                delete responseCallbacks[message.responseId];\n" +
            "                responseCallback(message.responseData);\n" +
            "            } else {\n" +
            "                if (message.callbackId) {\n" +
            "                    var callbackResponseId = message.callbackId;\n" +
            "                    responseCallback = function(responseData) {\n" +
            "                        _doSend({ responseId: callbackResponseId, responseData: responseData });\n" +
            "                    };\n" +
            "                }\n" +
            "                var handler = WebViewJavascriptBridge._messageHandler;\n" +
            "                if (message.handlerName) { handler = messageHandlers[message.handlerName]; }\n" +
            "                try { if (handler) { handler(message.data, responseCallback); } } catch (e) {\n" +
            "                    if (typeof console != 'undefined') { console.log('WebViewJavascriptBridge: ' + e); }\n" +
            "                }\n" +
            "            }\n" +
            "        });\n" +
            "    }\n" +
            "    function _handleMessageFromNative(messageJSON) {\n" +
            "        if (receiveMessageQueue && !JSON.parse(messageJSON).responseId) {\n" +
            "            receiveMessageQueue.push(messageJSON);\n" +
            "        } else {\n" +
            "            _dispatchMessageFromNative(messageJSON);\n" +
            "        }\n" +
            "    }\n" +
            "    var WebViewJavascriptBridge = window.WebViewJavascriptBridge = {\n" +
            "        init: init,\n" +
            "        send: send,\n" +
            "        registerHandler: registerHandler,\n" +
            "        callHandler: callHandler,\n" +
            "        _fetchQueue: _fetchQueue,\n" +
            "        _handleMessageFromNative: _handleMessageFromNative\n" +
            "    };\n" +
            "    _createQueueReadyIframe(document);\n" +
            "    var readyEvent = document.createEvent('Events');\n" +
            "    readyEvent.initEvent('WebViewJavascriptBridgeReady');\n" +
            "    readyEvent.bridge = WebViewJavascriptBridge;\n" +
            "    document.dispatchEvent(readyEvent);\n" +
            "})();";

    /**
     * Injects the script with evaluateJavascript, which needs API level 19 and the UI thread; the
     * null callback discards its result. The script builds the hidden iframe and fires the ready
     * event synchronously, so a page listener added after injection misses the event. Each new
     * page load starts without the bridge, so this must run again for every page.
     */
    public static void webViewLoadBridgeJs(WebView view) {
        // A callback passed to send or callHandler is stored under an id such as cb_1_ followed by
        // the current time in milliseconds, and it is deleted on its first reply. A reply whose id
        // is unknown is dropped. A message with handlerName goes to that registered handler,
        // otherwise to the one given to init, and a handler that throws is only logged.
        view.evaluateJavascript(BRIDGE_JS, null);
    }
}
