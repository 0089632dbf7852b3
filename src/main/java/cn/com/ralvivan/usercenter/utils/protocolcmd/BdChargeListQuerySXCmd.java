/*
 * Sends the same message type 1105 as BdChargeListQueryCmd, with the phone number under "mobile"
 * and the page, plus a transStatus value passed through unchanged.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 苏信卡充值记录查询
 */
public class BdChargeListQuerySXCmd extends BaseHttpCommand {


    /**
     * mobile	String	常	手机号
     * page	String	常	页码<>0;
     */
    private String phoneNum;
    private String page;
    private String transStatus;

    /**
     * This constructor leaves all three fields null, and the class has no setters.
     */
    public BdChargeListQuerySXCmd() {
    }

    public BdChargeListQuerySXCmd(String phoneNum, String page, String transStatus, Context mContext) {
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.page = page;
        this.transStatus = transStatus;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "1105");
        body.put("mobile", phoneNum);
        body.put("page", page);
        body.put("transStatus", transStatus);
    }
}
