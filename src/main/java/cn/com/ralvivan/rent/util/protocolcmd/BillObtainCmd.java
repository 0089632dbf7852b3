/*
 * Sends message type 0410 with one value, the phone number given to the constructor.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 查询租金
 */
public class BillObtainCmd extends BaseHttpCommand {

    private String num;

    public BillObtainCmd(String num, Context context) {
        this.mContext = context;
        this.num = num;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0410");
        // The field num goes out under the key phonenum.
        body.put("phonenum", num);

    }

}
