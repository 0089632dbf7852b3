/*
 * Builds a message type 0249 request for a fixed customer account from a fixed startDate, asking
 * for page 1 with a limit of 10 rows.
 */
package cn.com.ralvivan.about_ttacount.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class Test1Cmd extends BaseHttpCommand {
    public Test1Cmd(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0249");
        body.put("custAccount", "6216655000009999933");
        body.put("startDate", "20201001");
        body.put("pageNo", "1");
        body.put("limit", "10");

    }
}
