/*
 * Carries one service station's values as strings plus an int index, and implements Parcelable so
 * that it can pass through an Android Parcel. writeToParcel writes index and then sixteen strings
 * in a fixed order, and CREATOR rebuilds the object through the protected Parcel constructor,
 * which reads that same order back. This class is independent of ServiceSite. Its parcel puts
 * longitude before latitude, while ServiceSite puts latitude first, so the two sequences cannot be
 * swapped for each other.
 */
package cn.com.ralvivan.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceStationInfo implements Parcelable {
    /**
     * The eleven-argument constructor does not set it, so it stays 0 unless setIndex runs or it is
     * read from a parcel.
     */
    private int index;
    private String serviceSiteId;
    private String serviceSiteName;
    private String serviceSiteAddr;
    private String serviceSiteLng;
    private String serviceSiteLat;
    private String distance;
    private String serviceTime;
    private String serviceDate;
    private String siteOrg;
    private String siteAddrDescr;
    private String siteOpenTimeDst;
    private String siteOpenTimeSt;
    private String siteOpenDate;
    private String siteServiceRangeUrl;
    private String siteClass;
    private String typeName;
    /**
     * Calls Object's constructor; every string starts null and index starts at 0.
     */
    public ServiceStationInfo() {
        super();
    }
    /**
     * siteOrg is the third argument, ahead of serviceSiteAddr, although the field list declares it
     * later. Because all eleven parameters are strings, a call with the arguments out of order
     * still compiles. index, serviceSiteLng, serviceSiteLat, distance, serviceTime and serviceDate
     * are not parameters and stay at their defaults.
     */
    public ServiceStationInfo(String serviceSiteId, String serviceSiteName,
                              String siteOrg , String serviceSiteAddr,String siteAddrDescr,String siteOpenTimeDst,
                              String siteOpenTimeSt, String siteOpenDate,  String siteServiceRangeUrl,String siteClass,String typeName) {
        this.serviceSiteId = serviceSiteId;
        this.serviceSiteName = serviceSiteName;
        this.serviceSiteAddr = serviceSiteAddr;
        this.siteOrg = siteOrg;
        this.siteAddrDescr = siteAddrDescr;
        this.siteOpenTimeDst = siteOpenTimeDst;
        this.siteOpenTimeSt = siteOpenTimeSt;
        this.siteOpenDate = siteOpenDate;
        this.siteServiceRangeUrl = siteServiceRangeUrl;
        this.siteClass = siteClass;
        this.typeName = typeName;
    }
    /**
     * Reads the int index first, then sixteen strings in a fixed order; any of them comes back
     * null if it was written as null. Adding a field means adding a read here and a write at the
     * same position in writeToParcel, otherwise every later value lands in the wrong field.
     */
    protected ServiceStationInfo(Parcel in) {
        index = in.readInt();
        serviceSiteId = in.readString();
        serviceSiteName = in.readString();
        serviceSiteAddr = in.readString();
        // Longitude is read before latitude, matching the write order in writeToParcel.
        serviceSiteLng = in.readString();
        serviceSiteLat = in.readString();
        distance = in.readString();
        serviceTime = in.readString();
        serviceDate = in.readString();
        siteOrg = in.readString();
        siteAddrDescr = in.readString();
        siteOpenTimeDst = in.readString();
        siteOpenTimeSt = in.readString();
        siteOpenDate = in.readString();
        siteServiceRangeUrl = in.readString();
        siteClass = in.readString();
        typeName = in.readString();
    }
    public String getTypeName() {
        return typeName;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public String getServiceSiteId() {
        return serviceSiteId;
    }
    public void setServiceSiteId(String serviceSiteId) {
        this.serviceSiteId = serviceSiteId;
    }
    public String getServiceSiteName() {
        return serviceSiteName;
    }
    public void setServiceSiteName(String serviceSiteName) {
        this.serviceSiteName = serviceSiteName;
    }
    public String getServiceSiteAddr() {
        return serviceSiteAddr;
    }
    public void setServiceSiteAddr(String serviceSiteAddr) {
        this.serviceSiteAddr = serviceSiteAddr;
    }
    public String getServiceSiteLng() {
        return serviceSiteLng;
    }
    public void setServiceSiteLng(String serviceSiteLng) {
        this.serviceSiteLng = serviceSiteLng;
    }
    public String getServiceSiteLat() {
        return serviceSiteLat;
    }
    public void setServiceSiteLat(String serviceSiteLat) {
        this.serviceSiteLat = serviceSiteLat;
    }
    public String getDistance() {
        return distance;
    }
    public void setDistance(String distance) {
        this.distance = distance;
    }
    public String getServiceTime() {
        return serviceTime;
    }
    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
    public String getServiceDate() {
        return serviceDate;
    }
    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public String getSiteOrg() {
        return siteOrg;
    }
    public void setSiteOrg(String siteOrg) {
        this.siteOrg = siteOrg;
    }
    public String getSiteAddrDescr() {
        return siteAddrDescr;
    }
    public void setSiteAddrDescr(String siteAddrDescr) {
        this.siteAddrDescr = siteAddrDescr;
    }
    public String getSiteOpenTimeDst() {
        return siteOpenTimeDst;
    }
    public void setSiteOpenTimeDst(String siteOpenTimeDst) {
        this.siteOpenTimeDst = siteOpenTimeDst;
    }
    public String getSiteOpenTimeSt() {
        return siteOpenTimeSt;
    }
    public void setSiteOpenTimeSt(String siteOpenTimeSt) {
        this.siteOpenTimeSt = siteOpenTimeSt;
    }
    public String getSiteServiceRangeUrl() {
        return siteServiceRangeUrl;
    }
    public void setSiteServiceRangeUrl(String siteServiceRangeUrl) {
        this.siteServiceRangeUrl = siteServiceRangeUrl;
    }
    public String getSiteOpenDate() {
        return siteOpenDate;
    }
    public void setSiteOpenDate(String siteOpenDate) {
        this.siteOpenDate = siteOpenDate;
    }
    public String getSiteClass() {
        return siteClass;
    }
    public void setSiteClass(String siteClass) {
        this.siteClass = siteClass;
    }
    @Override
    public int describeContents() {
        // 0 means the flattened contents hold no file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // index goes first as an int, matching the first readInt in the Parcel constructor.
        dest.writeInt(index);
        dest.writeString(serviceSiteId);
        dest.writeString(serviceSiteName);
        dest.writeString(serviceSiteAddr);
        // Longitude comes before latitude here; because both are strings, changing the order on
        // only one side would silently swap the two values.
        dest.writeString(serviceSiteLng);
        dest.writeString(serviceSiteLat);
        dest.writeString(distance);
        dest.writeString(serviceTime);
        dest.writeString(serviceDate);
        dest.writeString(siteOrg);
        dest.writeString(siteAddrDescr);
        dest.writeString(siteOpenTimeDst);
        dest.writeString(siteOpenTimeSt);
        dest.writeString(siteOpenDate);
        dest.writeString(siteServiceRangeUrl);
        dest.writeString(siteClass);
        // typeName is written last, so it is the final readString in the Parcel constructor.
        dest.writeString(typeName);
    }

    /**
     * Android's unmarshalling finds this public static field by name; createFromParcel hands the
     * work to the Parcel constructor.
     */
    public static final Creator<ServiceStationInfo> CREATOR = new Creator<ServiceStationInfo>() {
        @Override
        public ServiceStationInfo createFromParcel(Parcel in) {
            return new ServiceStationInfo(in);
        }

        @Override
        public ServiceStationInfo[] newArray(int size) {
            // Returns an array of the given length with every slot null.
            return new ServiceStationInfo[size];
        }
    };
}
