/*
 * Sends message type 0218 with a phone number and a new card number, both stored by the
 * constructor.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 临时卡换卡
 */
public class CardChangeCmd extends BaseHttpCommand {

    private String phoneNum;
    private String newCardNo;

    public CardChangeCmd(String phoneNum, String newCardNo,Context context) {
        this.mContext = context;
        this.phoneNum = phoneNum;
        this.newCardNo =newCardNo;
    }

    @Override
    public void convertSendMsg() throws Exception {

        header.put("msgType", "0218");
        // The key is spelled phoneNum with a capital N; most commands here send phonenum.
        body.put("phoneNum", phoneNum);
        body.put("newCardNo", newCardNo);
    }

}
