/*
 * Builds the request that queries the user's ORC real-name status: the header carries a fixed
 * message type and the body carries the user ID taken from UserSp.
 */
package cn.com.ralvivan.orc_realname.anyweycmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.UserSp;

/**
 * 查询用户Orc实名的状态
 *
 */

public class GetOrcStatusCmd extends BaseHttpCommand {

    private UserSp sp;
    private String userId;


    public GetOrcStatusCmd( Context mContext) {
        this.mContext = mContext;
        sp = new UserSp(mContext);
        // The user ID is read only once, when the command is built.
        userId = sp.getUserId();
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0252");
        body.put("userId", userId);
    }
}
