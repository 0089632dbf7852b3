/*
 * Same coordinate-pair request as GetNetStationListCmd plus a key field, sent under msgType 0112.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GetNetStationListNewCmd extends BaseHttpCommand {
    private double userlat;
    private double userlon;
    private double userlatP;
    private double userlonP;
    private String type;
    private String key;
    private String siteName;

    /**
     * Leaves every coordinate at 0.0 and every String null, and convertSendMsg sends those values.
     */
    public GetNetStationListNewCmd() {
        super();

    }

    /**
     * Parameter order is type, key, the P pair, context, siteName, then the plain pair. Both pairs
     * are plain doubles and type, key and siteName are all Strings, so a misordered call still
     * compiles.
     */
    public GetNetStationListNewCmd(String typeValue, String key, double userlatValP, double userlonValP, Context mContext,
                                   String siteNameVal, double userlatVal, double userlonVal) {
        super();
        super.mContext = mContext;
        this.key = key;
        this.type = typeValue;
        this.userlat = userlatVal;
        this.userlon = userlonVal;
        this.userlatP = userlatValP;
        this.userlonP = userlonValP;
        this.siteName = siteNameVal;
    }

    public void convertSendMsg() throws Exception {
        header.put("msgType", "0112");
        body.put("key", key);
        body.put("type", type);
        body.put("userlat", userlat);
        body.put("userlon", userlon);
        body.put("siteName", siteName);
        body.put("userlatP", userlatP);
        body.put("userlonP", userlonP);
    }
}
