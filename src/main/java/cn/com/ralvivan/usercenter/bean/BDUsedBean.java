/*
 * Holds one saved card entry as three text fields: card number, time added and a remark the user
 * gives, none of them parsed or checked here.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 常用补登卡：卡号、添加时间、备注名。
 */
public class BDUsedBean {
    private String cardNum;
    private String insertTime;
    private String remark;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
