/*
 * Holds the time, order number and trade id from an unlock as strings; only time has a getter.
 */
package cn.com.ralvivan.rent.entity;

/**
 * 类说明：
 * 解锁成功后返回的租车信息
 */
public class RentInfoBean {
    private String time;//租车时间
    private String orderNo;
    private String tradeId;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
