/*
 * Builds a message-type 0430 request whose body holds the phone number and user id read from
 * UserSp.
 */
package cn.com.ralvivan.newhome.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.UserSp;

/**
 * 退款失败
 */
public class RefundFailedCmd extends BaseHttpCommand {
    private UserSp sp;
    private String currentNumber;
    private String keyword;

    public RefundFailedCmd(Context mContext) {
        this.mContext = mContext;
        sp = new UserSp(mContext);
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0430");
        // Both values are read from UserSp when convertSendMsg runs, not at construction, so they
        // match the user stored at send time.
        body.put("phonenum", sp.getUsername());
        body.put("userId", sp.getUserId());
    }
}
