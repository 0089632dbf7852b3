/*
 * Builds a message-type 1105 request with the phone number under "mobile" and the page string
 * passed unchanged.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 苏信卡充值记录查询
 */
public class BdChargeListQueryCmd extends BaseHttpCommand {


    /**
     * mobile	String	常	手机号
     * page	String	常	页码<>0;
     */
    private String phoneNum;
    private String page;

    /**
     * The class has no setters, so both fields stay null with this constructor.
     */
    public BdChargeListQueryCmd() {
    }

    public BdChargeListQueryCmd(String phoneNum, String page, Context mContext) {
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.page = page;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "1105");
        body.put("mobile", phoneNum);
        body.put("page", page);
    }
}
