/*
 * Builds a message-type 0604 request that carries appLevelType and userId only when
 * StringUtils2.isNull reports appLevelType as present.
 */
package cn.com.ralvivan.newhome.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.base.utils.StringUtils2;

public class ProgramInValueCmd extends BaseHttpCommand {
    private String appLevelType, userId;

    public ProgramInValueCmd(String appLevelType, String userId, Context mContext) {
        this.mContext = mContext;
        this.appLevelType = appLevelType;
        this.userId = userId;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0604");
        // When appLevelType is absent, userId is left out too, even if it was given, so only the
        // header is filled.
        if (!StringUtils2.isNull(appLevelType)) {
            body.put("appLevelType", appLevelType);
            body.put("userId", userId);
        }
    }
}
