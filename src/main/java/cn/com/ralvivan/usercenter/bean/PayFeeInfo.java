/*
 * Carries one payment type's fee figures as four text fields and implements Parcelable so lists of
 * them can travel in a Bundle. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, or values land in the wrong fields after unpacking.
 */
package cn.com.ralvivan.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一种支付方式的手续费信息；整表经 Bundle "payfeeinfolist" 传给支付页。
 */
public class PayFeeInfo implements Parcelable {
    private String payType;
    private String amt;
    private String payFee;
    private String payFeeCut;

    public PayFeeInfo() {
    }

    /**
     * Reads in write order: payType, amt, payFee, payFeeCut. A new field must be added at the same
     * position in both places.
     */
    protected PayFeeInfo(Parcel in) {
        payType = in.readString();
        amt = in.readString();
        payFee = in.readString();
        payFeeCut = in.readString();
    }

    /**
     * Android looks this up by the exact name CREATOR when it unpacks a list from the Bundle.
     */
    public static final Creator<PayFeeInfo> CREATOR = new Creator<PayFeeInfo>() {
        @Override
        public PayFeeInfo createFromParcel(Parcel in) {
            return new PayFeeInfo(in);
        }

        @Override
        public PayFeeInfo[] newArray(int size) {
            return new PayFeeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payType);
        dest.writeString(amt);
        dest.writeString(payFee);
        dest.writeString(payFeeCut);
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getPayFeeCut() {
        return payFeeCut;
    }

    public void setPayFeeCut(String payFeeCut) {
        this.payFeeCut = payFeeCut;
    }
}
