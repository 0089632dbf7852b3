/*
 * Carries a user ID and a status value into the request body, and a message type chosen by the
 * caller into the header, when convertSendMsg runs.
 */
package cn.com.ralvivan.orc_realname.anyweycmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class SubmitOrcRgCmd extends BaseHttpCommand {

    private String userId;
    private String msgType;
    private String status;

    public SubmitOrcRgCmd(String  msgType, String  userId, String  status, Context mContext){
        this.mContext = mContext;
        this.userId = userId;
        this.msgType = msgType;
        this.status=status;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType",msgType);
        body.put("userId", userId);
        body.put("status",status);
    }
}
