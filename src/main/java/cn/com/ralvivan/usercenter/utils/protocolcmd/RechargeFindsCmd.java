/*
 * Sends msgType 0226 with one body entry, type, holding the string given to the constructor; the
 * class adds no other fields and does not check the value.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Description : 用户Finds，包含优惠券和蓝币数量。
 */
public class RechargeFindsCmd extends BaseHttpCommand {

    private String type;

    public RechargeFindsCmd(String type, Context mContext) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0226");

        body.put("type", type);
    }
}
