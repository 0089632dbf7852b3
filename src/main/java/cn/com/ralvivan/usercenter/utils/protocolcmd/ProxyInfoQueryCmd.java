/*
 * Queries under message type "0510". The value is stored as userName but sent under the body key
 * phoneNum.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class ProxyInfoQueryCmd extends BaseHttpCommand {

    private String userName = "";

    public ProxyInfoQueryCmd(String userName, Context mContext) {
        super();
        this.userName = userName;
        this.mContext = mContext;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0510");
        body.put("phoneNum", userName);
    }
}
