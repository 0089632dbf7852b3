/*
 * Combines a ServiceSite's values with an int index. It is built by copying the parent's protected
 * fields one at a time rather than by keeping a reference to the source object. After
 * construction, calling setters on either object does not change the other.
 */
package cn.com.ralvivan.base.entity;

/**
 * 在ServiceSite基础上增加了index.
 */
public class ServiceSiteShow extends ServiceSite {
    /**
     * Stays 0 when the object is built with the no-argument or one-argument constructor.
     */
    private int index;
    public ServiceSiteShow() {
    }
    /**
     * Copies the source field by field and leaves index at 0; a null serviceSite throws
     * NullPointerException on the first field read.
     */
    public ServiceSiteShow(ServiceSite serviceSite) {
        // Calls ServiceSite's no-argument constructor, which sets nothing, so every value here
        // comes from the explicit copies that follow.
        super();
        this.id = serviceSite.id;
        this.serviceSiteId = serviceSite.serviceSiteId;
        this.serviceSiteName = serviceSite.serviceSiteName;
        this.serviceSiteAddr = serviceSite.serviceSiteAddr;
        this.serviceSiteLat = serviceSite.serviceSiteLat;
        this.serviceSiteLng = serviceSite.serviceSiteLng;
        this.serviceExplain = serviceSite.serviceExplain;
        this.serviceState = serviceSite.serviceState;
        this.distance = serviceSite.distance;
        this.serviceTime = serviceSite.serviceTime;
        this.serviceDate = serviceSite.serviceDate;
        this.boardNumber = serviceSite.boardNumber;
        this.typeParameterKey = serviceSite.typeParameterKey;
        this.typeName = serviceSite.typeName;
        this.siteServiceRangeUrl = serviceSite.siteServiceRangeUrl;
        this.currentDistance = serviceSite.currentDistance;
    }
    /**
     * Performs the same field copy as the one-argument constructor, then stores index.
     */
    public ServiceSiteShow(ServiceSite serviceSite ,int index) {
        super();
        this.id = serviceSite.id;
        this.serviceSiteId = serviceSite.serviceSiteId;
        this.serviceSiteName = serviceSite.serviceSiteName;
        this.serviceSiteAddr = serviceSite.serviceSiteAddr;
        this.serviceSiteLat = serviceSite.serviceSiteLat;
        this.serviceSiteLng = serviceSite.serviceSiteLng;
        this.serviceExplain = serviceSite.serviceExplain;
        this.serviceState = serviceSite.serviceState;
        this.distance = serviceSite.distance;
        this.serviceTime = serviceSite.serviceTime;
        this.serviceDate = serviceSite.serviceDate;
        this.boardNumber = serviceSite.boardNumber;
        this.typeParameterKey = serviceSite.typeParameterKey;
        this.typeName = serviceSite.typeName;
        this.siteServiceRangeUrl = serviceSite.siteServiceRangeUrl;
        this.currentDistance = serviceSite.currentDistance;
        this.index = index;
    }
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
}
