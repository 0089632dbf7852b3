/*
 * Builds an OkHttp POST request whose body is a JSON string sent as application/json in UTF-8. The
 * two constructors differ only in the base URL: the three-argument one prefixes
 * NetworkManagerConfig.requestApiPrefix directly, and the four-argument one uses
 * RequestConst.getURL() followed by "/". Either one fills a Request.Builder, and
 * createJSONPostRequest builds the Request from it.
 */
package cn.com.ralvivan.network.request;

import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.network.NetworkManagerConfig;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * JSONPostRequest 封装请求参数和请求地址的构建，并对外提供创建请求的方法
 * 
 */
public class JSONPostRequest {
    /**
     * Shared by both constructors; its charset decides how the JSON string is encoded into body
     * bytes.
     */
    public MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
    public String requestUrl;
    public Map<String, String> headers;
    public String jsonBody;
    public Request.Builder builder;

    public JSONPostRequest(String requestUrl, Map<String, String> headers, String jsonBody) {
        this.requestUrl = requestUrl;
        this.headers = headers;
        this.jsonBody = jsonBody;
        builder = new Request.Builder();
        builder.url(NetworkManagerConfig.requestApiPrefix + requestUrl);
        if (null != headers && headers.size() > 0) {
            for (Map.Entry<String, String> m : headers.entrySet()) {// headers参数
                builder.addHeader(m.getKey(), m.getValue());
            }
        }
        // A null body leaves the builder on OkHttp's default GET, while an empty string still
        // posts a zero-length body.
        if (jsonBody != null) {
            RequestBody body = RequestBody.create(mediaType, jsonBody);
            builder.post(body);
        }
    }

    public JSONPostRequest(String requestUrl, Map<String, String> headers, String jsonBody, boolean isFlag) {
        this.requestUrl = requestUrl;
        this.headers = headers;
        this.jsonBody = jsonBody;
        builder = new Request.Builder();
        // A "/" is inserted between the base URL and the path, so a requestUrl that starts with
        // "/" yields a double slash.
        builder.url( RequestConst.getURL()+ "/" + requestUrl);
        if (null != headers && headers.size() > 0) {
            for (Map.Entry<String, String> m : headers.entrySet()) {// headers参数
                builder.addHeader(m.getKey(), m.getValue());
            }
        }
        if (jsonBody != null) {
            RequestBody body = RequestBody.create(mediaType, jsonBody);
            builder.post(body);
        }
    }

    public Request createJSONPostRequest() {
        if (null != builder) {
            return builder.build();
        } else
            return null;

    }

}
