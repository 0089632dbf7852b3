/*
 * Builds a message type 0245 request from the constructor's phone number plus a fixed authority
 * value of "01" in the inherited body.
 */
package cn.com.ralvivan.about_faceconfig.protocolocmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class FaceBusGoFreezyCmd extends BaseHttpCommand {
    private String phonenum;
    public FaceBusGoFreezyCmd(String phonenum, Context mContext) {
        this.mContext = mContext;
        this.phonenum = phonenum;
    }


    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0245");
        body.put("phonenum", phonenum);
        body.put("authority","01");
    }

}
