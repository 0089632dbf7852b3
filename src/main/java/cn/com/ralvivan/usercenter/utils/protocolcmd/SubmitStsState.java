/*
 * Sends a phone number plus a card account and state under msgType 1002.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Description : 提交小卡状态
 */
public class SubmitStsState extends BaseHttpCommand {

    private String phonenum;
    private String cloudcardNum;//云卡账号
    private String cloudcardState;//云卡状态

    /**
     * Argument order is state before account, the reverse of the field order; swapping them at a
     * call site sends the values under the wrong keys.
     */
    public SubmitStsState(String phonenum, String cloudcardState,String cloudcardNum, Context mContext) {
        this.mContext = mContext;
        this.phonenum = phonenum;
        this.cloudcardNum = cloudcardNum;
        this.cloudcardState = cloudcardState;

    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "1002");

        body.put("phonenum", phonenum);
        body.put("cloudcardState", cloudcardState);
        // cloudcardNum is sent under the key accId.
        body.put("accId",cloudcardNum);
    }
}
