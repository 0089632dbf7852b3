/*
 * Builds the request with message type "0520", and fills its body with the phone number and user
 * id read from UserSp each time convertSendMsg runs.
 */
package cn.com.ralvivan.about_buscode.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.UserSp;

/**
 * 查询二维码命令
 */
public class FKMCodeCmd extends BaseHttpCommand {

    private UserSp sp;

    public FKMCodeCmd(Context mContext) {
        this.mContext = mContext;
        sp=new UserSp(mContext);
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType","0520");
        body.put("phonenum",sp.getUsername());
        body.put("userId",sp.getUserId());
    }
}
