/*
 * Station search with msgType 0111 that sends siteName, key and type in the body.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GetNetStationNewCmd extends BaseHttpCommand {
    private String siteName;
    private String type;
    private String key;


    public GetNetStationNewCmd() {
        super();
    }

    /**
     * Unlike GetNetStationListNewCmd, key comes second and type third in this argument list.
     */
    public GetNetStationNewCmd(String siteNameVal, String key, String type, Context mContext) {
        super();
        super.mContext = mContext;
        this.siteName = siteNameVal;
        this.key = key;
        this.type = type;

    }

    public void convertSendMsg() throws Exception {
        header.put("msgType", "0111");
        body.put("siteName", siteName);
        body.put("key", key);
        body.put("type", type);
    }


    /**
     * Lists all three body fields, so a logged command shows the full request contents.
     */
    @Override
    public String toString() {
        return "GetNetStationCmd{" +
                "siteName='" + siteName + '\'' +
                ", type='" + type + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
