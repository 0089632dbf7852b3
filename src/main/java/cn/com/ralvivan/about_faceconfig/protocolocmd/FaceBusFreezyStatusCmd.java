/*
 * Builds a message type 0246 request whose body carries only the phone number given to the
 * constructor.
 */
package cn.com.ralvivan.about_faceconfig.protocolocmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class FaceBusFreezyStatusCmd extends BaseHttpCommand {
    private String phonenum;

    public FaceBusFreezyStatusCmd(String phonenum, Context mContext) {
        this.mContext = mContext;
        this.phonenum = phonenum;
    }


    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0246");
        body.put("phonenum", phonenum);
    }

}
