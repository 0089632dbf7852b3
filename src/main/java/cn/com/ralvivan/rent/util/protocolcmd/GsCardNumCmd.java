/*
 * Sends message type 0518 with an ID card number and a page number.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 权益卡个数查询
 */
public class GsCardNumCmd extends BaseHttpCommand {

    private String idCardNum;
    /**
     * The page number is a String and is sent exactly as the caller gives it.
     */
    private String pageNum;

    public GsCardNumCmd(String idCardNum, String pageNum, Context context) {
        this.mContext = context;
        this.idCardNum = idCardNum;
        this.pageNum = pageNum;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0518");
        body.put("idCardNum", idCardNum);
        body.put("pageNum", pageNum);
    }

}
