/*
 * Sends a card record query under message type "0519", built from a trade type and a card number
 * given to the constructor.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GSCardRecordCmd extends BaseHttpCommand {

    private String tradeType = "";
    private String cardNo = "";

    public GSCardRecordCmd(String tradeType, String cardNo, Context mContext) {
        super();
        this.mContext = mContext;
        this.tradeType = tradeType;
        this.cardNo = cardNo;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0519");

        body.put("tradeType", tradeType);
        // The field named cardNo goes out under the key cardNum.
        body.put("cardNum", cardNo);
        // tradeSum is the constant "07". No constructor argument changes it.
        body.put("tradeSum", "07");
    }
}
