/*
 * Builds the payment request from an amount and a context: convertSendMsg writes a fixed message
 * type into the inherited header and the amount string into the inherited body.
 */
package cn.com.ralvivan.about_payforchion;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class PayForChionCmd extends BaseHttpCommand{
    private String amt;
    public PayForChionCmd(String amt,Context mContext) {
       this.mContext=mContext;
       this.amt=amt;
    }

    @Override
    public void convertSendMsg() throws Exception {
       header.put("msgType", "0431");
       body.put("amt", amt);
    }
}
