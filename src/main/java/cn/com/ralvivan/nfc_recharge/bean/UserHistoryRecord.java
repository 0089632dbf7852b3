/*
 * Mutable record of one recharge order, filled through setters after the empty constructor; all
 * four values stay strings, so callers must convert them.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 用户充值订单记录（0504），金额单位分，时间为毫秒
 */
public class UserHistoryRecord {

    private String cardNum;
    /**
     * Fen as a decimal string; CommonMethods.moneyToDouble turns "1050" into 10.5 yuan.
     */
    private String amt;
    private String createTime;
    /**
     * Stored as received; this class defines no status values.
     */
    private String rechargeStatus;

    public UserHistoryRecord() {
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRechargeStatus() {
        return rechargeStatus;
    }

    public void setRechargeStatus(String rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }
}
