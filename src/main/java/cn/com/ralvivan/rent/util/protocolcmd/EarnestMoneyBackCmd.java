/*
 * Sends message type 0415 with a phone number and the refund name, bank and account.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 押金退款
 */
public class EarnestMoneyBackCmd extends BaseHttpCommand {

    private String phonenum;
    private String refundName;
    private String refundBank;
    private String refundAccount;

    /**
     * All four values are String, so passing them in the wrong order compiles and sends each value
     * under the wrong key.
     */
    public EarnestMoneyBackCmd(String phonenum, String refundName, String refundBank, String refundAccount, Context context) {
        this.mContext = context;
        this.phonenum = phonenum;
        this.refundName = refundName;
        this.refundBank = refundBank;
        this.refundAccount = refundAccount;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0415");
        body.put("refundName", refundName);
        body.put("refundBank", refundBank);
        body.put("refundAccount", refundAccount);
        body.put("phonenum", phonenum);

    }

}
