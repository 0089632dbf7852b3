/*
 * Runs an OtherRequest through one OkHttpClient shared by every RequestCall. Each execute or
 * enqueue builds a new Call from a freshly generated Request.
 */
package dorrolia.okhttp.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Runs one built request, synchronously (execute) or in the background (enqueue).
 */
public class RequestCall {
    private static OkHttpClient okHttpClient;

    private OtherRequest okHttpRequest;

    public RequestCall(OtherRequest request) {
        this.okHttpRequest = request;
    }

    /**
     * The client is created on first use; the method is synchronized so that two threads cannot
     * both create one.
     */
    private static synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public Call buildCall() {
        return client().newCall(okHttpRequest.generateRequest());
    }

    public Response execute() throws IOException {
        // Blocks the calling thread until the response arrives or an IOException is thrown.
        return buildCall().execute();
    }

    public void enqueue(Callback callback) {
        buildCall().enqueue(callback);
    }
}
