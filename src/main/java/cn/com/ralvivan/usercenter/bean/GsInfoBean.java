/*
 * Holds one card record or card order as six text fields; the fields that one use does not need
 * stay null unless set. It implements Serializable and every field is a String, so it can be
 * passed as a serializable extra between screens.
 */
package cn.com.ralvivan.usercenter.bean;

import java.io.Serializable;

/**
 * 工商卡信息或卡订单。
 */
public class GsInfoBean implements Serializable {
    private String cardno;
    private String cardtype;
    private String order_date;
    private String order_state;
    private String amount;
    private String lossStatus;

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLossStatus() {
        return lossStatus;
    }

    public void setLossStatus(String lossStatus) {
        this.lossStatus = lossStatus;
    }
}
