/*
 * Request with header msgType 0204 and a single body entry, phonenum; the constructor only stores
 * the number and context, and convertSendMsg writes them out.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Description : 问答中心获取问题列表
 */
public class QueryQuestionListCmd extends BaseHttpCommand {

    private String phonenum;

    public QueryQuestionListCmd(String phonenum, Context mContext) {
        this.mContext = mContext;
        this.phonenum = phonenum;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0204");

        body.put("phonenum", phonenum);
    }
}
