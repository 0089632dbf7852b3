/*
 * Takes only a context and sends a fixed query under message type "0113". The body's single entry,
 * overallCodeSence, is always the constant "LSZHJYLX".
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class GaChooseQueryCmd extends BaseHttpCommand {
    public GaChooseQueryCmd(Context mContext) {
        super();
        this.mContext = mContext;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0113");
        body.put("overallCodeSence", "LSZHJYLX");
    }
}
