/*
 * Builds the msgType 0233 request with the unionId and registrationId in the body. The manager
 * sends it under opt 0x100, whose accepted reply also stores the user's details.
 */
package cn.com.ralvivan.guzhangshengbao.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class WxLoginCmd extends BaseHttpCommand {
    private String unionId;
    private String registrationId;

    public WxLoginCmd(String unionId, String registrationId,Context mContext) {
        this.mContext = mContext;
        this.unionId = unionId;
        this.registrationId = registrationId;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0233");
        body.put("unionId", unionId);
        body.put("registrationId", registrationId);
    }
}
