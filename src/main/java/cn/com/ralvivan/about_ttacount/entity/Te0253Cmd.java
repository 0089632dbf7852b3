/*
 * Builds a message type 0253 request whose body sends the same fixed value as both traceNo and
 * frontTraceNo.
 */
package cn.com.ralvivan.about_ttacount.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class Te0253Cmd extends BaseHttpCommand {

    public Te0253Cmd(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0253");
        body.put("traceNo", "T054845644545511");
        body.put("frontTraceNo", "T054845644545511");
    }
}
