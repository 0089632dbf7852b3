/*
 * Builds a message-type 0225 request with opType "0", carrying card number, user id and remark.
 * BDUsedDeleteCmd and BDUsedFindCmd share 0225 and differ by opType "1" and "2".
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 添加常用卡号
 */
public class BDUsedCmd extends BaseHttpCommand {
    private String cardNum;      //卡号
    private String userId;       //用户手机号
    private String remark;       //别名

    /**
     * 构造方法
     */
    public BDUsedCmd(String cardNum, String userId, String remark, Context mContext) {
        this.mContext = mContext;
        this.cardNum = cardNum;
        this.userId = userId;
        this.remark = remark;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0225");
        body.put("cardNum", cardNum);
        body.put("userId", userId);
        body.put("remark", remark);
        // opType is fixed, so this class only sends operation "0".
        body.put("opType", "0");

    }
}
