/*
 * Builds a message-type 0123 search request that sends the keyword, a type, and currentNumber, all
 * stored at construction.
 */
package cn.com.ralvivan.newhome.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class FindInfoCmd extends BaseHttpCommand {
    private String keyword;
    private String currentNumber;

    public FindInfoCmd(String keyword, String currentNumber, Context mContext) {
        this.mContext = mContext;
        this.keyword = keyword;
        this.currentNumber = currentNumber;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0123");
        body.put("keyword", keyword);
        // The type is fixed here, so every request from this command sends "02" whatever the
        // caller passes.
        body.put("type", "02");
        body.put("currentNumber", currentNumber);
    }
}
