package cn.com.ralvivan.network;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * RequestResult
 */
public class RequestResult {
    /**
     * 标识码
     */
    public int what;

    /**
     * 请求返回状态码
     */
    public int statusCode;

    /**
     * 请求是否成功
     */
    public boolean isSuccessful;

    /**
     * 获取请求
     */
    public Request request;

    /**
     * 获取响应数据头部
     */
    public Headers headers;

    /**
     * 响应数据
     */
    public ResponseBody responseBody;
}
