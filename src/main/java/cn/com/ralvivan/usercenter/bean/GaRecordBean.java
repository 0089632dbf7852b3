/*
 * Holds one account transaction as seven text fields. Nothing is converted, so amounts, times and
 * status values stay exactly as received.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 绿色账户交易记录，金额以分为单位。
 */
public class GaRecordBean {
    /**
     * Text in fen; e.g. "1050" is 10.50 yuan once divided by 100, and a non-numeric value would
     * make that conversion fail.
     */
    private String amt;
    private String tradeTime;
    private String tradeType;
    private String tradeStatus;
    /**
     * The accessors keep the underscore, so tools that map by property name see capital_discharge
     * unchanged.
     */
    private String capital_discharge;
    private String plus;
    private String tranceNo;

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getCapital_discharge() {
        return capital_discharge;
    }

    public void setCapital_discharge(String capital_discharge) {
        this.capital_discharge = capital_discharge;
    }

    public String getPlus() {
        return plus;
    }

    public void setPlus(String plus) {
        this.plus = plus;
    }

    public String getTranceNo() {
        return tranceNo;
    }

    public void setTranceNo(String tranceNo) {
        this.tranceNo = tranceNo;
    }
}
