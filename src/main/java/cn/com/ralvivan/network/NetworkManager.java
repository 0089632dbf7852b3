/*
 * Holds one OkHttpClient for the app and sends Requests on it. Each outcome becomes a
 * RequestResult or a RequestResultException, tagged with the caller's what code. The client is
 * built once, on the first getInstance call, from the timeouts and interceptor lists in
 * NetworkManagerConfig, so that configuration must be set before the first call. asynSendRequest
 * queues the call and reports back on an OkHttp worker thread, while synSendRequest blocks and
 * does nothing when called on the main thread.
 */
package cn.com.ralvivan.network;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkManager {

    /**
     * Assigned once in the constructor and never replaced afterwards.
     */
    private OkHttpClient okHttpClient;

    private NetworkManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 设置timeout
        builder.connectTimeout(NetworkManagerConfig.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(NetworkManagerConfig.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(NetworkManagerConfig.writeTimeout, TimeUnit.SECONDS);

            if (NetworkManagerConfig.getInterceptorList().size() > 0) {
                // Application interceptors are added in list order and run once per call.
                for (Interceptor interceptor : NetworkManagerConfig.getInterceptorList()) {
                    builder.addInterceptor(interceptor);
                }
            }

            if (NetworkManagerConfig.getNetworkInterceptorList().size() > 0) {
                // Network interceptors run for each network exchange, so they also see redirects
                // and retries.
                for (Interceptor interceptor : NetworkManagerConfig.getNetworkInterceptorList()) {
                    builder.addNetworkInterceptor(interceptor);
                }
        }

        okHttpClient = builder.build();
    }

    /**
     * The JVM loads this holder class on the first getInstance call, and class initialization
     * guarantees a single instance even when threads race.
     */
    private static class NetworkManagerInnderHolder {
        private static NetworkManager instance = new NetworkManager();
    }

    public static NetworkManager getInstance() {
        return NetworkManagerInnderHolder.instance;
    }

    /**
     * 同步发送网络请求
     */
    public Call synSendRequest(final Request request, final int what, final RequestResultHandler requestResultHandler) {

        Call call = null;

        // On the main thread nothing is sent, null is returned and no callback fires.
        if (okHttpClient != null && checkNotMainThread()) {
            try {
                call = okHttpClient.newCall(request);
                final Response response = call.execute();
                RequestResult requestResult = dealRequestResult(what, response);
                // With a handler, the open response body is passed on and the handler must close
                // it; without a handler, the response is closed here.
                if (requestResultHandler != null) {
                    requestResultHandler.handleResultMessage(requestResult);
                } else {
                    response.close();
                }
            } catch (Exception e) {
                // Any exception, including one thrown from inside handleResultMessage, is reported
                // through handleException.
                if (requestResultHandler != null) {
                    RequestResultException requestResultException = new RequestResultException();
                    requestResultException.what = what;
                    requestResultException.exception = e;
                    requestResultHandler.handleException(requestResultException);
                }
            }
        }
        return call;
    }

    /**
     * 异步发送网络请求
     *
     * @param what 请求标识码。主要用于请求结果的回调接受处理
     * @return 始终为 null
     */
    public Call asynSendRequest(final Request request, final int what, final RequestResultHandler requestResultHandler) {

        Call call = null;

        if (okHttpClient != null) {
            Call requestCall = okHttpClient.newCall(request);
            // enqueue returns at once; both callbacks run on OkHttp's dispatcher thread, not the
            // caller's thread.
            requestCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (requestResultHandler != null) {
                        RequestResultException requestResultException = new RequestResultException();
                        requestResultException.what = what;
                        requestResultException.exception = e;
                        requestResultHandler.handleException(requestResultException);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Every HTTP status arrives here, so a 404 gives isSuccessful false, not
                    // onFailure.
                    RequestResult requestResult = dealRequestResult(what, response);
                    if (requestResultHandler != null) {
                        requestResultHandler.handleResultMessage(requestResult);
                    } else {
                        response.close();
                    }
                }
            });
        }
        return call;
    }

    /**
     * 判断必须不是主线程
     */
    private boolean checkNotMainThread() {
        // A thread without a Looper returns null, so it also counts as not the main thread.
        return Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper();
    }

    private RequestResult dealRequestResult(int what, Response response) {
        RequestResult requestResult = new RequestResult();

        requestResult.what = what;
        requestResult.statusCode = response.code();
        requestResult.isSuccessful = response.isSuccessful();
        requestResult.request = response.request();
        requestResult.headers = response.headers();
        // The body is handed over unread, so its stream stays open until someone consumes or
        // closes it.
        requestResult.responseBody = response.body();

        return requestResult;
    }
}
