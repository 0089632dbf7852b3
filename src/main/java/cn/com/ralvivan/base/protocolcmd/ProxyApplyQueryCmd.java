/*
 * Queries by phone number with msgType 0703. The body's phoneNum is the constructor argument,
 * separate from the header's phonenum, which BaseHttpCommand reads from UserSp.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class ProxyApplyQueryCmd extends BaseHttpCommand {

    private String phoneNum;
    public ProxyApplyQueryCmd(String phoneNum,Context mContext){
        this.phoneNum = phoneNum;
        super.mContext = mContext;
    }

    public void convertSendMsg() throws Exception {
        header.put("msgType", "0703");
        body.put("phoneNum", phoneNum);
    }
}
