/*
 * Sends msgType 0231 with one body entry; the value named userName here goes out under the key
 * mobile.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Description :获取用户的代理卡
 */
public class WBDnumCmd extends BaseHttpCommand {

    private String userName;

    public WBDnumCmd(String userName, Context mContext) {
        this.mContext = mContext;
        this.userName = userName;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0231");

        body.put("mobile", userName);
    }
}
