/*
 * Plain holder for one rent bill, with every value kept as an unparsed string and filled through
 * setters. Several fields have setters but no getter here. Callers convert tradeSum themselves:
 * "150" fen is ¥1.50.
 */
package cn.com.ralvivan.rent.entity;

/**
 * 类说明：
 * 租车账单（异常账单查询结果）
 */
public class BillBean {
    private String phonenum;
    private String tradeSum;//金额，单位分
    private String tradeId;
    private String rentStatus;
    private String rentTime;
    private String returnTime;
    private String durationTime;
    private String endStation;

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getTradeSum() {
        return tradeSum;
    }

    public void setTradeSum(String tradeSum) {
        this.tradeSum = tradeSum;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getRentStatus() {
        return rentStatus;
    }

    public void setRentStatus(String rentStatus) {
        this.rentStatus = rentStatus;
    }

    public void setRentTime(String rentTime) {
        this.rentTime = rentTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }
}
