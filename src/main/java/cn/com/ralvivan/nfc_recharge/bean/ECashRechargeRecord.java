/*
 * One cash-card recharge log entry produced by CommonMethods.parseECashRechargeRecord, holding the
 * before and after balances plus the date and time as strings. It is Parcelable, with matching
 * write and read orders.
 */
package cn.com.ralvivan.nfc_recharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子现金圈存日志，余额单位元
 */
public class ECashRechargeRecord implements Parcelable {

    /**
     * Formatted with the pattern "0.00", so BCD "000000001050" becomes "10.50".
     */
    private String oldSum;
    private String newSum;
    /**
     * Six characters yyMMdd copied from [24,30) of the log; the time HHmmss from [30,36) goes in
     * the next field.
     */
    private String tradeDate;
    private String tradeTime;

    public ECashRechargeRecord(String oldSum, String newSum, String tradeDate, String tradeTime) {
        this.oldSum = oldSum;
        this.newSum = newSum;
        this.tradeDate = tradeDate;
        this.tradeTime = tradeTime;
    }

    /**
     * Reads in the order writeToParcel writes; both must change together.
     */
    protected ECashRechargeRecord(Parcel in) {
        oldSum = in.readString();
        newSum = in.readString();
        tradeDate = in.readString();
        tradeTime = in.readString();
    }

    public static final Creator<ECashRechargeRecord> CREATOR = new Creator<ECashRechargeRecord>() {
        @Override
        public ECashRechargeRecord createFromParcel(Parcel in) {
            return new ECashRechargeRecord(in);
        }

        @Override
        public ECashRechargeRecord[] newArray(int size) {
            return new ECashRechargeRecord[size];
        }
    };

    public String getOldSum() {
        return oldSum;
    }

    public String getNewSum() {
        return newSum;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oldSum);
        dest.writeString(newSum);
        dest.writeString(tradeDate);
        dest.writeString(tradeTime);
    }
}
