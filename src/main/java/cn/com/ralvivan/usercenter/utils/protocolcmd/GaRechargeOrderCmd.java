/*
 * Fills a recharge order under message type "0306" for a phone number. It carries two amounts, amt
 * and payAmt, plus a pay type and payFromeC.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GaRechargeOrderCmd extends BaseHttpCommand {
    private String phonenum = "";
    private String amt = "";
    private String payAmt = "";
    private String payType = "";
    private String payFromeC = "";

    public GaRechargeOrderCmd(String phonenum, String amt, String payAmt, String payType, String payFromeC, Context mContext) {
        super();
        this.mContext = mContext;
        this.phonenum = phonenum;
        this.amt = amt;
        this.payAmt = payAmt;
        this.payType = payType;
        this.payFromeC = payFromeC;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0306");

        body.put("phonenum", phonenum);
        body.put("amt", amt);
        body.put("payAmt", payAmt);
        body.put("payType", payType);
        // Each key matches its field name, payFromeC included. amt and payAmt go out as given, and
        // nothing here checks that they agree.
        body.put("payFromeC", payFromeC);
    }
}
