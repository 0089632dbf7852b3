/*
 * Requests data for one phone number under message type "0223". The field is called mobile, but it
 * goes into the body under the key phonenum.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GetQuestionCmd extends BaseHttpCommand {
    private String mobile = "";

    public GetQuestionCmd(String mobile, Context mContext) {
        super();
        this.mContext = mContext;
        this.mobile = mobile;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0223");
        body.put("phonenum", mobile);
    }
}
