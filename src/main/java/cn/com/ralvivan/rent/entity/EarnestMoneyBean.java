/*
 * Holds a deposit order's amount, order id and pay id as strings; only payId can be read back.
 */
package cn.com.ralvivan.rent.entity;

/**
 * 类说明：
 * 缴纳押金的订单信息
 */
public class EarnestMoneyBean {
    private String amt;
    private String orderId;
    private String payId;

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}
