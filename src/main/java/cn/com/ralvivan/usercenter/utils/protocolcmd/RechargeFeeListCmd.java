/*
 * Sends msgType 0313 with the stored payType as its one body entry; unlike most commands here, the
 * constructor takes the Context as its first argument, not its last.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Description :充值金额列表
 */
public class RechargeFeeListCmd extends BaseHttpCommand {

    private String payType;


    public RechargeFeeListCmd(Context mContext, String payType) {
        this.mContext = mContext;
        this.payType = payType;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0313");
        body.put("payType", payType);
    }
}
