/*
 * Carries the basic-info fields read from an electronic-wallet card as plain strings, and lets
 * them move between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * write and read the eight fields in one fixed order. The framework uses CREATOR to rebuild an
 * instance on the receiving side.
 */
package cn.com.ralvivan.nfc_recharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子钱包卡基本信息（0005文件），类型码为小写十六进制
 */
public class CardBasicInfo implements Parcelable {

    /**
     * Every field stays null until its setter is called; the class does no parsing or validation
     * of the values it stores.
     */
    private String mainCardType;
    private String childCardType;
    private String kafenType;
    private String cardNum;
    private String validityDate;
    private String isEnable;
    private String cityNum;
    private String areaNum;

    public CardBasicInfo() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A Parcel has no field names,
     * so reordering either side shifts every value into the wrong field.
     */
    protected CardBasicInfo(Parcel in) {
        mainCardType = in.readString();
        childCardType = in.readString();
        kafenType = in.readString();
        cardNum = in.readString();
        validityDate = in.readString();
        isEnable = in.readString();
        cityNum = in.readString();
        areaNum = in.readString();
    }

    /**
     * The framework finds this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<CardBasicInfo> CREATOR = new Creator<CardBasicInfo>() {
        @Override
        public CardBasicInfo createFromParcel(Parcel in) {
            return new CardBasicInfo(in);
        }

        @Override
        public CardBasicInfo[] newArray(int size) {
            // This returns an array of nulls of the requested size, used when an array of this
            // type is unparcelled.
            return new CardBasicInfo[size];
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

    public String getKafenType() {
        return kafenType;
    }

    public void setKafenType(String kafenType) {
        this.kafenType = kafenType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getCityNum() {
        return cityNum;
    }

    public void setCityNum(String cityNum) {
        this.cityNum = cityNum;
    }

    public String getAreaNum() {
        return areaNum;
    }

    public void setAreaNum(String areaNum) {
        this.areaNum = areaNum;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes.
        return "CardBasicInfo{" +
                "mainCardType='" + mainCardType + '\'' +
                ", childCardType='" + childCardType + '\'' +
                ", kafenType='" + kafenType + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", validityDate='" + validityDate + '\'' +
                ", isEnable='" + isEnable + '\'' +
                ", cityNum='" + cityNum + '\'' +
                ", areaNum='" + areaNum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is unused. writeString accepts null, and readString gives back null
        // for it, so unset fields survive the round trip.
        dest.writeString(mainCardType);
        dest.writeString(childCardType);
        dest.writeString(kafenType);
        dest.writeString(cardNum);
        dest.writeString(validityDate);
        dest.writeString(isEnable);
        dest.writeString(cityNum);
        dest.writeString(areaNum);
    }
}
