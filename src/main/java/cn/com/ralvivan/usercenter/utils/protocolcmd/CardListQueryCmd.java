/*
 * Builds a message-type 0213 request with the phone number under "phoneNum"; the no-argument
 * constructor leaves it null.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 查询我的卡片
 */
public class CardListQueryCmd extends BaseHttpCommand {


    private String phoneNum;

    public CardListQueryCmd() {
    }

    public CardListQueryCmd(String phoneNum, Context mContext) {

        this.mContext = mContext;
        this.phoneNum = phoneNum;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0213");
        body.put("phoneNum", phoneNum);
    }
}
