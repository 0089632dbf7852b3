/*
 * Message with msgType 0000 and an empty body, so the request carries only the common header
 * fields.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class QuerySysParamCmd extends BaseHttpCommand {


    public QuerySysParamCmd(Context mContext) {
        super();
        super.mContext = mContext;

    }


    public void convertSendMsg() throws Exception {
        header.put("msgType", "0000");

    }
}
