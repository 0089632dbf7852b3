/*
 * Builds a message-type 1104 request from phone number, pay password and card number.
 * convertSendMsg puts the phone number under the body key "mobile".
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 苏信卡充值记录申请撤消
 */
public class BdChargeListCancelCmd extends BaseHttpCommand {


    /**
     * mobile	String	常	手机号
     * payPwd	String	常	缴费密码
     * cardNo	String	常	充值卡号
     */
    private String phoneNum;
    private String payPwd;
    private String cardNo;//卡号

    /**
     * This constructor leaves every field null, so convertSendMsg puts null values.
     */
    public BdChargeListCancelCmd() {
    }

    public BdChargeListCancelCmd(String phoneNum, String payPwd, String cardNo, Context mContext) {
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.payPwd = payPwd;
        this.cardNo = cardNo;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "1104");
        body.put("mobile", phoneNum);
        body.put("payPwd", payPwd);
        body.put("cardNo", cardNo);
    }
}
