/*
 * Builds a message type 0254 request for one fixed account number over a fixed startDate and
 * endDate, with a fixed front trace number, asking for page 1 with pageSize 10.
 */
package cn.com.ralvivan.about_ttacount.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class Te0254Cmd extends BaseHttpCommand {

    public Te0254Cmd(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0254");
        body.put("frontTraceNo", "T051452365896513");
        body.put("accNumber", "6222801213136151581");
        body.put("startDate", "20201101");
        body.put("endDate", "20201130");
        body.put("pageNo", "1");
        body.put("pageSize", "10");
    }
}
