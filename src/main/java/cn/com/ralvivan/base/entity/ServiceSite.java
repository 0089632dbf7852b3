/*
 * Carries one service site's values, mostly as strings, and implements Parcelable so that a site
 * can pass through an Android Parcel. writeToParcel flattens the fields in a fixed sequence, and
 * CREATOR rebuilds an object through the Parcel constructor, which must read that same sequence
 * back. The fields are protected so that ServiceSiteShow can copy them directly. serviceSiteLat,
 * serviceSiteLng, distance and currentDistance are held as strings, so no numeric parsing or range
 * check happens in this class.
 */
package cn.com.ralvivan.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceSite implements Parcelable{
    /**
     * Kept only in memory: neither the Parcel constructor nor writeToParcel touches it, so after a
     * parcel round trip it is false.
     */
    protected boolean IsfuwuClick;
    /**
     * The many-argument constructor does not set it, so it stays 0 unless setId runs or it is read
     * from a parcel.
     */
    protected long id;
    protected String serviceSiteId;
    protected String serviceSiteName;
    protected String serviceSiteAddr;
    protected String serviceSiteLat;
    protected String serviceSiteLng;
    protected String serviceExplain;
    protected String serviceState;
    protected String distance;
    protected String boardNumber;//工位

    protected String url;
    protected String serviceTime;
    protected String serviceDate;
    /**
     * The only int field, and apart from id the only value not carried as a string.
     */
    protected int position;
    protected String typeParameterKey;//分类
    protected String siteOpenDate;//开业时段
    protected String siteServiceRangeUrl;
    protected String typeName;//分类名称
    protected String currentDistance;//自己到服务站距离
    /**
     * Leaves every reference field null, id and position 0 and IsfuwuClick false; callers fill
     * values through setters.
     */
    public ServiceSite() {
    }
    /**
     * Reads 19 values: the long id, then twelve strings from serviceSiteId through serviceDate,
     * the int position, and finally five strings from typeParameterKey through typeName. Reading a
     * type out of place, such as readString where the int was written, shifts every later field.
     */
    protected ServiceSite(Parcel in) {
        id = in.readLong();
        serviceSiteId = in.readString();
        serviceSiteName = in.readString();
        serviceSiteAddr = in.readString();
        serviceSiteLat = in.readString();
        serviceSiteLng = in.readString();
        serviceExplain = in.readString();
        serviceState = in.readString();
        distance = in.readString();
        boardNumber = in.readString();
        url = in.readString();
        serviceTime = in.readString();
        serviceDate = in.readString();
        position = in.readInt();
        typeParameterKey = in.readString();
        siteServiceRangeUrl = in.readString();
        currentDistance = in.readString();
        siteOpenDate = in.readString();
        typeName = in.readString();
    }
    /**
     * The parameter order matches the parcel sequence except for boardNumber, which comes after
     * position here instead of after distance. Every parameter except position is a String, so
     * swapped arguments still compile. id and IsfuwuClick are not parameters and keep their
     * defaults.
     */
    public ServiceSite(String serviceSiteId, String serviceSiteName, String serviceSiteAddr, String serviceSiteLat, String serviceSiteLng, String serviceExplain, String serviceState, String distance, String url, String serviceTime, String serviceDate, int position,String boardNumber,String typeParameterKey,String siteServiceRangeUrl,String currentDistance,String siteOpenDate,String typeName){
        super();
        this.serviceSiteId = serviceSiteId;
        this.serviceSiteName = serviceSiteName;
        this.serviceSiteAddr = serviceSiteAddr;
        this.serviceSiteLat = serviceSiteLat;
        this.serviceSiteLng = serviceSiteLng;
        this.serviceExplain = serviceExplain;
        this.serviceState = serviceState;
        this.distance = distance;
        this.url = url;
        this.serviceTime = serviceTime;
        this.serviceDate = serviceDate;
        this.position = position;
        this.boardNumber = boardNumber;
        this.typeParameterKey = typeParameterKey;
        this.typeName = typeName;
        this.siteServiceRangeUrl = siteServiceRangeUrl;
        this.currentDistance =currentDistance;
        this.siteOpenDate = siteOpenDate;
    }
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only content flag that
        // Parcelable defines.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match ServiceSite(Parcel)
        dest.writeLong(id);
        // Parcel.writeString accepts null and readString returns it as null, so string fields that
        // were never set survive the round trip unchanged.
        dest.writeString(serviceSiteId);
        dest.writeString(serviceSiteName);
        dest.writeString(serviceSiteAddr);
        dest.writeString(serviceSiteLat);
        dest.writeString(serviceSiteLng);
        dest.writeString(serviceExplain);
        dest.writeString(serviceState);
        dest.writeString(distance);
        dest.writeString(boardNumber);
        dest.writeString(url);
        dest.writeString(serviceTime);
        dest.writeString(serviceDate);
        // The int sits between serviceDate and typeParameterKey, so the reader must call readInt
        // at exactly this point.
        dest.writeInt(position);
        dest.writeString(typeParameterKey);
        dest.writeString(siteServiceRangeUrl);
        dest.writeString(currentDistance);
        dest.writeString(siteOpenDate);
        dest.writeString(typeName);
    }
    /**
     * Android's unmarshalling looks up this public static field by name; createFromParcel hands
     * the work to the Parcel constructor.
     */
    public static final Creator<ServiceSite> CREATOR = new Creator<ServiceSite>() {
        @Override
        public ServiceSite createFromParcel(Parcel in) {
            // Each call builds a new object starting at the parcel's current read position, so the
            // parcel must be positioned at the start of this object's data.
            return new ServiceSite(in);
        }
        @Override
        public ServiceSite[] newArray(int size) {
            // Returns an array of the given length with every slot null.
            return new ServiceSite[size];
        }
    };
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public boolean getIsIsfuwuClick() {
        return this.IsfuwuClick;
    }
    public void setIsfuwuClick(boolean IsfuwuClick) {
        this.IsfuwuClick = IsfuwuClick;
    }
    public String getSiteOpenDate() {
        return siteOpenDate;
    }
    public void setSiteOpenDate(String siteOpenDate) {
        this.siteOpenDate = siteOpenDate;
    }
    public String getSiteServiceRangeUrl() {
        return siteServiceRangeUrl;
    }
    public void setSiteServiceRangeUrl(String siteServiceRangeUrl) {
        this.siteServiceRangeUrl = siteServiceRangeUrl;
    }
    public String getCurrentDistance() {
        return currentDistance;
    }
    public void setCurrentDistance(String currentDistance) {
        this.currentDistance = currentDistance;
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
    public String getTypeName() {
        return typeName;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public String getTypeParameterKey() {
        return typeParameterKey;
    }
    public void setTypeParameterKey(String typeParameterKey) {
        this.typeParameterKey = typeParameterKey;
    }
    public String getServiceSiteAddr() {
        return serviceSiteAddr;
    }
    public void setServiceSiteAddr(String serviceSiteAddr) {
        this.serviceSiteAddr = serviceSiteAddr;
    }
    public String getBoardNumber() {
        return boardNumber;
    }
    public void setBoardNumber(String boardNumber) {
        this.boardNumber = boardNumber;
    }
    public String getServiceSiteLat() {
        return serviceSiteLat;
    }
    public void setServiceSiteLat(String serviceSiteLat) {
        this.serviceSiteLat = serviceSiteLat;
    }
    public String getServiceSiteLng() {
        return serviceSiteLng;
    }
    public void setServiceSiteLng(String serviceSiteLng) {
        this.serviceSiteLng = serviceSiteLng;
    }
    public String getServiceExplain() {
        return serviceExplain;
    }
    public void setServiceExplain(String serviceExplain) {
        this.serviceExplain = serviceExplain;
    }
    public String getServiceState() {
        return serviceState;
    }
    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }
    public String getDistance() {
        return distance;
    }
    public void setDistance(String distance) {
        this.distance = distance;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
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
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
}
