/*
 * Builds the outgoing message for a suggestion. The constructor keeps the phone number, title and
 * text. convertSendMsg later copies them into the inherited header and body with message type
 * "0217".
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class CommitSuggestionCmd extends BaseHttpCommand {
    private String phoneNum = "";
    private String title = "";
    private String userContent = "";

    public CommitSuggestionCmd(String phoneNum, String title, String userContent, Context mContext) {
        // mContext is inherited from BaseHttpCommand and is set only after super() returns.
        super();
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.title = title;
        this.userContent = userContent;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0217");
        body.put("phoneNum", phoneNum);
        body.put("title", title);
        body.put("userContent", userContent);
    }
}
