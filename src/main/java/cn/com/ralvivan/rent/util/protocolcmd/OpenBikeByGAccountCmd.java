/*
 * Sends message type 0403 with a phone number, a pay password and a card number, and nothing more.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 开锁
 */
public class OpenBikeByGAccountCmd extends BaseHttpCommand {

    private String phonenum;
    private String payPwd;
    private String cardNo;


    /**
     * Takes phone number, pay password and card number in that order, all String, the same
     * signature as OpenBikeByGAccount1Cmd.
     */
    public OpenBikeByGAccountCmd(String phonenum, String payPwd, String cardNo, Context context) {
        this.mContext = context;
        this.phonenum = phonenum;
        this.payPwd = payPwd;
        this.cardNo =cardNo;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0403");
        body.put("phonenum", phonenum);
        body.put("payPwd", payPwd);
        body.put("cardNo", cardNo);

    }

}
