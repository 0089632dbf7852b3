/*
 * Pairs a phone number with a new password and a message code, and sends them under message type
 * "0229".
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.SecurityUtil;

public class ForgetPwdCmd extends BaseHttpCommand {

    private String num = "";
    private String newPwd = "";
    private String msgCode = "";

    public ForgetPwdCmd(String num, String newPwd, String msgCode, Context mContext) {
        super();
        this.mContext = mContext;
        this.num = num;
        this.newPwd = newPwd;
        this.msgCode = msgCode;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0229");
        body.put("phonenum", num);
        // The new password goes out as the result of SecurityUtil.getSha1, not as typed. The
        // number and msgCode go unchanged.
        body.put("newpwd", SecurityUtil.getSha1(newPwd));
        body.put("msgCode", msgCode);
    }
}
