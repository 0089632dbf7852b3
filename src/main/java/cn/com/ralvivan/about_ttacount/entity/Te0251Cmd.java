/*
 * Builds a message type 0251 request whose body carries fixed values for the customer account, the
 * other bank card and the front trace number.
 */
package cn.com.ralvivan.about_ttacount.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class Te0251Cmd extends BaseHttpCommand {

    public Te0251Cmd(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0251");
        body.put("custAccount", "6216656400009999843");
        body.put("otherBankCard", "6222801213136151581");
        body.put("frontTraceNo", "T051452365896513");
    }
}
