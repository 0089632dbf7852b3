/*
 * Sends message type 0404 carrying a phone number and a pay password.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 关闭临时卡（解约）
 */
public class CloseRentGAccountCmd extends BaseHttpCommand {

    private String payPwd;
    private String phonenum;

    /**
     * The password comes first here but second in the body; both are String, so swapped arguments
     * still compile.
     */
    public CloseRentGAccountCmd(String payPwd, String phonenum, Context context) {
        this.mContext = context;
        this.payPwd = payPwd;
        this.phonenum = phonenum;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0404");
        body.put("phonenum", phonenum);
        body.put("payPwd", payPwd);

    }

}
