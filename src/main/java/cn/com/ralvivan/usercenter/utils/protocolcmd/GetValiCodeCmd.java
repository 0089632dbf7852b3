/*
 * Sends a phone number and a type string under message type "0201", unchanged, as phonenum and
 * type.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GetValiCodeCmd extends BaseHttpCommand {

    private String phoneNum = "";
    private String type = "";

    public GetValiCodeCmd(String phoneNum, String type, Context mContext) {
        super();
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.type = type;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0201");

        body.put("phonenum", phoneNum);
        // type is forwarded as given. No value is checked or defaulted here.
        body.put("type", type);
    }
}
