/*
 * Station-list message (msgType 0105) carrying two coordinate pairs, a type and a site name. The
 * doubles go into the JSON as numbers, so 31.2 is written as 31.2, not "31.2".
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GetNetStationListCmd extends BaseHttpCommand {
    private double userlat;
    private double userlon;
    private double userlatP;
    private double userlonP;
    private String type;
    private String siteName;

    /**
     * Leaves every coordinate at 0.0 and both Strings null, and convertSendMsg sends those values.
     */
    public GetNetStationListCmd() {
        super();

    }


    /**
     * Argument order differs from field order: the P pair comes first, then context, siteName and
     * type, with the plain pair last. The pairs share a type, so swapping them still compiles.
     */
    public GetNetStationListCmd(double userlatValP, double userlonValP, Context mContext,
                                String siteNameValue, String typeValue, double userlatVal, double userlonVal) {
        super();
        super.mContext = mContext;
        userlat = userlatVal;
        userlon = userlonVal;
        userlatP = userlatValP;
        userlonP = userlonValP;
        siteName = siteNameValue;
        type = typeValue;

    }


    public void convertSendMsg() throws Exception {
        header.put("msgType", "0105");
        body.put("userlat", userlat);
        body.put("userlon", userlon);
        body.put("type", type);
        body.put("siteName", siteName);

        body.put("userlatP", userlatP);
        body.put("userlonP", userlonP);
    }
}
