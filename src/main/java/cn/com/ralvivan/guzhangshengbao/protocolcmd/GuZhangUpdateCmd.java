/*
 * Builds the msgType 0727 request from eight caller values plus the inherited context.
 * convertSendMsg writes the message type into the inherited header and every stored value into the
 * body.
 */
package cn.com.ralvivan.guzhangshengbao.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GuZhangUpdateCmd extends BaseHttpCommand {
    private String userId;
    private String equipType;
    private String stationName;
    private String isNormal;
    private String faultType;
    private String img1;
    private String img2;
    private String img3;

    public GuZhangUpdateCmd(String userId, String equipType, String stationName,String isNormal,String faultType,
                            String img1, String img2, String img3,Context mContext) {
        this.mContext = mContext;
        this.userId = userId;
        this.equipType = equipType;
        this.stationName = stationName;
        this.isNormal = isNormal;
        this.faultType = faultType;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
    }

    @Override
    public void convertSendMsg() throws Exception {
        // Body keys match the constructor parameters one for one. No value is checked here, so
        // img1 to img3 are sent exactly as the caller passed them.
        header.put("msgType", "0727");
        body.put("userId", userId);
        body.put("equipType", equipType);
        body.put("stationName", stationName);
        body.put("isNormal", isNormal);
        body.put("faultType", faultType);
        body.put("img1", img1);
        body.put("img2", img2);
        body.put("img3", img3);
    }
}
