/*
 * Builds the type 3301 request, whose body carries only the stored username as phonenum. The
 * UserSp is created in the constructor so that convertSendMsg can read it.
 */
package cn.com.ralvivan.subway.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.UserSp;

public class SubwayInitCmd  extends BaseHttpCommand {

    UserSp sp;
    public SubwayInitCmd(Context context) {
        mContext = context;
        sp = new UserSp(context);
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "3301");
        body.put("phonenum", sp.getUsername());
    }
}
