/*
 * Sends a withdrawal request under message type "0512", built from a phone number, the refund name
 * and account, an amount and a pay password.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class ProxyWithdrawCmd extends BaseHttpCommand {

    private String refundName = "";
    private String refundAccount = "";
    private String withdrawAmt = "";
    private String phoneNum = "";
    private String payPwd = "";

    /**
     * phoneNum is the first argument here although it is declared fourth, so callers must follow
     * this signature's order.
     */
    public ProxyWithdrawCmd(String phoneNum, String refundName, String refundAccount, String withdrawAmt,
                            String payPwd, Context mContext) {
        super();
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.refundName = refundName;
        this.refundAccount = refundAccount;
        this.withdrawAmt = withdrawAmt;
        this.payPwd = payPwd;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0512");

        body.put("phoneNum", phoneNum);
        body.put("refundName", refundName);
        body.put("refundAccount", refundAccount);
        body.put("withdrawAmt", withdrawAmt);
        // All five values are put into the body exactly as passed, with no conversion.
        body.put("payPwd", payPwd);
    }
}
