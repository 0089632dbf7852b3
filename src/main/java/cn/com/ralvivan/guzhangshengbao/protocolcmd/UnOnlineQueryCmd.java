/*
 * Builds the msgType 0317 request, whose body holds only the user id that the constructor stores
 * alongside the inherited context.
 */
package cn.com.ralvivan.guzhangshengbao.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class UnOnlineQueryCmd extends BaseHttpCommand {
    private String userId;

    public UnOnlineQueryCmd(String userId,Context mContext) {
        this.mContext = mContext;
        this.userId = userId;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0317");
        body.put("userId", userId);
    }
}
