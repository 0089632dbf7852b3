/*
 * Builds the msgType 0237 request with unionId, userId and type in the body. The manager uses it
 * for binding and, with an empty unionId and type "1", for unbinding, so both share this message
 * type.
 */
package cn.com.ralvivan.guzhangshengbao.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class WxBindCmd extends BaseHttpCommand {
    private String unionId;
    private String userId;
    private String type;

    public WxBindCmd(String unionId, String userId, String type,Context mContext) {
        this.mContext = mContext;
        this.unionId = unionId;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0237");
        body.put("unionId", unionId);
        body.put("userId", userId);
        body.put("type",type);
    }
}
