/*
 * Mutable holder for one pay channel. Every field is a String kept exactly as set, with no parsing
 * or checks, so payFee stays text and each getter returns null until its setter runs.
 */
package cn.com.ralvivan.about_payforchion.entity;

/**
 * One pay channel of the 0431 reply (channelRateDtos[]): its name, fee, icon, recommended flag ("Y") and pay type.
 */
public class payforchionBean {

    private String channel;
    private String payFee;
    private String icon;
    /**
     * Stored as given; the bean does not turn it into a boolean.
     */
    private String recommended;
    private String payType;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
