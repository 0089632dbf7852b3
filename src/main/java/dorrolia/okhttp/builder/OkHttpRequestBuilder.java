/*
 * Shared base of the request builders. Each setter stores one value and returns the builder as its
 * subclass type T, so chained calls keep subclass methods such as addParams available; the
 * subclass's build() reads these fields.
 */
package dorrolia.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import dorrolia.okhttp.request.RequestCall;

/**
 * Collects the url, tag, headers and id of one request; build() makes the call.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    /**
     * After headers(map), this writes into the caller's map; otherwise a new LinkedHashMap keeps
     * the headers in the order they were added.
     */
    public T addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
