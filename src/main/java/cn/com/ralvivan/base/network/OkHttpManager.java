/*
 * Sends synchronous POST requests through one OkHttpClient shared by every instance. The first
 * constructor call builds it with connect, read and write timeouts taken from NetworkManagerConfig
 * in seconds. Later instances reuse that client, so changing those values afterwards has no effect
 * on it.
 */
package cn.com.ralvivan.base.network;

import android.content.Context;

import cn.com.ralvivan.network.NetworkManagerConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 业务报文的同步 POST：请求体为 BaseHttpCommand 生成的 URL 编码 JSON 串，原样发送。
 */
public class OkHttpManager {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private static OkHttpClient client;

    private Context mContext;

    public OkHttpManager(Context context) {
        this.mContext = context;
        // The class lock keeps two threads that construct instances at the same moment from each
        // building a client.
        synchronized (OkHttpManager.class) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(NetworkManagerConfig.connectTimeout, TimeUnit.SECONDS)
                        .readTimeout(NetworkManagerConfig.readTimeout, TimeUnit.SECONDS)
                        .writeTimeout(NetworkManagerConfig.writeTimeout, TimeUnit.SECONDS)
                        .build();
            }
        }
    }

    /**
     * 返回应答正文；HTTP 状态非 2xx 时抛出异常
     */
    public String postStr(String url, String body) throws Exception {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(FORM, body))
                .build();
        // execute() blocks the calling thread until the response arrives, so this method must run
        // off the main thread.
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response.code());
            }
            // string() reads the whole body into memory. The close() in finally then releases the
            // connection, also when the status check throws.
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
