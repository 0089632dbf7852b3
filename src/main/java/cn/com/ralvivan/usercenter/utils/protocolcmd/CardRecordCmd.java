/*
 * Builds a message-type 0215 request from phone number, card number, industry code, start time and
 * end time. The constructor stores each as given, and convertSendMsg puts all five into the body
 * under their field names.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 卡交易记录查询
 */
public class CardRecordCmd extends BaseHttpCommand {


    /**
     * phoneNum	String	常	手机号
     * cardNo	String	常  卡号
     * industryCode	String	常  行业代码
     * startTime	String	常	起始时间
     * endTime	String	常	结束时间
     */
    private String phoneNum;
    private String cardNo;
    private String industryCode;
    private String startTime;
    private String endTime;


    public CardRecordCmd(String phoneNum, String cardNo, String industryCode, String startTime, String endTime, Context mContext) {

        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.cardNo = cardNo;
        this.industryCode = industryCode;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0215");
        body.put("phoneNum", phoneNum);
        body.put("cardNo", cardNo);
        body.put("industryCode", industryCode);
        // Both times are sent unchanged, so their format and order are for the caller to get
        // right.
        body.put("startTime", startTime);
        body.put("endTime", endTime);
    }
}
