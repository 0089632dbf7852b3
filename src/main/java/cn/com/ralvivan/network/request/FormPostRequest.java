/*
 * Builds an OkHttp request that posts a map of fields as a URL-encoded form to a path appended to
 * NetworkManagerConfig.requestApiPrefix. The constructor fills a Request.Builder, and
 * createFormPostRequest turns it into a Request.
 */
package cn.com.ralvivan.network.request;

import cn.com.ralvivan.network.NetworkManagerConfig;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * FormPostRequest 封装请求参数和请求地址的构建，并对外提供创建请求的方法
 * 
 */
public class FormPostRequest {
    public String requestUrl;
    public Map<String, String> headers;
    public Map<String, String> formBodys;
    public Request.Builder builder;

    public FormPostRequest(String requestUrl, Map<String, String> headers, Map<String, String> formBody) {
        this.requestUrl = requestUrl;
        this.headers = headers;
        this.formBodys = formBody;

        builder = new Request.Builder();
        builder.url(NetworkManagerConfig.requestApiPrefix + requestUrl);
        // A null or empty map skips the body entirely, so the request stays a GET; otherwise each
        // entry becomes one form field, in the map's iteration order.
        if (formBody != null && formBody.size() > 0) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> m : formBody.entrySet()) {
                formBuilder.add(m.getKey(), m.getValue());
            }
            FormBody formBodys = formBuilder.build();
            builder.post(formBodys);
        }

        if (null != headers && headers.size() > 0) {
            for (Map.Entry<String, String> m : headers.entrySet()) {// headers参数
                builder.addHeader(m.getKey(), m.getValue());
            }
        }

    }

    /**
     * Returns null only if the public builder field was set to null after construction.
     */
    public Request createFormPostRequest() {
        if (null != builder) {
            return builder.build();
        } else
            return null;

    }

}
