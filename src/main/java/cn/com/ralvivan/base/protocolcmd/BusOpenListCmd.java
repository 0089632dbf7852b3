/*
 * Message with msgType 1003 and no body fields, so msgBody serializes as the empty JSON object {}.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class BusOpenListCmd extends BaseHttpCommand {
    private String mContext;

    public BusOpenListCmd(Context context) {
        super();

        super.mContext = context;
    }


    public void convertSendMsg() throws Exception {
        header.put("msgType", "1003");

    }
}
