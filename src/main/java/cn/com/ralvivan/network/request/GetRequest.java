/*
 * Builds an OkHttp GET request for a path appended to NetworkManagerConfig.requestApiPrefix, with
 * each given header added. The constructor prepares the builder, and createGetRequest builds the
 * Request.
 */
package cn.com.ralvivan.network.request;

import cn.com.ralvivan.network.NetworkManagerConfig;

import java.util.Map;

import okhttp3.Request;

/**
 * GetRequest 封装请求参数和请求地址的构建，并对外提供创建请求的方法
 * 
 * 
 */
public class GetRequest {
    public String requestUrl;
    public Map<String, String> headers;
    public Request.Builder builder;

    public GetRequest(String requestUrl, Map<String, String> headers) {
        this.requestUrl = requestUrl;
        this.headers = headers;
        builder = new Request.Builder();
        // The path is joined to the prefix as is, with no separator added, unlike the
        // four-argument JSONPostRequest constructor.
        builder = builder.url(NetworkManagerConfig.requestApiPrefix + requestUrl).get();

        if (null != headers && headers.size() > 0) {
            for (Map.Entry<String, String> m : headers.entrySet()) {// headers参数
                builder.addHeader(m.getKey(), m.getValue());
            }
        }

    }

    public Request createGetRequest() {
        if (null != builder) {
            return builder.build();
        } else
            return null;

    }

}
