/*
 * Password-setting request, msgType 0228; two constructors fill the same three fields and
 * convertSendMsg writes them, passing the password through SecurityUtil.getSha1.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.SecurityUtil;

public class SettingPwdCmd extends BaseHttpCommand {
    private String num;
    private String newPwd;
    private String otherInviteCode;

    public SettingPwdCmd(String num, String newPwd, Context mContext) {
        this.mContext = mContext;
        this.num = num;
        this.newPwd = newPwd;
        // Defaults to an empty string so the otherInviteCode body entry is sent empty rather than
        // null when no code is given.
        this.otherInviteCode="";
    }

    public SettingPwdCmd(String num, String newPwd, String otherInviteCode, Context mContext) {
        this.mContext = mContext;
        this.num = num;
        this.newPwd = newPwd;
        this.otherInviteCode = otherInviteCode;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0228");
        // num goes out under userId, not phonenum as in most sibling commands.
        body.put("userId", num);
        body.put("password", SecurityUtil.getSha1(newPwd));
        body.put("otherInviteCode", otherInviteCode);
    }
}
