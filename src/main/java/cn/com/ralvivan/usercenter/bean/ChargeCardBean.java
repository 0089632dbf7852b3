/*
 * Holds the outcome of a card charge: card number, amount, a status code with its message, and a
 * validity time, all strings. With only the default constructor, each field stays null until set.
 */
package cn.com.ralvivan.usercenter.bean;

public class ChargeCardBean {
    private String cardNo;
    private String tradeAmout;
    /**
     * transStatus and transStatusMsg are set independently; changing one does not update the
     * other.
     */
    private String transStatus;
    private String transStatusMsg;
    private String validityTime;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTradeAmout() {
        return tradeAmout;
    }

    public void setTradeAmout(String tradeAmout) {
        this.tradeAmout = tradeAmout;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public String getTransStatusMsg() {
        return transStatusMsg;
    }

    public void setTransStatusMsg(String transStatusMsg) {
        this.transStatusMsg = transStatusMsg;
    }
}
