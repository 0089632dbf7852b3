/*
 * Query parameters for one station lookup, holding the phone number and station code as strings
 * with no checks on either.
 */
package cn.com.ralvivan.rent.entity;

/**
 * 类说明：
 * 租车点详情查询参数
 */
public class StationInfoQueryBean {
    private String phonenum;
    private String locationCode;//租车点编号

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
}
