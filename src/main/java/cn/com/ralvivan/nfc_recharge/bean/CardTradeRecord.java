/*
 * One wallet transaction read from the card, created by CommonMethods.parseTradeRecord and made
 * Parcelable, so it can be written to a Parcel and rebuilt from it in the same field order.
 */
package cn.com.ralvivan.nfc_recharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子钱包交易明细，金额单位元
 */
public class CardTradeRecord implements Parcelable {

    /**
     * Amount in yuan as String.valueOf(fen / 100.0), so 5000 fen becomes "50.0" with one decimal,
     * not "50.00".
     */
    private String tradeSum;
    /**
     * Eight hex characters from the record; parseTradeRecord returns null instead of building a
     * record when this date is all zeros or all f's.
     */
    private String tradeDate;
    private String tradeTime;

    public CardTradeRecord(String tradeSum, String tradeDate, String tradeTime) {
        this.tradeSum = tradeSum;
        this.tradeDate = tradeDate;
        this.tradeTime = tradeTime;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side alone would
     * shift values between fields.
     */
    protected CardTradeRecord(Parcel in) {
        tradeSum = in.readString();
        tradeDate = in.readString();
        tradeTime = in.readString();
    }

    public static final Creator<CardTradeRecord> CREATOR = new Creator<CardTradeRecord>() {
        @Override
        public CardTradeRecord createFromParcel(Parcel in) {
            return new CardTradeRecord(in);
        }

        @Override
        public CardTradeRecord[] newArray(int size) {
            return new CardTradeRecord[size];
        }
    };

    public String getTradeSum() {
        return tradeSum;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tradeSum);
        dest.writeString(tradeDate);
        dest.writeString(tradeTime);
    }
}
