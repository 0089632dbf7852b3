/*
 * Builds a password change from a phone number, the old and new passwords and a message code,
 * under message type "0322".
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GaModifyPwdCmd extends BaseHttpCommand {

    private String num = "";
    private String oldpwd = "";
    private String newpwd = "";
    private String msgCode = "";

    public GaModifyPwdCmd(String num, String oldpwd, String newpwd, String msgCode, Context mContext) {
        super();
        this.mContext = mContext;
        this.num = num;
        this.newpwd = newpwd;
        this.oldpwd = oldpwd;
        this.msgCode = msgCode;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0322");
        body.put("phonenum", num);
        // Both passwords go into the body as given, without the getSha1 step that ModifyPwdCmd
        // applies.
        body.put("oldpwd", oldpwd);
        body.put("newpwd", newpwd);
        body.put("msgCode", msgCode);
    }
}
