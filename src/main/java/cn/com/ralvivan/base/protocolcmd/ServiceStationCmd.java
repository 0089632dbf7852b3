/*
 * Service-station query (msgType 0109) filtered by siteOrg and siteClass around a point. Longitude
 * and latitude are kept as Strings, so they go into the JSON as quoted strings, unlike the doubles
 * in GetNetStationListCmd.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class ServiceStationCmd extends BaseHttpCommand {

    private String siteOrg;
    private String siteClass;
    private String iLongitude;//经度
    private String iLatitude;//纬度

    public ServiceStationCmd() {
        super();
    }


    /**
     * Longitude comes before latitude in the argument list, matching the field order.
     */
    public ServiceStationCmd(String siteOrg, String siteClass, String iLongitude, String iLatitude, Context mContext) {
        super();
        super.mContext = mContext;
        this.siteOrg = siteOrg;
        this.siteClass = siteClass;
        this.iLongitude = iLongitude;
        this.iLatitude = iLatitude;
    }

    public void convertSendMsg() throws Exception {
        header.put("msgType", "0109");
        body.put("siteOrg", siteOrg);
        body.put("siteClass", siteClass);
        body.put("iLongitude", iLongitude);
        body.put("iLatitude", iLatitude);


    }
}
