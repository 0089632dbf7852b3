/*
 * Immutable body for the 0502 recharge message; each value is passed as a string to the
 * constructor and only read afterwards, with no validation or conversion.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 0502 空中充值
 */
public class CardRechargeRequest {

    private String phoneNum;
    private String cardNum;
    private String rechargeRecordId;
    private String currentAmt;
    private String field58;
    private String field63;
    private String amt;
    private String cardType;

    /**
     * Arguments are stored in declaration order; because all eight are strings, swapping two at a
     * call site still compiles, so callers must match this exact parameter order.
     */
    public CardRechargeRequest(String phoneNum, String cardNum, String rechargeRecordId, String currentAmt, String field58, String field63, String amt, String cardType) {
        this.phoneNum = phoneNum;
        this.cardNum = cardNum;
        this.rechargeRecordId = rechargeRecordId;
        this.currentAmt = currentAmt;
        this.field58 = field58;
        this.field63 = field63;
        this.amt = amt;
        this.cardType = cardType;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getRechargeRecordId() {
        return rechargeRecordId;
    }

    public String getCurrentAmt() {
        return currentAmt;
    }

    public String getField58() {
        return field58;
    }

    public String getField63() {
        return field63;
    }

    public String getAmt() {
        return amt;
    }

    public String getCardType() {
        return cardType;
    }
}
