/*
 * Mutable holder for cash-card GAC data. CommonMethods.getCashRechargeResultData fills three of
 * its fields from a response, and getCashField58 and getCashRechargeResultField58 read them into
 * TLV strings.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 电子现金圈存GPO/GAC数据，联机交易序号为十六进制
 */
public class CashCardPreRechargeDate {

    private String appInteractFeature;
    /**
     * Written after tag 9f2608, so it must be 16 hex characters to match that fixed length.
     */
    private String mac1;
    private String onlineTradeNum;
    private String issuerAppData;

    public CashCardPreRechargeDate() {
    }

    public String getAppInteractFeature() {
        return appInteractFeature;
    }

    public void setAppInteractFeature(String appInteractFeature) {
        this.appInteractFeature = appInteractFeature;
    }

    public String getMac1() {
        return mac1;
    }

    public void setMac1(String mac1) {
        this.mac1 = mac1;
    }

    public String getOnlineTradeNum() {
        return onlineTradeNum;
    }

    public void setOnlineTradeNum(String onlineTradeNum) {
        this.onlineTradeNum = onlineTradeNum;
    }

    public String getIssuerAppData() {
        return issuerAppData;
    }

    public void setIssuerAppData(String issuerAppData) {
        this.issuerAppData = issuerAppData;
    }
}
