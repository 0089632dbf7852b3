/*
 * Searches by busLineName under message type "1011". The name is stored at construction and
 * written to the body unchanged when convertSendMsg runs.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class OnlineBusNameListCmd extends BaseHttpCommand {

    private String busLineName = "";

    public OnlineBusNameListCmd(String busLineName, Context mContext) {
        super();
        this.mContext = mContext;
        this.busLineName = busLineName;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "1011");
        body.put("busLineName", busLineName);
    }
}
