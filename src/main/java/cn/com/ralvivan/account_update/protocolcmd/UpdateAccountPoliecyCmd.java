/*
 * Builds a message of type "0113" with the fixed scene code "ZHSJXZ" and no user data. ZXTSCmd
 * sends the same type with another scene code.
 */
package cn.com.ralvivan.account_update.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class UpdateAccountPoliecyCmd extends BaseHttpCommand {
    public UpdateAccountPoliecyCmd(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0113");
        body.put("overallCodeSence", "ZHSJXZ");
    }
}
