/*
 * Pairs a failed request's what code with the exception it raised.
 */
package cn.com.ralvivan.network;

public class RequestResultException {

    /**
     * 标识码
     */
    public int what;

    /**
     * 请求异常
     */
    public Exception exception;
}
