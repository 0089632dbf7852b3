/*
 * Requests one service site by id: msgType 0110 with serviceSiteId in the body.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class ServiceDetailCmd extends BaseHttpCommand {

    private String serviceSiteId;

    /**
     * Leaves mContext null, which toSendString needs to be set.
     */
    public ServiceDetailCmd() {
        super();
    }


    public ServiceDetailCmd(String serviceSiteId, Context mContext) {
        super.mContext = mContext;
        this.serviceSiteId = serviceSiteId;
    }

    public void convertSendMsg() throws Exception {
        header.put("msgType", "0110");
        body.put("serviceSiteId", serviceSiteId);

    }
}
