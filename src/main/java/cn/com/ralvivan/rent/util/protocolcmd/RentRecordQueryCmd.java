/*
 * Sends message type 0412 with a phone number and a currentNumber value.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 租车记录查询
 */
public class RentRecordQueryCmd extends BaseHttpCommand {

    private String phonenum;
    /**
     * currentNumber is a String sent unchanged; the constructor does no parsing or range check.
     */
    private String currentNumber;

    public RentRecordQueryCmd(String phonenum, String currentNumber, Context context) {
        this.mContext = context;
        this.phonenum = phonenum;
        this.currentNumber = currentNumber;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0412");
        body.put("phonenum", phonenum);
        body.put("currentNumber", currentNumber);

    }

}
