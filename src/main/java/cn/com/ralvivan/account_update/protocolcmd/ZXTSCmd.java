/*
 * Builds a message of type "0113" asking for scene code "ZXTS". It differs from
 * UpdateAccountPoliecyCmd only in that code.
 */
package cn.com.ralvivan.account_update.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class ZXTSCmd extends BaseHttpCommand {
    public ZXTSCmd(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0113");
        body.put("overallCodeSence", "ZXTS");
    }
}
