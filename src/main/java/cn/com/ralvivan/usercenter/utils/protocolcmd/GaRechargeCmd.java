/*
 * Sends a recharge request under message type "0307", built from a phone number, an amount, an
 * order id and capital_origin.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GaRechargeCmd extends BaseHttpCommand {

    private String phonenum = "";
    private String amt = "";
    private String orderId = "";
    private String capital_origin = "";

    public GaRechargeCmd(String phonenum, String amt, String orderId, String capital_origin, Context mContext) {
        super();
        this.mContext = mContext;
        this.phonenum = phonenum;
        this.amt = amt;
        this.orderId = orderId;
        this.capital_origin = capital_origin;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0307");

        body.put("phonenum", phonenum);
        body.put("amt", amt);
        body.put("orderId", orderId);
        // All four values are strings passed through unchanged, so any formatting of the amount is
        // left to the caller. capital_origin keeps its underscore as the body key.
        body.put("capital_origin", capital_origin);
    }
}
