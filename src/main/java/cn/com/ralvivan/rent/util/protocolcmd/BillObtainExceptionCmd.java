/*
 * Sends message type 0414 with the same single-value body as BillObtainCmd.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 查询特殊账单
 */
public class BillObtainExceptionCmd extends BaseHttpCommand {

    private String num;

    public BillObtainExceptionCmd(String num, Context context) {
        this.mContext = context;
        this.num = num;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0414");
        // The field num goes out under the key phonenum.
        body.put("phonenum", num);

    }

}
