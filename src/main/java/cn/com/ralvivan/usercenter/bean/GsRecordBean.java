/*
 * Holds one card transaction, with date and time in separate text fields and the amount as text.
 * The int flag records which query produced the record, so consumption and recharge rows can share
 * one list.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 工商卡交易记录；flag 为查询时的请求号（96 消费，97 充值）。
 */
public class GsRecordBean {
    private String tradeTime;
    private String tradeDate;
    private String tradeAmount;
    private String industryMecrchant;
    private String lineNum;
    private String rechargePoint;
    /**
     * Defaults to 0 until setFlag is called, which matches neither request number, so a record
     * whose flag was never set belongs to neither kind.
     */
    private int flag;

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getIndustryMecrchant() {
        return industryMecrchant;
    }

    public void setIndustryMecrchant(String industryMecrchant) {
        this.industryMecrchant = industryMecrchant;
    }

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public String getRechargePoint() {
        return rechargePoint;
    }

    public void setRechargePoint(String rechargePoint) {
        this.rechargePoint = rechargePoint;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
