/*
 * Holds one agent application as eight text fields: address and phone number, name, an identity
 * card number and type, the two URL fields idburl and idfurl, and the application state. Each
 * value is stored and returned exactly as set, with no validation.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 代理商申请信息。
 */
public class ProxyApplyInfo {
    private String address;
    private String applyState;
    /**
     * cardNum and cardType belong together; nothing here checks that the number fits the type.
     */
    private String cardNum;
    private String cardType;
    private String idburl;
    private String idfurl;
    private String name;
    private String phoneNum;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApplyState() {
        return applyState;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIdburl() {
        return idburl;
    }

    public void setIdburl(String idburl) {
        this.idburl = idburl;
    }

    public String getIdfurl() {
        return idfurl;
    }

    public void setIdfurl(String idfurl) {
        this.idfurl = idfurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
