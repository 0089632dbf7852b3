/*
 * Sends blocking JSON POST requests through one OkHttpClient shared by every instance. The client
 * is built by the first constructor call, with 30-second connect and write timeouts and a
 * 60-second read timeout. Later instances reuse it, along with its connection pool.
 */
package cn.com.ralvivan.nfc_recharge.net;

import android.content.Context;

import cn.com.ralvivan.usercenter.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * NFC服务的同步请求，报文为JSON
 */
public class NFCOkHttpUtil {

    private static final String TAG = "NFCOkHttpUtil";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    private Context context;

    public NFCOkHttpUtil(Context context) {
        this.context = context;
        // Locks on the class so that constructors running at the same time build only one client.
        synchronized (NFCOkHttpUtil.class) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
        }
    }

    /**
     * Blocks the calling thread, so it must run off the main thread, as NFCHttpAsyncTask does. The
     * caller owns the returned Response and must close its body.
     */
    public Response postString(String msgType, String url, String json) throws IOException {
        LogUtil.e(TAG, msgType + " " + url);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON_TYPE, json))
                .build();
        // Network failures and timeouts throw IOException. A non-2xx status still returns a
        // Response, which the caller must check.
        return client.newCall(request).execute();
    }
}
