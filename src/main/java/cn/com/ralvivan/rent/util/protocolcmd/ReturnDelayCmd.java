/*
 * Sends message type 0416 with a trade id, a phone number and a longitude/latitude pair.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 延迟归还
 */
public class ReturnDelayCmd extends BaseHttpCommand {

    private String tradeId;
    private String phoneNum ;
    private String longitude ;
    private String latitude ;

    public ReturnDelayCmd(String tradeId, String phoneNum, String longitude, String latitude, Context context) {
        this.mContext = context;
        this.tradeId = tradeId;
        this.phoneNum = phoneNum;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0416");
        body.put("tradeId", tradeId);
        // The key is spelled phoneNum with a capital N, as in CardChangeCmd, while most commands
        // here send phonenum.
        body.put("phoneNum", phoneNum);
        // The coordinates are Strings passed through as given, longitude first.
        body.put("longitude", longitude);
        body.put("latitude", latitude);
    }

}
