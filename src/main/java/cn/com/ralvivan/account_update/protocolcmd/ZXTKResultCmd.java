/*
 * Builds a message of type "0429" carrying the stored username as phoneNum, the user id, and the
 * start value. The start value is kept from the constructor and sent unchanged. The user fields
 * are read from UserSp only when convertSendMsg runs.
 */
package cn.com.ralvivan.account_update.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.UserSp;

public class ZXTKResultCmd  extends BaseHttpCommand {
    private UserSp sp;
    private String start;

    public ZXTKResultCmd(String start, Context mContext) {
        this.mContext = mContext;
        this.start = start;
        sp = new UserSp(mContext);
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0429");
        body.put("phoneNum", sp.getUsername());
        body.put("userId", sp.getUserId());
        body.put("userId", sp.getUserId());
        body.put("start", start);
    }
}
