/*
 * Carries auto-pay settings for a phone number: the flag, an amount and a pay password.
 * convertSendMsg writes them under message type "0305".
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GaAutopayCmd extends BaseHttpCommand {

    private String phonenum = "";
    private String autpPay = "";
    private String autoAmt = "";
    private String payPwd = "";

    public GaAutopayCmd(String phonenum, String autpPay, String autoAmt, String payPwd, Context mContext) {
        super();
        this.mContext = mContext;
        this.phonenum = phonenum;
        this.autpPay = autpPay;
        this.autoAmt = autoAmt;
        this.payPwd = payPwd;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0305");

        body.put("phonenum", phonenum);
        // The autpPay field is sent under the key autoPay. The amount and the pay password pass
        // through as the given strings.
        body.put("autoPay", autpPay);
        body.put("autoAmt", autoAmt);
        body.put("payPwd", payPwd);
    }
}
