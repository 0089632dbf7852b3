/*
 * Request body for the 0514 query, carrying only the phone number passed to the constructor.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 0514 未完成订单查询
 */
public class UnfinishedOrder {

    private String phoneNum;

    public UnfinishedOrder(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
