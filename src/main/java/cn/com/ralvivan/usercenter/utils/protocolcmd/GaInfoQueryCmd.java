/*
 * Queries by phone number alone. The constructor keeps the number, and convertSendMsg writes it as
 * phonenum with message type "0304".
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GaInfoQueryCmd extends BaseHttpCommand {

    private String phonenum = "";

    public GaInfoQueryCmd(String phonenum, Context mContext) {
        super();
        this.mContext = mContext;
        this.phonenum = phonenum;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0304");
        body.put("phonenum", phonenum);
    }
}
