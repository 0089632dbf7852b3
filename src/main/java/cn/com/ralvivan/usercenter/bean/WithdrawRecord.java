/*
 * Holds one withdrawal record as ten text fields: type, time, amount, status, the receiving
 * account, name and bank, a flag, extra info and a merchant sequence number. No value is parsed or
 * checked, so callers must format amounts and times and compare status values themselves.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 提现记录。
 */
public class WithdrawRecord {
    private String tradeType;
    private String tradeTime;
    /**
     * Spelled withdrawAmout in the field and accessors, so mapping by name must use that key. The
     * amount is text and must be parsed before any arithmetic.
     */
    private String withdrawAmout;
    private String withdrawStatus;
    private String payAccount;
    private String payName;
    /**
     * withdrawFlag and withdrawStatus are separate text values; nothing here keeps them
     * consistent.
     */
    private String withdrawFlag;
    private String tradeInfo;
    /**
     * merchantSeq is kept as text, so leading zeros survive unchanged.
     */
    private String merchantSeq;
    private String payBankName;

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getWithdrawAmout() {
        return withdrawAmout;
    }

    public void setWithdrawAmout(String withdrawAmout) {
        this.withdrawAmout = withdrawAmout;
    }

    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getWithdrawFlag() {
        return withdrawFlag;
    }

    public void setWithdrawFlag(String withdrawFlag) {
        this.withdrawFlag = withdrawFlag;
    }

    public String getTradeInfo() {
        return tradeInfo;
    }

    public void setTradeInfo(String tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    public String getMerchantSeq() {
        return merchantSeq;
    }

    public void setMerchantSeq(String merchantSeq) {
        this.merchantSeq = merchantSeq;
    }

    public String getPayBankName() {
        return payBankName;
    }

    public void setPayBankName(String payBankName) {
        this.payBankName = payBankName;
    }
}
