/*
 * Sends message type 0402 with a phone number and an amount.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 支付押金
 */
public class EarnestMoneyCmd extends BaseHttpCommand {

    private String phonenum;
    /**
     * The amount is a String and is sent exactly as given, with no parsing or format check here.
     */
    private String amt;

    public EarnestMoneyCmd(String phonenum, String amt, Context context) {
        this.mContext = context;
        this.phonenum = phonenum;
        this.amt =amt;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0402");
        body.put("phonenum", phonenum);
        body.put("amt", amt);
    }

}
