/*
 * Builds a message-type 0225 request with opType "1" carrying card number and user id. It differs
 * from BDUsedCmd by its opType and by leaving out remark.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 删除常用卡号接口
 */
public class BDUsedDeleteCmd extends BaseHttpCommand {
    private String cardNum;//卡号
    private String userId;//用户手机号


    /**
     * 构造方法
     */
    public BDUsedDeleteCmd(String cardNum, String userId, Context mContext) {
        this.mContext = mContext;
        this.cardNum = cardNum;
        this.userId = userId;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0225");
        body.put("cardNum", cardNum);
        body.put("userId", userId);
        body.put("opType", "1");

    }

}
