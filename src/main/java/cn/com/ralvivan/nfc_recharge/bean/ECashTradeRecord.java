/*
 * One cash-card transaction log entry, built by CommonMethods.parseECashTradeRecord from a 45-byte
 * log record. It keeps the type, date, time and authorised amount as strings, and is Parcelable
 * with one fixed write and read order.
 */
package cn.com.ralvivan.nfc_recharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子现金交易日志，金额单位元
 */
public class ECashTradeRecord implements Parcelable {

    /**
     * Two hex characters from [84,86): the byte after the 42 bytes of date, time, amounts, codes
     * and merchant name.
     */
    private String tradeType;
    private String tradeDate;
    private String tradeTime;
    /**
     * Authorised amount from [12,24), formatted "0.00", so "000000005000" becomes "50.00".
     */
    private String permissionMoney;

    /**
     * Argument order differs from the log layout: the type comes first here even though it is
     * stored near the end of the record.
     */
    public ECashTradeRecord(String tradeType, String tradeDate, String tradeTime, String permissionMoney) {
        this.tradeType = tradeType;
        this.tradeDate = tradeDate;
        this.tradeTime = tradeTime;
        this.permissionMoney = permissionMoney;
    }

    /**
     * Field order must match writeToParcel exactly.
     */
    protected ECashTradeRecord(Parcel in) {
        tradeType = in.readString();
        tradeDate = in.readString();
        tradeTime = in.readString();
        permissionMoney = in.readString();
    }

    public static final Creator<ECashTradeRecord> CREATOR = new Creator<ECashTradeRecord>() {
        @Override
        public ECashTradeRecord createFromParcel(Parcel in) {
            return new ECashTradeRecord(in);
        }

        @Override
        public ECashTradeRecord[] newArray(int size) {
            return new ECashTradeRecord[size];
        }
    };

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getPermissionMoney() {
        return permissionMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tradeType);
        dest.writeString(tradeDate);
        dest.writeString(tradeTime);
        dest.writeString(permissionMoney);
    }
}
