/*
 * Parcelable bike station made of string fields plus a list of BikeLocksBean and an int position,
 * so it can be passed between components. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, including the typed list and the trailing int. The two must
 * change together. Coordinates and distance are kept as strings, so "850" in distance means 850 m
 * and callers parse numbers themselves. The first nine fields are package-private, so classes in
 * this package can reach them without accessors.
 */
package cn.com.ralvivan.rent.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 类说明：
 * 租车点（自行车站点）信息
 */
public class Station implements Parcelable {
    long id;
    String stationCode;
    String stationName;
    String longitude;
    String latitude;
    String stationAddress;
    String distance;//距离，单位米
    String totleNum;
    String appointNum;
    /**
     * Each BikeLocksBean is written with writeTypedList and read back with its CREATOR. A null
     * list round-trips as null, and an empty one as empty.
     */
    private ArrayList<BikeLocksBean> list;
    /**
     * Stays 0 until setPosition is called.
     */
    private int position;

    public Station() {
    }

    protected Station(Parcel in) {
        // The long comes first to match writeLong as the first write; a type mismatch here would
        // misread every later field.
        id = in.readLong();
        stationCode = in.readString();
        stationName = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        stationAddress = in.readString();
        distance = in.readString();
        totleNum = in.readString();
        appointNum = in.readString();
        // createTypedArrayList builds a new ArrayList of BikeLocksBean objects read from the
        // parcel.
        list = in.createTypedArrayList(BikeLocksBean.CREATOR);
        position = in.readInt();
    }

    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel in) {
            return new Station(in);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    public void setId(long id) {
        this.id = id;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setTotleNum(String totleNum) {
        this.totleNum = totleNum;
    }

    public void setAppointNum(String appointNum) {
        this.appointNum = appointNum;
    }

    /**
     * Returns the stored list itself, so a caller changing it changes this station.
     */
    public ArrayList<BikeLocksBean> getList() {
        return list;
    }

    public void setList(ArrayList<BikeLocksBean> list) {
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(stationCode);
        dest.writeString(stationName);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(stationAddress);
        dest.writeString(distance);
        dest.writeString(totleNum);
        dest.writeString(appointNum);
        dest.writeTypedList(list);
        // position goes last, matching its final readInt.
        dest.writeInt(position);
    }
}
