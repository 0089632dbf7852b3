/*
 * Builds the msgType 0726 request carrying a longitude and a latitude. Both are kept as strings
 * and written to the body unchanged, so their format is set by the caller.
 */
package cn.com.ralvivan.guzhangshengbao.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GuZhangUsedCmd extends BaseHttpCommand {
    private String longitude;
    private String latitude;

    public GuZhangUsedCmd(String longitude, String latitude, Context mContext) {
        this.mContext = mContext;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0726");
        body.put("longitude", longitude);
        body.put("latitude", latitude);
    }
}
