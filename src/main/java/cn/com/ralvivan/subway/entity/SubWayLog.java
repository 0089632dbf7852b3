/*
 * Builds a type 3304 log request. The constructor keeps a UserSp and a SubwayEventSendModel.
 * convertSendMsg then fills the inherited header and body with the stored username and userId,
 * plus the model's operType, isSuccess and detail.
 */
package cn.com.ralvivan.subway.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.UserSp;

public class SubWayLog extends BaseHttpCommand {
    UserSp sp;

    SubwayEventSendModel subwayEventSendModel;

    public SubWayLog(Context context, SubwayEventSendModel subwayEventSendModel) {
        mContext = context;
        sp = new UserSp(context);
        this.subwayEventSendModel = subwayEventSendModel;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "3304");
        body.put("phonenum", sp.getUsername());
        body.put("userId", sp.getUserId());
        body.put("operType", subwayEventSendModel.operType);
        body.put("success", subwayEventSendModel.isSuccess);
        body.put("detail", subwayEventSendModel.detail);
    }
}
