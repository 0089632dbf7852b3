/*
 * Builds a bill-payment request of message type 0411 from a phone number, a rent record and a pay
 * password, and writes them into the inherited header and body when convertSendMsg runs.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.rent.entity.RentRecord;

/**
 * 确认支付租金账单
 */
public class BillConfirmCmd extends BaseHttpCommand {

    private String phonenum;
    private RentRecord rentRecordBean;
    private String payPwd;

    public BillConfirmCmd(String phonenum, RentRecord rentRecordBean, String payPwd, Context context) {
        this.mContext = context;
        this.phonenum = phonenum;
        this.rentRecordBean = rentRecordBean;
        this.payPwd = payPwd;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0411");
        body.put("phonenum", phonenum);
        // The record is read here, not in the constructor, so a null rentRecordBean throws
        // NullPointerException only at this point.
        body.put("tradeSum", rentRecordBean.getTradeSum());
        body.put("tradeId", rentRecordBean.getTradeId());
        // The trade id is sent twice, under tradeId and under payId.
        body.put("payId", rentRecordBean.getTradeId());
        body.put("payPwd", payPwd);

    }

}
