/*
 * Carries one lock's number, state, rent flag and bike id, and flattens them into an Android
 * Parcel so the bean can travel in Intents or Bundles. writeToParcel and the Parcel constructor
 * must handle the four strings in the same order, because a Parcel is read back by position, not
 * by name.
 */
package cn.com.ralvivan.rent.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类说明：
 * 自行车上的锁信息
 */
public class BikeLocksBean implements Parcelable {
    private String  lockId;//锁的编号，01|02 ...
    private String  lockState;//锁的状态 0：锁定，1：开锁
    private String  canRend;// 是否可以租车 0：可以租车，1：不能租车
    private String bikeId;

    public BikeLocksBean(){}

    /**
     * Reads lockId, lockState, canRend and bikeId in exactly the order writeToParcel wrote them; a
     * new field has to be added at the same spot in both methods.
     */
    public BikeLocksBean(Parcel in) {
        lockId = in.readString();
        lockState = in.readString();
        canRend = in.readString();
        bikeId =in.readString();
    }

    /**
     * Android looks up this static CREATOR by name when unparceling; newArray sizes the arrays
     * used for lists of beans.
     */
    public static final Creator<BikeLocksBean> CREATOR = new Creator<BikeLocksBean>() {
        @Override
        public BikeLocksBean createFromParcel(Parcel in) {
            return new BikeLocksBean(in);
        }

        @Override
        public BikeLocksBean[] newArray(int size) {
            return new BikeLocksBean[size];
        }
    };

    public String getBikeId() {
        return bikeId;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }
    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getLockState() {
        return lockState;
    }

    public void setLockState(String lockState) {
        this.lockState = lockState;
    }

    public String getCanRend() {
        return canRend;
    }

    public void setCanRend(String canRend) {
        this.canRend = canRend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lockId);
        dest.writeString(lockState);
        dest.writeString(canRend);
        dest.writeString(bikeId);
    }
}
