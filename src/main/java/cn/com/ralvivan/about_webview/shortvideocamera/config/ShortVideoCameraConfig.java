/*
 * Parcelable holder of short-video camera options: camera type, maximum duration, video quality
 * and maximum file size. Three constructors each set a different subset of these. A field that a
 * constructor does not set keeps its default: videoMaxFileSize stays -1 and maxDuration stays 0.
 * writeToParcel and the Parcel constructor write and read the four fields in one fixed order.
 */
package cn.com.ralvivan.about_webview.shortvideocamera.config;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortVideoCameraConfig implements Parcelable {

    public String cameraType;
    public int maxDuration;
    public String videoQuality;
    /**
     * Starts at -1, which the first constructor leaves untouched.
     */
    public int videoMaxFileSize = -1;

    public ShortVideoCameraConfig(String cameraType, int maxDuration, String videoQuality) {
        this.cameraType = cameraType;
        this.maxDuration = maxDuration;
        this.videoQuality = videoQuality;
    }

    /**
     * Leaves maxDuration at its default of 0.
     */
    public ShortVideoCameraConfig(String cameraType, String videoQuality, int videoMaxFileSize) {
        this.cameraType = cameraType;
        this.videoQuality = videoQuality;
        this.videoMaxFileSize = videoMaxFileSize;
    }

    public ShortVideoCameraConfig(String cameraType, int maxDuration, String videoQuality, int videoMaxFileSize) {
        this.cameraType = cameraType;
        this.maxDuration = maxDuration;
        this.videoQuality = videoQuality;
        this.videoMaxFileSize = videoMaxFileSize;
    }

    public static final Creator<ShortVideoCameraConfig> CREATOR = new Creator<ShortVideoCameraConfig>() {
        @Override
        public ShortVideoCameraConfig createFromParcel(Parcel in) {
            return new ShortVideoCameraConfig(in);
        }

        @Override
        public ShortVideoCameraConfig[] newArray(int size) {
            return new ShortVideoCameraConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one requires
     * changing the other.
     */
    protected ShortVideoCameraConfig(Parcel in) {
        this.cameraType = in.readString();
        this.maxDuration = in.readInt();
        this.videoQuality = in.readString();
        this.videoMaxFileSize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cameraType);
        dest.writeInt(this.maxDuration);
        dest.writeString(this.videoQuality);
        dest.writeInt(this.videoMaxFileSize);
    }
}
