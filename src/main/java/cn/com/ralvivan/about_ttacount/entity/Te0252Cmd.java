/*
 * Builds a message type 0252 request with a fixed account, other bank card and front trace number,
 * plus paging that asks for page 1 with size 10.
 */
package cn.com.ralvivan.about_ttacount.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class Te0252Cmd extends BaseHttpCommand {

    public Te0252Cmd(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0252");
        body.put("custAccount", "6216656400009999843");
        body.put("otherBankCard", "6217523612540654128");
        body.put("frontTraceNo", "T051452365826349");
        body.put("pageNo", "1");
        body.put("size", "10");
    }
}
