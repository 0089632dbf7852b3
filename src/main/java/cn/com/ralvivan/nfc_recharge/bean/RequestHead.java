/*
 * Mutable message header with nine string fields and a getter and setter for each. It has no
 * constructor, so every field is null until a caller sets it.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 请求报文头
 */
public class RequestHead {

    private String msgType;
    private String version;
    /**
     * A plain string; this class applies no format, so the caller decides the time layout.
     */
    private String sendTime;
    private String userToken;
    /**
     * Uses a lower-case n here, while the body beans use phoneNum; the two are separate fields and
     * nothing keeps them in sync.
     */
    private String phonenum;
    /**
     * Note the upper-case NO; the getter and setter follow the same spelling, getTradeNO and
     * setTradeNO.
     */
    private String tradeNO;
    private String deviceType;
    private String appName;
    private String appSign;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getTradeNO() {
        return tradeNO;
    }

    public void setTradeNO(String tradeNO) {
        this.tradeNO = tradeNO;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppSign() {
        return appSign;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }
}
