/*
 * Immutable display row with date, time and amount strings; the constructor copies the three
 * values and the getters return them unchanged, with no formatting applied.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 卡内交易记录展示项
 */
public class NFCTradeInfo {

    private String date;
    private String time;
    private String amt;

    public NFCTradeInfo(String date, String time, String amt) {
        this.date = date;
        this.time = time;
        this.amt = amt;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getAmt() {
        return amt;
    }
}
