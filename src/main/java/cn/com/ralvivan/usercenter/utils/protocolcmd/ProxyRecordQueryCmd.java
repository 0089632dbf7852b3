/*
 * Builds a paged record query under message type "0511". username goes into the body as phoneNum
 * alongside page, both as the given strings.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class ProxyRecordQueryCmd extends BaseHttpCommand {

    private String username = "";
    private String page = "";

    public ProxyRecordQueryCmd(String username, String page, Context mContext) {
        super();
        this.mContext = mContext;
        this.username = username;
        this.page = page;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0511");
        body.put("phoneNum", username);
        body.put("page", page);
    }
}
