/*
 * Holds one offline transaction as five text fields. Its amount and status keys are tradeAmout and
 * transStatus, while GaRecordBean uses amt and tradeStatus; only tradeTime, tradeType and plus
 * share names, so the two types cannot stand in for each other when parsing by name.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 线下交易记录（fastjson 按字段名解析 comprehensiveDtos），键名同绿色账户交易记录。
 */
public class unGaRecordBean {
    private String tradeAmout;
    private String tradeTime;
    private String tradeType;
    private String transStatus;
    private String plus;

    public String getTradeAmout() {
        return tradeAmout;
    }

    public void setTradeAmout(String tradeAmout) {
        this.tradeAmout = tradeAmout;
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

    public String getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public String getPlus() {
        return plus;
    }

    public void setPlus(String plus) {
        this.plus = plus;
    }
}
