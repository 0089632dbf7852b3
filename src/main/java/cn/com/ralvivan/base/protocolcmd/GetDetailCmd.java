/*
 * Requests details for one content item: msgType 0104 with contentId as the only body field.
 * Gson's default settings drop that entry when contentId is null.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GetDetailCmd extends BaseHttpCommand {
    private String contentId;

    public GetDetailCmd(String contentId, Context mContext) {
        super.mContext = mContext;
        this.contentId = contentId;
    }

    public void convertSendMsg() throws Exception {
        header.put("msgType", "0104");
        body.put("contentId", contentId);
    }
}
