/*
 * Builds a message-type 0225 request with opType "2" whose body holds only the user id, with no
 * card number.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 查询常用卡号接口
 */
public class BDUsedFindCmd extends BaseHttpCommand {

    public BDUsedFindCmd(String userId, Context mContext) {
        this.mContext = mContext;
        this.userId = userId;
    }

    private String userId;  // 用户手机号

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0225");
        body.put("userId", userId);
        body.put("opType", "2");
    }

}
