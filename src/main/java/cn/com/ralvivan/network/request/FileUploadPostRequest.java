/*
 * Builds an OkHttp request that uploads one file as the raw request body to a path appended to
 * NetworkManagerConfig.requestApiPrefix. The constructor does all the work, filling a
 * Request.Builder from the URL, file and headers, and createFileUploadPostRequest then turns that
 * builder into a Request.
 */
package cn.com.ralvivan.network.request;

import cn.com.ralvivan.network.NetworkManagerConfig;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * FileUploadPostRequest 封装请求参数和请求地址的构建，并对外提供创建请求的方法
 *
 */
public class FileUploadPostRequest {
    public String requestUrl;
    public Map<String, String> headers;
    public MediaType mediaType;
    public Request.Builder builder;

    public FileUploadPostRequest(String requestUrl, Map<String, String> headers, File file, MediaType mediaType) {
        this.requestUrl = requestUrl;
        this.headers = headers;
        this.mediaType = mediaType;

        builder = new Request.Builder();
        builder.url(NetworkManagerConfig.requestApiPrefix + requestUrl);
        // With a null file no body or method is set, so the builder keeps OkHttp's default method
        // of GET.
        if (file != null) {
            RequestBody body = RequestBody.create(mediaType, file);
            builder.post(body);
        }
        if (null != headers && headers.size() > 0) {
            for (Map.Entry<String, String> m : headers.entrySet()) {// headers参数
                builder.addHeader(m.getKey(), m.getValue());
            }
        }

    }

    public Request createFileUploadPostRequest() {
        if (null != builder) {
            return builder.build();
        } else
            return null;
    }
}
