/*
 * Request that carries no parameters: convertSendMsg sets only the header msgType 0219 and puts
 * nothing into the inherited body.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Description : 问答中心获取问题列表
 */
public class QueryQuestionListNewCmd extends BaseHttpCommand {

    public QueryQuestionListNewCmd(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0219");
    }
}
