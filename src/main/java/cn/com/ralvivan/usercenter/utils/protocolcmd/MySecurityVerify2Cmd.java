/*
 * Sends a phone number, a question id, an answer and a password under message type "0221". This
 * extends the body that MySecurityVerifyCmd sends under "0210".
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.SecurityUtil;

public class MySecurityVerify2Cmd extends BaseHttpCommand {

    private String num = "";
    private String id = "";
    private String answer = "";
    private String password = "";

    public MySecurityVerify2Cmd(String num, String id, String answer, String password, Context mContext) {
        super();
        this.mContext = mContext;
        this.num = num;
        this.id = id;
        this.answer = answer;
        this.password = password;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0221");

        body.put("phonenum", num);
        body.put("id", id);
        body.put("answer", answer);
        // Only the password goes through SecurityUtil.getSha1. id and answer are sent as given.
        body.put("password", SecurityUtil.getSha1(password));
    }
}
