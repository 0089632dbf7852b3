package cn.com.ralvivan.about_webview.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * WebView whose page calls Java handlers by name (WebViewJavascriptBridge.callHandler) and gets
 * their replies. Handlers run on the main thread.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /**
     * Pending Java callbacks, keyed by the callbackId sent to the page. Each one is removed when
     * its reply arrives, so it fires at most once.
     */
    private Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Handlers by name. Registering the same name again replaces the earlier handler.
     */
    private Map<String, BridgeHandler> messageHandlers = new HashMap<>();

    // 页面加载完成前发出的消息，加载后再派发
    private List<Message> startupMessage = new ArrayList<>();

    /**
     * Counter for callback ids. It is pre-incremented, so the first id carries 1.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * JavaScript must be on for evaluateJavascript and the bridge script to work. Only
     * BridgeWebViewClient calls flushMessageQueue, so setting a client that is not a
     * BridgeWebViewClient stops page calls from reaching the handlers.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    /**
     * Setting null makes queueMessage dispatch at once. loadBridge does this after sending the
     * held messages.
     */
    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    /**
     * A null handler is ignored rather than stored.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // Empty data stays null, and toJson then leaves the data key out.
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (responseCallback != null) {
            // For example, the first callback sent gets "JAVA_CB_1_" followed by the current time
            // in milliseconds. The counter keeps ids unique within this view.
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, responseCallback);
            m.setCallbackId(callbackId);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        // A non-null list means the bridge script is not in the page yet, so the message waits for
        // loadBridge.
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    /**
     * Hands one message to the page. Callable from any thread; the page is reached on the main
     * thread.
     */
    public void dispatchMessage(Message m) {
        // JSONObject.quote turns the message JSON into a quoted, escaped string literal, so the
        // page receives it as one string argument.
        final String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA,
                JSONObject.quote(m.toJson()));
        // WebView methods must run on the main thread. From other threads, the call is posted to
        // the view's message queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            evaluateJavascript(javascriptCommand, null);
        } else {
            post(() -> evaluateJavascript(javascriptCommand, null));
        }
    }

    /**
     * Fetches the messages the page has queued and handles them: replies go to the waiting Java
     * callbacks, calls go to the registered handlers.
     */
    void flushMessageQueue() {
        // The evaluateJavascript result callback runs on the main thread, so handlers and reply
        // callbacks run there too.
        evaluateJavascript(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, value -> {
            String queue = null;
            try {
                // The script result arrives JSON-encoded. A string result is unwrapped from its
                // quotes. A null, undefined or non-string result leaves queue null, and the flush
                // stops.
                Object parsed = new JSONTokener(value).nextValue();
                if (parsed instanceof String) {
                    queue = (String) parsed;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(queue)) {
                return;
            }
            for (Message m : Message.toArrayList(queue)) {
                String responseId = m.getResponseId();
                // A message with a responseId is a reply to an earlier send. An id with no pending
                // callback is dropped.
                if (!TextUtils.isEmpty(responseId)) {
                    CallBackFunction function = responseCallbacks.remove(responseId);
                    if (function != null) {
                        function.onCallBack(m.getResponseData());
                    }
                    continue;
                }
                CallBackFunction responseFunction;
                final String callbackId = m.getCallbackId();
                // The page wants an answer. The handler's reply is sent back with responseId set
                // to the page's callbackId so the page can match it.
                if (!TextUtils.isEmpty(callbackId)) {
                    responseFunction = data -> {
                        Message responseMsg = new Message();
                        responseMsg.setResponseId(callbackId);
                        responseMsg.setResponseData(data);
                        dispatchMessage(responseMsg);
                    };
                } else {
                    // With no callbackId, handlers still get a callback they can call; it does
                    // nothing.
                    responseFunction = data -> {
                    };
                }
                // A named handler that is not registered is never called, and the page gets no
                // reply.
                BridgeHandler handler = messageHandlers.get(m.getHandlerName());
                if (handler != null) {
                    handler.handler(m.getData(), responseFunction);
                } else if (TextUtils.isEmpty(m.getHandlerName())) {
                    // A plain send names no handler; its callback is answered with no data rather
                    // than left waiting.
                    responseFunction.onCallBack(null);
                }
            }
        });
    }
}
