/*
 * Builds a message of type "0426" whose body carries the stored username as mobile and the user
 * id. Both are read from UserSp when convertSendMsg runs, not when the command is built.
 */
package cn.com.ralvivan.account_update.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.UserSp;

public class FinishAccountCmd extends BaseHttpCommand {
    private UserSp sp;

    public FinishAccountCmd(Context mContext) {
        this.mContext = mContext;
        sp = new UserSp(mContext);
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0426");
        body.put("mobile", sp.getUsername());
        body.put("userId", sp.getUserId());

    }
}
