/*
 * Sends a phone number and a password under message type "0301". It uses the same body keys,
 * phonenum and greenpwd, as GestureCmd, and differs only in message type.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GaActiveCmd extends BaseHttpCommand {

    private String num = "";
    private String pwd = "";

    public GaActiveCmd(String num, String pwd, Context mContext) {
        super();
        this.mContext = mContext;
        this.num = num;
        this.pwd = pwd;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0301");

        body.put("phonenum", num);
        body.put("greenpwd", pwd);
    }
}
