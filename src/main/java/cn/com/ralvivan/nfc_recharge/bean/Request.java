/*
 * Pairs a RequestHead with a body object; msgBody is typed Object, so any of the request beans can
 * be placed there.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 请求报文：{"msgHeader":..., "msgBody":...}
 */
public class Request {

    private RequestHead msgHeader;
    private Object msgBody;

    public Request(RequestHead msgHeader, Object msgBody) {
        this.msgHeader = msgHeader;
        this.msgBody = msgBody;
    }

    public RequestHead getMsgHeader() {
        return msgHeader;
    }

    public Object getMsgBody() {
        return msgBody;
    }
}
