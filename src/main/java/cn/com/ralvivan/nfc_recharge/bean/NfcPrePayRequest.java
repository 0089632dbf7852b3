/*
 * Immutable body for the 0505 pre-payment message, holding nine strings that are stored as passed
 * and exposed only through getters.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 0505 支付预处理
 */
public class NfcPrePayRequest {

    private String cardCode;
    /**
     * Held as given; this class applies no encoding or masking.
     */
    private String pwd;
    private String phoneNum;
    private String cardNo;
    private String amt;
    private String areaCode;
    private String mainCardCode;
    private String childCardCode;
    private String currentAmt;

    /**
     * All nine parameters are strings, so the compiler cannot catch a swapped pair such as amt and
     * currentAmt; callers must follow this exact order.
     */
    public NfcPrePayRequest(String cardCode, String pwd, String phoneNum, String cardNo, String amt, String areaCode, String mainCardCode, String childCardCode, String currentAmt) {
        this.cardCode = cardCode;
        this.pwd = pwd;
        this.phoneNum = phoneNum;
        this.cardNo = cardNo;
        this.amt = amt;
        this.areaCode = areaCode;
        this.mainCardCode = mainCardCode;
        this.childCardCode = childCardCode;
        this.currentAmt = currentAmt;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getPwd() {
        return pwd;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getAmt() {
        return amt;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getMainCardCode() {
        return mainCardCode;
    }

    public String getChildCardCode() {
        return childCardCode;
    }

    public String getCurrentAmt() {
        return currentAmt;
    }
}
