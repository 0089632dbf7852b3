/*
 * Builds a paged record query under message type "0308". It is filtered by phone number, by a time
 * range from createTime to endTime, and by a trade type.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GaRecordQueryCmd extends BaseHttpCommand {

    private String phonenum = "";
    private String createTime = "";
    private String endTime = "";
    private String tradeType = "";
    private String page = "";

    public GaRecordQueryCmd(String phonenum, String createTime, String endTime, String tradeType, String page, Context mContext) {
        super();
        this.mContext = mContext;
        this.phonenum = phonenum;
        this.createTime = createTime;
        this.endTime = endTime;
        this.tradeType = tradeType;
        this.page = page;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0308");

        body.put("phonenum", phonenum);
        // The times and the page are plain strings that pass through untouched. Nothing here
        // parses them or checks that createTime comes before endTime.
        body.put("createTime", createTime);
        body.put("endTime", endTime);
        body.put("tradeType", tradeType);
        body.put("page", page);
    }
}
