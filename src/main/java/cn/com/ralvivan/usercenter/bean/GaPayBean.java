/*
 * Holds the result of a recharge order: ids, a URL, the chosen payment type and one parameter map
 * for each of three payment channels. The maps hold key/value pairs exactly as given.
 */
package cn.com.ralvivan.usercenter.bean;

import java.util.Map;

/**
 * 绿色账户充值下单的结果，按支付方式带各自的支付参数。
 */
public class GaPayBean {
    private String payId;
    private String orderId;
    private String url;
    /**
     * Nothing here links payType to a map or clears the other two maps; keeping them consistent is
     * up to the caller.
     */
    private String payType;
    /**
     * The setter keeps the caller's map reference, so later changes to that map show through the
     * getter.
     */
    private Map<String, Object> wechatMap;
    private Map<String, Object> alipayMap;
    private Map<String, Object> bocMap;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public Map<String, Object> getWechatMap() {
        return wechatMap;
    }

    public void setWechatMap(Map<String, Object> wechatMap) {
        this.wechatMap = wechatMap;
    }

    public Map<String, Object> getAlipayMap() {
        return alipayMap;
    }

    public void setAlipayMap(Map<String, Object> alipayMap) {
        this.alipayMap = alipayMap;
    }

    public Map<String, Object> getBocMap() {
        return bocMap;
    }

    public void setBocMap(Map<String, Object> bocMap) {
        this.bocMap = bocMap;
    }
}
