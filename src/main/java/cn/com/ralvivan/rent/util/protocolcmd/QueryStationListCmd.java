/*
 * Sends message type 0405 with a station name and two coordinate pairs, longitudeP/latitudeP and
 * longitude/latitude.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 租车点列表查询
 */
public class QueryStationListCmd extends BaseHttpCommand {
    private String phonenum ;
    private String longitudeP ;
    private String latitudeP ;
    private String stationName ;
    private String longitude ;
    private String latitude ;

    /**
     * Six String parameters come before the context, and each coordinate pair takes longitude
     * before latitude, so a misordered call still compiles.
     */
    public QueryStationListCmd(String phonenum, String longitudeP, String latitudeP, String stationName, String longitude, String latitude, Context context) {
        this.mContext = context;
        this.phonenum = phonenum;
        this.longitudeP = longitudeP;
        this.latitudeP =latitudeP;
        this.stationName = stationName;
        this.longitude = longitude;
        this.latitude = latitude;

    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0405");
        // The five keys are written in a fixed order, and no value is checked or converted here.
        body.put("longitudeP", longitudeP);
        body.put("latitudeP", latitudeP);
        body.put("stationName", stationName);
        body.put("longitude", longitude);
        body.put("latitude", latitude);

    }

}
