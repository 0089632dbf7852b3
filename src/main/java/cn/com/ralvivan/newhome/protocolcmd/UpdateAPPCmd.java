/*
 * Builds a message-type 0615 request carrying the app info array and the user id.
 */
package cn.com.ralvivan.newhome.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 提交APP信息及用户ID
 */
public class UpdateAPPCmd extends BaseHttpCommand {
    private String[] appinfo;
    private String userId;

    public UpdateAPPCmd(String[] appinfo, String userId, Context mContext) {
        this.mContext = mContext;
        this.appinfo = appinfo;
        this.userId = userId;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0615");
        // The array is placed into the body as one value under appInfo, not as separate entries,
        // and a null array is passed through as null.
        body.put("appInfo", appinfo);
        body.put("userId", userId);
    }
}
