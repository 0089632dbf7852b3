/*
 * Sends message type 0517 whose body holds only the phone number given to the constructor, under
 * the key phonenum.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 卡列表查询接口
 */
public class GsCardListCmd extends BaseHttpCommand {

    private String phonenum;

    public GsCardListCmd(String phonenum, Context context) {
        this.mContext = context;
        this.phonenum = phonenum;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0517");
        body.put("phonenum", phonenum);

    }

}
