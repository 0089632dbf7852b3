/*
 * Builds a message-type 1001 request from bizid, phone number and userid. The phone number goes
 * into the body under "msisdn", and the other two go under their own names.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class BusCodeRegisterTokenCmd extends BaseHttpCommand {

    public BusCodeRegisterTokenCmd(String bizid, String phoneNum, String userid, Context mContext) {
        this.mContext = mContext;
        this.bizid = bizid;
        this.phoneNum = phoneNum;
        this.userid = userid;
    }

    private String bizid;
    private String phoneNum;
    private String userid;


    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "1001");
        body.put("bizid", bizid);
        body.put("msisdn", phoneNum);
        body.put("userid", userid);
    }

}
