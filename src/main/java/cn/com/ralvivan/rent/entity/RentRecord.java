/*
 * Parcelable rent record of sixteen string fields, so a record can be passed between Android
 * components. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. A field added or moved in one must be matched in the other, or every later field is read
 * into the wrong slot. Values stay raw strings, so callers parse units themselves. For example,
 * tradeSum "250" is ¥2.50 and rentTime "3600" is one hour.
 */
package cn.com.ralvivan.rent.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类说明：
 * 租车记录
 */
public class RentRecord implements Parcelable {
    private String phonenum;
    private String tradeSum;//金额，单位分
    private String tradeId;
    private String rentTime;//租车时长，单位秒
    private String rentStatus;//00 租车中 01 已完成 02/03 待支付 04 已取消
    private String startStation;
    private String endStation;
    private String startTime;//yyyyMMddHHmmss
    private String endTime;//yyyyMMddHHmmss
    private String bikeId;
    private String rentSiteCode;
    private String returnSiteCode;
    private String rentLockId;
    private String returnLockId;
    private String onrStatus;//隔夜还车状态
    private String cardNo;

    /**
     * Leaves every field null until the setters fill it.
     */
    public RentRecord() {
    }

    /**
     * Read order mirrors writeToParcel field for field; readString returns null wherever null was
     * written.
     */
    protected RentRecord(Parcel in) {
        phonenum = in.readString();
        tradeSum = in.readString();
        tradeId = in.readString();
        rentTime = in.readString();
        rentStatus = in.readString();
        startStation = in.readString();
        endStation = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        bikeId = in.readString();
        rentSiteCode = in.readString();
        returnSiteCode = in.readString();
        rentLockId = in.readString();
        returnLockId = in.readString();
        onrStatus = in.readString();
        cardNo = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild records from a Parcel, including arrays of them.
     */
    public static final Creator<RentRecord> CREATOR = new Creator<RentRecord>() {
        @Override
        public RentRecord createFromParcel(Parcel in) {
            return new RentRecord(in);
        }

        @Override
        public RentRecord[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new RentRecord[size];
        }
    };

    /**
     * phonenum can be set but has no getter in this class.
     */
    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getTradeSum() {
        return tradeSum;
    }

    public void setTradeSum(String tradeSum) {
        this.tradeSum = tradeSum;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getRentTime() {
        return rentTime;
    }

    public void setRentTime(String rentTime) {
        this.rentTime = rentTime;
    }

    public String getRentStatus() {
        return rentStatus;
    }

    public void setRentStatus(String rentStatus) {
        this.rentStatus = rentStatus;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBikeId() {
        return bikeId;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public String getRentSiteCode() {
        return rentSiteCode;
    }

    public void setRentSiteCode(String rentSiteCode) {
        this.rentSiteCode = rentSiteCode;
    }

    public String getReturnSiteCode() {
        return returnSiteCode;
    }

    public void setReturnSiteCode(String returnSiteCode) {
        this.returnSiteCode = returnSiteCode;
    }

    public String getRentLockId() {
        return rentLockId;
    }

    public void setRentLockId(String rentLockId) {
        this.rentLockId = rentLockId;
    }

    public String getReturnLockId() {
        return returnLockId;
    }

    public void setReturnLockId(String returnLockId) {
        this.returnLockId = returnLockId;
    }

    public String getOnrStatus() {
        return onrStatus;
    }

    public void setOnrStatus(String onrStatus) {
        this.onrStatus = onrStatus;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields survive
        // the round trip.
        dest.writeString(phonenum);
        dest.writeString(tradeSum);
        dest.writeString(tradeId);
        dest.writeString(rentTime);
        dest.writeString(rentStatus);
        dest.writeString(startStation);
        dest.writeString(endStation);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(bikeId);
        dest.writeString(rentSiteCode);
        dest.writeString(returnSiteCode);
        dest.writeString(rentLockId);
        dest.writeString(returnLockId);
        dest.writeString(onrStatus);
        // cardNo is written last, matching its last read in the Parcel constructor.
        dest.writeString(cardNo);
    }
}
