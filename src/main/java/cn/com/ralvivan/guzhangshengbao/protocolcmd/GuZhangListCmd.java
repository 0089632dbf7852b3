/*
 * Builds the msgType 0728 request: the constructor stores the user id and the inherited context,
 * and convertSendMsg writes the type into the header and the id into the body.
 */
package cn.com.ralvivan.guzhangshengbao.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GuZhangListCmd extends BaseHttpCommand {
    private String userId;

    public GuZhangListCmd(String userId,Context mContext) {
        this.mContext = mContext;
        this.userId = userId;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0728");
        body.put("userId", userId);
    }
}
