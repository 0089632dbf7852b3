/*
 * Resets a pay password under message type "0323". It pairs the new password with a message code
 * and an ID card number for the given phone number.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GaresetPayPwdCmd extends BaseHttpCommand {

    private String phonenum = "";
    private String newpwd = "";
    private String msgCode = "";
    private String idCardNum = "";

    public GaresetPayPwdCmd(String phonenum, String newpwd, String msgCode, String idCardNum, Context mContext) {
        super();
        this.mContext = mContext;
        this.phonenum = phonenum;
        this.newpwd = newpwd;
        this.msgCode = msgCode;
        this.idCardNum = idCardNum;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0323"); // 重置支付密码

        body.put("phonenum", phonenum);
        // newpwd goes out as typed. This command makes no getSha1 call, unlike ForgetPwdCmd.
        body.put("newpwd", newpwd);
        body.put("msgCode", msgCode);
        body.put("idCardNum", idCardNum);
    }
}
