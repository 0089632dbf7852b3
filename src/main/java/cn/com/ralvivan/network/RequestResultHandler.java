/*
 * Callbacks from NetworkManager: one for each response of any status, and one for each request
 * that failed with an exception.
 */
package cn.com.ralvivan.network;

/**
 * 定义响应请求结果的抽象类，根据响应返回的状态码来处理逻辑
 */
public abstract class RequestResultHandler {

    /**
     * 通用响应结果回调接口
     */
    public abstract void handleResultMessage(RequestResult requestResult);

    public abstract void handleException(RequestResultException requestResultException);

}
