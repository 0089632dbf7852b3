/*
 * Holds everything one call needs and turns it into an OkHttp Request on demand. build() only
 * wraps this object in a RequestCall; that call runs generateRequest() each time it executes, so
 * every execution builds a fresh Request from these fields.
 */
package dorrolia.okhttp.request;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with any method (GET, HEAD, DELETE, PUT, PATCH). Methods that carry a body send
 * requestBody, or else content as plain text.
 */
public class OtherRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private RequestBody requestBody;
    private String method;
    private String content;
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        // A null url is rejected here, before any call is made; GetBuilder passes a null url
        // through unchanged, so it fails at this point.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.requestBody = requestBody;
        this.method = method;
        this.content = content;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    Request generateRequest() {
        Headers.Builder headerBuilder = new Headers.Builder();
        // Null headers just give an empty header set.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        RequestBody body = null;
        // For example, a PUT with neither body nor content sends an empty text/plain body, a
        // DELETE with content "" sends no body, and GET or HEAD get a null body.
        if ("PUT".equals(method) || "PATCH".equals(method) || ("DELETE".equals(method) && (requestBody != null || !TextUtils.isEmpty(content)))) {
            body = requestBody != null ? requestBody : RequestBody.create(MEDIA_TYPE_PLAIN, content == null ? "" : content);
        }
        return new Request.Builder().url(url).tag(tag).headers(headerBuilder.build()).method(method, body).build();
    }
}
