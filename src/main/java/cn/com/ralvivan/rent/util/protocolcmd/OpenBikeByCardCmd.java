/*
 * Sends message type 0403 with a phone number, a card number and a card type.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 开锁
 */
public class OpenBikeByCardCmd extends BaseHttpCommand {

    private String num;
    private String cardNo;
    private String cardType;

    public OpenBikeByCardCmd(String num, String cardNo, String cardType, Context context) {
        this.mContext = context;
        this.num = num;
        this.cardNo = cardNo;
        this.cardType = cardType;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0403");
        // The field num goes out as phonenum. The two GAccount open commands reuse 0403 but send a
        // pay password instead of a card type.
        body.put("phonenum", num);
        body.put("cardNo", cardNo);
        body.put("cardType", cardType);

    }

}
