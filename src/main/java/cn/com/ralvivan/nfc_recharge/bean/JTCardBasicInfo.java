/*
 * Basic data from a transport card's 0017 file, filled field by field through setters by
 * CommonMethods.parseJTCardInfo and carried between components as a Parcelable. The write and read
 * order of the nine strings defines the Parcel layout, and toString prints all of them.
 */
package cn.com.ralvivan.nfc_recharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交通联合卡基本信息（0017文件）
 */
public class JTCardBasicInfo implements Parcelable {

    /**
     * Hex characters [8,10) of the 0017 data.
     */
    private String mainCardType;
    /**
     * Characters [10,12).
     */
    private String childCardType;
    /**
     * Characters [12,14), set through setKafenType.
     */
    private String kafenType;
    /**
     * parseJTCardInfo does not set this field, so it stays null unless a caller sets it.
     */
    private String cardNum;
    /**
     * Also left null by parseJTCardInfo.
     */
    private String validityDate;
    /**
     * Characters [0,4), the first two bytes of the file.
     */
    private String cityNum;
    /**
     * Characters [4,8).
     */
    private String areaNum;
    /**
     * Characters [14,16).
     */
    private String bikeCashPledgeStatus;
    /**
     * Characters [16,20); because of this field, the parsed data needs at least 20 hex characters.
     */
    private String eachCardKind;

    /**
     * All fields start null; each setter simply replaces one string.
     */
    public JTCardBasicInfo() {
    }

    /**
     * Reads the nine strings in writeToParcel's order; changing only one side shifts every later
     * field.
     */
    protected JTCardBasicInfo(Parcel in) {
        mainCardType = in.readString();
        childCardType = in.readString();
        kafenType = in.readString();
        cardNum = in.readString();
        validityDate = in.readString();
        cityNum = in.readString();
        areaNum = in.readString();
        bikeCashPledgeStatus = in.readString();
        eachCardKind = in.readString();
    }

    /**
     * CREATOR rebuilds single objects and arrays, as Parcelable requires.
     */
    public static final Creator<JTCardBasicInfo> CREATOR = new Creator<JTCardBasicInfo>() {
        @Override
        public JTCardBasicInfo createFromParcel(Parcel in) {
            return new JTCardBasicInfo(in);
        }

        @Override
        public JTCardBasicInfo[] newArray(int size) {
            return new JTCardBasicInfo[size];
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

    public String getBikeCashPledgeStatus() {
        return bikeCashPledgeStatus;
    }

    public void setBikeCashPledgeStatus(String bikeCashPledgeStatus) {
        this.bikeCashPledgeStatus = bikeCashPledgeStatus;
    }

    public String getEachCardKind() {
        return eachCardKind;
    }

    public void setEachCardKind(String eachCardKind) {
        this.eachCardKind = eachCardKind;
    }

    @Override
    public String toString() {
        return "JTCardBasicInfo{" +
                "mainCardType='" + mainCardType + '\'' +
                ", childCardType='" + childCardType + '\'' +
                ", kafenType='" + kafenType + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", validityDate='" + validityDate + '\'' +
                ", cityNum='" + cityNum + '\'' +
                ", areaNum='" + areaNum + '\'' +
                ", bikeCashPledgeStatus='" + bikeCashPledgeStatus + '\'' +
                ", eachCardKind='" + eachCardKind + '\'' +
                '}';
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the Parcel layout; a new field must be written here and read in the protected
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mainCardType);
        dest.writeString(childCardType);
        dest.writeString(kafenType);
        dest.writeString(cardNum);
        dest.writeString(validityDate);
        dest.writeString(cityNum);
        dest.writeString(areaNum);
        dest.writeString(bikeCashPledgeStatus);
        dest.writeString(eachCardKind);
    }
}
