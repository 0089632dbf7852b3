/*
 * Builds an OkHttp multipart/form-data POST that carries text fields plus an optional file, sent
 * to a path appended to NetworkManagerConfig.requestApiPrefix. The constructor first assembles the
 * multipart body, then the request builder with URL and headers, and attaches the body last;
 * createMultipartPostRequest builds the Request.
 */
package cn.com.ralvivan.network.request;

import cn.com.ralvivan.network.NetworkManagerConfig;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * MultipartPostRequest 封装请求参数和请求地址的构建，并对外提供创建请求的方法
 * 
 */
public class MultipartPostRequest {
    public String requestUrl;
    public Map<String, String> headers;
    public Map<String, String> dataBodys;
    public MediaType mediaType;
    public Request.Builder builder;

    public MultipartPostRequest(String requestUrl, Map<String, String> headers, Map<String, String> dataBodys, String key, String fileValue, File file,MediaType mediaType) {
        this.requestUrl = requestUrl;
        this.headers = headers;
        this.dataBodys = dataBodys;
        this.mediaType = mediaType;

        // 添加请求参数
        MultipartBody.Builder multipartBodyBuild = new MultipartBody.Builder();
        // FORM makes the body's content type multipart/form-data, the type used for mixed field
        // and file uploads.
        multipartBodyBuild = multipartBodyBuild.setType(MultipartBody.FORM);
        if (null != dataBodys && dataBodys.size() > 0) {
            for (Map.Entry<String, String> m : dataBodys.entrySet()) {// dataBodys参数
                multipartBodyBuild.addFormDataPart(m.getKey(), m.getValue());
            }
        }

        // 添加文件参数

        if (file != null) {
            // The file part follows the text parts, named by key, with fileValue as its filename
            // and typed by mediaType; with a null file only the text fields are sent.
            multipartBodyBuild.addFormDataPart(key, fileValue, RequestBody.create(mediaType, file));
        }

        // 封装请求参数
        builder = new Request.Builder();
        builder.url(NetworkManagerConfig.requestApiPrefix + requestUrl);
        if (null != headers && headers.size() > 0) {
            for (Map.Entry<String, String> m : headers.entrySet()) {// headers参数
                builder.addHeader(m.getKey(), m.getValue());
            }
        }
        // OkHttp refuses to build a multipart body that has no parts, so at least one text field
        // or a file is required, or this line throws IllegalStateException.
        builder.post(multipartBodyBuild.build());
    }

    public Request createMultipartPostRequest() {
        if (null != builder) {
            return builder.build();
        } else
            return null;

    }

}
