/*
 * Builds a message-type 0230 request that sends the given number under the lowercase body key
 * "phonenum".
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class CanRefactPwdCmd extends BaseHttpCommand {

    public CanRefactPwdCmd(String num, Context mContext) {
        this.mContext = mContext;
        this.num = num;

    }

    private String num;

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0230");
        body.put("phonenum", num);
    }

}
