/*
 * Builds the type 3302 request, whose body holds only the stored username as phonenum; apart from
 * the message type it matches the init command.
 */
package cn.com.ralvivan.subway.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.UserSp;

public class SubwayRegisterCmd extends BaseHttpCommand {

    UserSp sp;

    public SubwayRegisterCmd(Context context) {
        mContext = context;
        sp = new UserSp(context);
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "3302");
        body.put("phonenum",sp.getUsername());
    }
}
