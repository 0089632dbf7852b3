/*
 * Builds a message type 0242 request whose body holds just the phone number passed to the
 * constructor.
 */
package cn.com.ralvivan.about_faceconfig.protocolocmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class FaceBusStatusCmd extends BaseHttpCommand {
    private String phonenum;

    public FaceBusStatusCmd(String phonenum, Context mContext) {
        this.mContext = mContext;
        this.phonenum = phonenum;
    }


    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0242");
        body.put("phonenum", phonenum);
    }

}
