/*
 * Immutable body for the 0503 recharge confirmation, with three chained constructors. The
 * nine-argument one is for cash cards. A twelve-argument one for wallets adds imei, tac and
 * onlineTradeNum, and a thirteen-argument one also sets test. Fields that a constructor does not
 * take stay null.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 0503 NFC充值确认
 */
public class NfcRechargeResult {

    private String retCode;
    /**
     * Stored as passed; this class does not compare amt with currentAmt itself.
     */
    private String isAmtDiff;
    private String phoneNum;
    private String cardNum;
    private String rechargeRecordId;
    private String amt;
    private String currentAmt;
    private String field58;
    private String cardCode;
    private String imei;
    private String tac;
    /**
     * For wallet cards this holds the online transaction number passed by the caller; the
     * cash-card constructor leaves it null.
     */
    private String onlineTradeNum;
    private String test;

    /**
     * 现金卡
     */
    public NfcRechargeResult(String retCode, String isAmtDiff, String phoneNum, String cardNum, String rechargeRecordId,
                             String amt, String currentAmt, String field58, String cardCode) {
        // In the cash-card form, imei, tac, onlineTradeNum and test remain null after this
        // constructor.
        this.retCode = retCode;
        this.isAmtDiff = isAmtDiff;
        this.phoneNum = phoneNum;
        this.cardNum = cardNum;
        this.rechargeRecordId = rechargeRecordId;
        this.amt = amt;
        this.currentAmt = currentAmt;
        this.field58 = field58;
        this.cardCode = cardCode;
    }

    /**
     * 电子钱包
     */
    public NfcRechargeResult(String retCode, String isAmtDiff, String phoneNum, String cardNum, String rechargeRecordId,
                             String amt, String currentAmt, String field58, String cardCode, String imei, String tac,
                             String onlineTradeNum) {
        // Delegating first fills the nine shared fields; only the three wallet fields are then
        // added here.
        this(retCode, isAmtDiff, phoneNum, cardNum, rechargeRecordId, amt, currentAmt, field58, cardCode);
        this.imei = imei;
        this.tac = tac;
        this.onlineTradeNum = onlineTradeNum;
    }

    public NfcRechargeResult(String retCode, String isAmtDiff, String phoneNum, String cardNum, String rechargeRecordId,
                             String amt, String currentAmt, String field58, String cardCode, String imei, String tac,
                             String onlineTradeNum, String test) {
        // Reuses the wallet constructor, so all twelve other fields are set before test.
        this(retCode, isAmtDiff, phoneNum, cardNum, rechargeRecordId, amt, currentAmt, field58, cardCode, imei, tac, onlineTradeNum);
        this.test = test;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getIsAmtDiff() {
        return isAmtDiff;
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

    public String getAmt() {
        return amt;
    }

    public String getCurrentAmt() {
        return currentAmt;
    }

    public String getField58() {
        return field58;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getImei() {
        return imei;
    }

    public String getTac() {
        return tac;
    }

    public String getOnlineTradeNum() {
        return onlineTradeNum;
    }

    public String getTest() {
        return test;
    }
}
