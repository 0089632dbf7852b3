/*
 * Fetches one info item: msgType 0122 with infoId sent under the snake-case key info_id.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class QueryInfoDetailCmd extends BaseHttpCommand {

    private String infoId;

    public QueryInfoDetailCmd(String infoId, Context mContext) {
        super.mContext = mContext;
        this.infoId = infoId;
    }

    public void convertSendMsg() throws Exception {
        header.put("msgType", "0122");
        body.put("info_id", infoId);

    }
}
