package cn.com.ralvivan.usercenter.utils.OKHttpUtilPackage.okhttp.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 一个构造好的请求，交给 OkHttpClient 执行。
 */
public class RequestCall {
    private final OtherRequest okHttpRequest;

    public RequestCall(OtherRequest request) {
        this.okHttpRequest = request;
    }

    public Call buildCall(OkHttpClient client) {
        return client.newCall(okHttpRequest.generateRequest());
    }

    public Response execute(OkHttpClient client) throws IOException {
        return buildCall(client).execute();
    }
}
