/*
 * Builds a message type 0243 request carrying a phone number, a portrait value and an open mode.
 * The constructor stores each one, and convertSendMsg writes them into the inherited body.
 */
package cn.com.ralvivan.about_faceconfig.protocolocmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class FaceBusComitCmd extends BaseHttpCommand {
    private String phonenum;
    private String portrait;
    private String openmode;

    public FaceBusComitCmd(String phonenum, String portrait,String openmode, Context mContext) {
        this.mContext = mContext;
        this.phonenum = phonenum;
        this.portrait = portrait;
        this.openmode = openmode;
    }


    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0243");
        body.put("phonenum", phonenum);
        body.put("portrait", portrait);
        body.put("openmode",openmode);
    }

}
