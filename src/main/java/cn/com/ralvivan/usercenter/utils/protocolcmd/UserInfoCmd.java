/*
 * Requests user data with msgType 0220; the field phoneNum is sent under the lowercase body key
 * phonenum, the only entry in the body.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Description : 获取用户资料
 */
public class UserInfoCmd extends BaseHttpCommand {


    private String phoneNum;

    public UserInfoCmd(String phoneNum, Context mContext) {
        this.mContext = mContext;
        this.phoneNum = phoneNum;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0220");

        body.put("phonenum", phoneNum);
    }
}
