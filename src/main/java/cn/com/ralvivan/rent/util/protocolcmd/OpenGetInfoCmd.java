/*
 * Sends message type 0401 with a phone number and an industry code, both taken as given from the
 * constructor.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 用户状态查询
 */
public class OpenGetInfoCmd extends BaseHttpCommand {
    private String phonenum ;
    private String industryCode ;

    public OpenGetInfoCmd(String phonenum, String industryCode, Context context) {
        this.mContext = context;
        this.phonenum = phonenum;
        this.industryCode = industryCode;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0401");
        body.put("phonenum", phonenum);
        // industryCode is sent unchanged; any check on its value is left to the caller.
        body.put("industryCode", industryCode);
    }

}
