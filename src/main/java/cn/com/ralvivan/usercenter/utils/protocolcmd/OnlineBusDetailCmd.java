/*
 * Sends busLineId and rfFlag as given under message type "1012".
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class OnlineBusDetailCmd extends BaseHttpCommand {

    private String busLineId = "";
    private String rfFlag = "";

    public OnlineBusDetailCmd(String busLineId, String rfFlag, Context mContext) {
        super();
        this.mContext = mContext;
        this.busLineId = busLineId;
        this.rfFlag = rfFlag;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "1012");
        body.put("busLineId", busLineId);
        // OnlineBusStateCmd sends this exact body. Only its message type, "1013", differs.
        body.put("rfFlag", rfFlag);
    }
}
