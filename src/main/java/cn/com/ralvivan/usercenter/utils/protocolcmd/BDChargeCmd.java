/*
 * Builds the message-type 1103 request. The constructor stores mobile, amount, card number and pay
 * password, and convertSendMsg writes the type into the inherited header and the four values into
 * the body under their field names.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 充值接口
 */
public class BDChargeCmd extends BaseHttpCommand {

    /**
     * mobile	String	常	充值号码
     * amount	String	常	充值金额
     * cardNo	String	常	充值卡号
     * payPwd	String	常	充值密码
     */
    private String mobile;
    private String cardNo;
    private String amount;
    private String payPwd;

    public BDChargeCmd(String mobile, String amount, String cardNo, String payPwd, Context mContext) {
        this.mContext = mContext;
        this.mobile = mobile;
        this.amount = amount;
        // Drops a leading "3150" from the card number. cardNo must be non-null and at least four
        // characters long.
        if ("3150".equals(cardNo.substring(0, 4))) {
            this.cardNo = cardNo.substring(4, cardNo.length());
        } else {
            this.cardNo = cardNo;
        }
        this.payPwd = payPwd;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "1103");
        body.put("mobile", mobile);
        body.put("cardNo", cardNo);
        body.put("amount", amount);
        body.put("payPwd", payPwd);
    }
}
