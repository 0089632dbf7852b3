/*
 * Looks up stations by name: msgType 0106 with siteName as the single body field.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GetNetStationCmd extends BaseHttpCommand {
    private String siteName;


    public GetNetStationCmd() {
        super();
    }


    public GetNetStationCmd(String siteNameVal, Context mContext) {
        super();
        super.mContext = mContext;
        this.siteName = siteNameVal;

    }

    public void convertSendMsg() throws Exception {
        header.put("msgType", "0106");
        body.put("siteName", siteName);

    }


    /**
     * Shows only siteName, which is the sole body field this command sends.
     */
    @Override
    public String toString() {
        return "GetNetStationCmd{" +
                "siteName='" + siteName + '\'' +
                '}';
    }
}
