/*
 * Sends message type 0515 with a card number, an ID card number, a card type, a request type and a
 * phone number.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 申办ICBC卡
 */
public class GsApplyCardGoCmd extends BaseHttpCommand {

    private String cardNum;
    private String idCardNum;
    private String cardType;
    private String requestType;
    private String phonenum;

    /**
     * The parameter order (cardNum, phonenum, idCardNum, cardType, requestType) differs from both
     * the field order and the body order, and all are String, so a misordered call still compiles.
     */
    public GsApplyCardGoCmd(String cardNum, String phonenum, String idCardNum, String cardType, String requestType, Context context) {
        this.mContext = context;
        this.cardNum = cardNum;
        this.cardType =cardType;
        this.phonenum = phonenum;
        this.idCardNum = idCardNum;
        this.requestType = requestType;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0515");
        body.put("cardNum", cardNum);
        body.put("idCardNum", idCardNum);
        body.put("cardType", cardType);
        body.put("requestType", requestType);
        body.put("phonenum", phonenum);

    }

}
