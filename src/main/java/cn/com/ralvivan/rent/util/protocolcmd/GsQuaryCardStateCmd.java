/*
 * Sends message type 0516 with a card number and a card type that is worked out from the length of
 * that number.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 申办icbc卡状态查询
 */
public class GsQuaryCardStateCmd extends BaseHttpCommand {

    private String cardNum;
    private String cardType;

    public GsQuaryCardStateCmd(String cardNum, String cardType, Context context) {
        this.mContext = context;
        this.cardNum = cardNum;
        this.cardType = cardType;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0516");
        body.put("cardNum", cardNum);
        // 卡类型按卡号长度判断：16位为01，其余为00
        if (cardNum.length() == 16) {
            body.put("cardType", "01");
        } else {
            body.put("cardType", "00");
        }
    }

}
