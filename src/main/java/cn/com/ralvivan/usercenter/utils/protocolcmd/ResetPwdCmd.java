/*
 * Password reset request, msgType 0209, carrying the phone number and the new password.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.SecurityUtil;

/**
 * Description : 重置密码
 */
public class ResetPwdCmd extends BaseHttpCommand {

    private String num;
    private String newPwd;

    public ResetPwdCmd(String num, String newPwd, Context mContext) {
        this.mContext = mContext;
        this.num = num;
        this.newPwd = newPwd;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0209");
        body.put("phonenum", num);
        // The new password is passed through SecurityUtil.getSha1, and that result is sent under
        // newpwd.
        body.put("newpwd", SecurityUtil.getSha1(newPwd));
    }
}
