/*
 * Sends a verification request under message type "0210" with a phone number, a question id and
 * its answer, all unchanged.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class MySecurityVerifyCmd extends BaseHttpCommand {

    private String num = "";
    private String id = "";
    private String answer = "";

    public MySecurityVerifyCmd(String num, String id, String answer, Context mContext) {
        super();
        this.mContext = mContext;
        this.num = num;
        this.id = id;
        this.answer = answer;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0210");

        body.put("phonenum", num);
        body.put("id", id);
        // MySecurityVerify2Cmd sends these same three keys plus a password under "0221".
        body.put("answer", answer);
    }
}
