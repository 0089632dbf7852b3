/*
 * Builds a message-type 0605 app search request that sends the keyword as appName, plus
 * currentNumber, both kept from construction and passed on unchanged when convertSendMsg fills the
 * inherited header and body.
 */
package cn.com.ralvivan.newhome.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class FindAppInfoCmd extends BaseHttpCommand {
    private String keyword;
    private String currentNumber;

    public FindAppInfoCmd(String keyword, String currentNumber, Context mContext) {
        this.mContext = mContext;
        this.keyword = keyword;
        this.currentNumber = currentNumber;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0605");
        body.put("appName", keyword);
        body.put("currentNumber", currentNumber);

    }
}
