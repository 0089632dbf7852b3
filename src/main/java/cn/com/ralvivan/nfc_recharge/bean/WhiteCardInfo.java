/*
 * One entry of the card white list: a mutable bag of twelve strings set through setters after the
 * empty constructor. It is Parcelable, with writeToParcel and the protected Parcel constructor
 * using the same field order, and toString prints every field.
 */
package cn.com.ralvivan.nfc_recharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卡片白名单（0501）
 */
public class WhiteCardInfo implements Parcelable {

    /**
     * None of the twelve fields is parsed or converted in this class; values such as payTop stay
     * strings.
     */
    private String name;
    private String code;
    private String type;
    private String orgNum;
    private String mainType;
    private String childType;
    private String areaCode;
    private String payTag;
    private String queryTag;
    private String startTag;
    private String payTop;
    private String partType;

    /**
     * With no arguments every field starts null, and toString then shows each one as 'null'.
     */
    public WhiteCardInfo() {
    }

    /**
     * Reads twelve strings in exactly the order writeToParcel writes them; a field added to only
     * one side shifts every later value.
     */
    protected WhiteCardInfo(Parcel in) {
        name = in.readString();
        code = in.readString();
        type = in.readString();
        orgNum = in.readString();
        mainType = in.readString();
        childType = in.readString();
        areaCode = in.readString();
        payTag = in.readString();
        queryTag = in.readString();
        startTag = in.readString();
        payTop = in.readString();
        partType = in.readString();
    }

    /**
     * CREATOR is the static factory Parcelable requires for rebuilding single entries and arrays.
     */
    public static final Creator<WhiteCardInfo> CREATOR = new Creator<WhiteCardInfo>() {
        @Override
        public WhiteCardInfo createFromParcel(Parcel in) {
            return new WhiteCardInfo(in);
        }

        @Override
        public WhiteCardInfo[] newArray(int size) {
            return new WhiteCardInfo[size];
        }
    };

    /**
     * The getters and setters below only read or replace one field each, with no validation or
     * trimming.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrgNum() {
        return orgNum;
    }

    public void setOrgNum(String orgNum) {
        this.orgNum = orgNum;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPayTag() {
        return payTag;
    }

    public void setPayTag(String payTag) {
        this.payTag = payTag;
    }

    public String getQueryTag() {
        return queryTag;
    }

    public void setQueryTag(String queryTag) {
        this.queryTag = queryTag;
    }

    public String getStartTag() {
        return startTag;
    }

    public void setStartTag(String startTag) {
        this.startTag = startTag;
    }

    public String getPayTop() {
        return payTop;
    }

    public void setPayTop(String payTop) {
        this.payTop = payTop;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    /**
     * Uses plain concatenation, so null fields appear as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "WhiteCardInfo{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", orgNum='" + orgNum + '\'' +
                ", mainType='" + mainType + '\'' +
                ", childType='" + childType + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", payTag='" + payTag + '\'' +
                ", queryTag='" + queryTag + '\'' +
                ", startTag='" + startTag + '\'' +
                ", payTop='" + payTop + '\'' +
                ", partType='" + partType + '\'' +
                '}';
    }

    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the Parcel layout; payTop and partType come last, and new fields must be
     * added at the same place in the reading constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(type);
        dest.writeString(orgNum);
        dest.writeString(mainType);
        dest.writeString(childType);
        dest.writeString(areaCode);
        dest.writeString(payTag);
        dest.writeString(queryTag);
        dest.writeString(startTag);
        dest.writeString(payTop);
        dest.writeString(partType);
    }
}
