/*
 * Registration request with msgType 0202: the constructor keeps the phone number, check code,
 * password and invite code, and convertSendMsg writes them to the body.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.SecurityUtil;

/**
 * Description : 手机号注册
 */
public class RegisterCmd extends BaseHttpCommand {

    private String phonenum;
    private String checkNum;
    private String pwd;
    private String inviteCode;

    public RegisterCmd(String phonenum, String checkNum, String pwd, String inviteCode, Context mContext) {
        this.mContext = mContext;

        this.phonenum = phonenum;
        this.checkNum = checkNum;
        this.pwd = pwd;
        this.inviteCode = inviteCode;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0202");

        body.put("phonenum", phonenum);
        // The field checkNum goes out under the key checkCode.
        body.put("checkCode", checkNum);
        // Only the value returned by SecurityUtil.getSha1 is put in the body; the plain pwd stays
        // in the field.
        body.put("password", SecurityUtil.getSha1(pwd));
        body.put("inviteCode", inviteCode);
    }
}
