/*
 * Builds a message type 0250 request whose body carries only the trace number given at
 * construction, read when convertSendMsg runs.
 */
package cn.com.ralvivan.about_ttacount.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class Test3Cmd extends BaseHttpCommand {
    private String traceNo;

    public Test3Cmd(String traceNo, Context mContext) {
        this.traceNo = traceNo;
        this.mContext = mContext;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0250");
        body.put("traceNo", traceNo);
    }
}
