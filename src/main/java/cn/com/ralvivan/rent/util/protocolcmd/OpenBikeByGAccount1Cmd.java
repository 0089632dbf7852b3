/*
 * Sends message type 0403 with a phone number, a pay password and a card number, plus a
 * creditOpenBike flag.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 开锁（信用开锁）
 */
public class OpenBikeByGAccount1Cmd extends BaseHttpCommand {

    private String phonenum;
    private String payPwd;
    private String cardNo;

    public OpenBikeByGAccount1Cmd(String phonenum, String payPwd, String cardNo, Context context) {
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
        // This constant "1" is the only body difference from OpenBikeByGAccountCmd, which has the
        // same fields and constructor.
        body.put("creditOpenBike", "1");

    }

}
