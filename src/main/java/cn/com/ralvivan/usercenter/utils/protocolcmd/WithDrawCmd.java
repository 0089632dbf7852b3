/*
 * Withdrawal request, msgType 0311: the constructor keeps eight strings and the context, and
 * convertSendMsg writes each one to the body, all unchanged except refundReason.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class WithDrawCmd extends BaseHttpCommand {

    private String phonenum;
    private String refundName;//收款姓名
    private String refundAccount;//收款账号
    private String refundBank;//收款银行
    private String payPwd;//支付密码
    private String withdrawAmt;//提现金额
    private String merchantSeq;//商户流水号
    private String refundReason;//退款理由

    /**
     * Parameter order differs from field order: merchantSeq and withdrawAmt come first and
     * refundReason last, so positional call sites must follow this signature.
     */
    public WithDrawCmd(String merchantSeq, String withdrawAmt, String phonenum, String refundName, String refundAccount, String refundBank, String payPwd, String refundReason, Context mContext) {
        this.mContext = mContext;
        this.phonenum = phonenum;
        this.refundName = refundName;
        this.refundAccount = refundAccount;
        this.refundBank = refundBank;
        this.payPwd = payPwd;
        this.withdrawAmt = withdrawAmt;
        this.merchantSeq = merchantSeq;
        this.refundReason = refundReason;

    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0311");

        body.put("phonenum", phonenum);
        body.put("refundName", refundName);
        body.put("refundAccount", refundAccount);
        body.put("refundBank", refundBank);
        body.put("payPwd", payPwd);
        body.put("withdrawAmt", withdrawAmt);
        body.put("merchantSeq", merchantSeq);
        // the placeholder prompt text means no reason was chosen
        if ("\u8bf7\u9009\u62e9\u9000\u6b3e\u7406\u7531".equals(refundReason)){
            body.put("refundReason","");
        }else {
            // Any other text, including null, is sent as passed.
            body.put("refundReason", refundReason);
        }

    }
}
