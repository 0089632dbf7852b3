/*
 * Builds a message-type 0901 request whose body carries the phone number and card number under
 * keys matching the field names. The constructor takes the phone number first, then the card
 * number.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 仅校验是否可以绑定银行卡
 */
public class BindCardCheckCmd extends BaseHttpCommand {


    /**
     * phoneNum	String	常	手机号
     * cardNo	String	常	卡号
     */
    private String cardNo;
    private String phoneNum;


    public BindCardCheckCmd() {
    }

    public BindCardCheckCmd(String phoneNum, String cardNo, Context mContext) {
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.cardNo = cardNo;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0901");
        body.put("phoneNum", phoneNum);
        body.put("cardNo", cardNo);
    }
}
