/*
 * Cash-card application data, split into named fields by CommonMethods.parseECashCardInfo and
 * later read by getCashField63 for the recharge request. It implements Parcelable with a fixed
 * write/read order and has a toString that prints every field.
 */
package cn.com.ralvivan.nfc_recharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子现金卡信息，日期为yyMMdd
 */
public class ECashCardInfo implements Parcelable {

    /**
     * Two hex characters from [0,2); getCardTypeText treats "01" with child type "00" as the
     * discounted card.
     */
    private String mainCardType;
    private String childCardType;
    /**
     * Twenty hex characters from [4,24) of the parsed data.
     */
    private String cardNum;
    /**
     * Six characters yyMMdd from [24,30); CommonMethods.checkTime prefixes "20" to such values
     * before comparing them with today.
     */
    private String privilegeIndate;
    private String appLock;
    /**
     * Four characters from [32,36); getCashField63 places this value right after the two type
     * codes.
     */
    private String regionalCode;
    private String issuerTag;
    private String supportFinancialAppCode;

    /**
     * The empty constructor leaves every field null until the setters run; parseECashCardInfo sets
     * all eight.
     */
    public ECashCardInfo() {
    }

    /**
     * Must read the eight strings in exactly the order writeToParcel writes them, or values land
     * in the wrong fields.
     */
    protected ECashCardInfo(Parcel in) {
        mainCardType = in.readString();
        childCardType = in.readString();
        cardNum = in.readString();
        privilegeIndate = in.readString();
        appLock = in.readString();
        regionalCode = in.readString();
        issuerTag = in.readString();
        supportFinancialAppCode = in.readString();
    }

    /**
     * Static CREATOR that Parcelable requires to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ECashCardInfo> CREATOR = new Creator<ECashCardInfo>() {
        @Override
        public ECashCardInfo createFromParcel(Parcel in) {
            return new ECashCardInfo(in);
        }

        @Override
        public ECashCardInfo[] newArray(int size) {
            return new ECashCardInfo[size];
        }
    };

    public String getMainCardType() {
        return mainCardType;
    }

    public void setMainCardType(String mainCardType) {
        this.mainCardType = mainCardType;
    }

    public String getChildCardType() {
        return childCardType;
    }

    public void setChildCardType(String childCardType) {
        this.childCardType = childCardType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getPrivilegeIndate() {
        return privilegeIndate;
    }

    public void setPrivilegeIndate(String privilegeIndate) {
        this.privilegeIndate = privilegeIndate;
    }

    public String getAppLock() {
        return appLock;
    }

    public void setAppLock(String appLock) {
        this.appLock = appLock;
    }

    public String getRegionalCode() {
        return regionalCode;
    }

    public void setRegionalCode(String regionalCode) {
        this.regionalCode = regionalCode;
    }

    public String getIssuerTag() {
        return issuerTag;
    }

    public void setIssuerTag(String issuerTag) {
        this.issuerTag = issuerTag;
    }

    public String getSupportFinancialAppCode() {
        return supportFinancialAppCode;
    }

    public void setSupportFinancialAppCode(String supportFinancialAppCode) {
        this.supportFinancialAppCode = supportFinancialAppCode;
    }

    @Override
    public String toString() {
        return "ECashCardInfo{" +
                "mainCardType='" + mainCardType + '\'' +
                ", childCardType='" + childCardType + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", privilegeIndate='" + privilegeIndate + '\'' +
                ", appLock='" + appLock + '\'' +
                ", regionalCode='" + regionalCode + '\'' +
                ", issuerTag='" + issuerTag + '\'' +
                ", supportFinancialAppCode='" + supportFinancialAppCode + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the Parcel layout the protected constructor reads; a new field must be
     * added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mainCardType);
        dest.writeString(childCardType);
        dest.writeString(cardNum);
        dest.writeString(privilegeIndate);
        dest.writeString(appLock);
        dest.writeString(regionalCode);
        dest.writeString(issuerTag);
        dest.writeString(supportFinancialAppCode);
    }
}
