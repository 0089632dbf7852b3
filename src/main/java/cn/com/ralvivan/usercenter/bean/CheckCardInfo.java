/*
 * Holds one card-binding review record as five text fields. Status and detail are stored as
 * received, and createTime is kept as text rather than parsed into a date, so ordering by it
 * compares strings.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 绑卡审核记录。
 */
public class CheckCardInfo {
    private String cardNo;
    private String cardType;
    private String createTime;
    private String detail;
    private String status;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
