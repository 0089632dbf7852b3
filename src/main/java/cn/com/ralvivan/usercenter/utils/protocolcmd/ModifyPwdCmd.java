/*
 * Builds a password change under message type "0207" from a phone number and the old and new
 * passwords.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.SecurityUtil;

public class ModifyPwdCmd extends BaseHttpCommand {

    private String num = "";
    private String oldPwd = "";
    private String newPwd = "";

    public ModifyPwdCmd(String num, String oldPwd, String newPwd, Context mContext) {
        super();
        this.mContext = mContext;
        this.num = num;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0207");
        body.put("phonenum", num);
        // Both passwords go through SecurityUtil.getSha1 before entering the body. GaModifyPwdCmd
        // sends its passwords as given.
        body.put("oldpwd", SecurityUtil.getSha1(oldPwd));
        body.put("newpwd", SecurityUtil.getSha1(newPwd));
    }
}
