/*
 * Holds a phone number and check code until convertSendMsg writes them into the inherited body
 * under phonenum and checkCode, with msgType 0208 in the header.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Describe: 查询用户所有提问列表
 */
public class QueryMyQuestionListCmd extends BaseHttpCommand {
    private String num;
    private String code;

    public QueryMyQuestionListCmd(String num, String code, Context mContext) {
        this.mContext = mContext;
        this.num = num;
        this.code = code;
    }

    @Override
    public void convertSendMsg() throws Exception {
        // UserPhoneValiCmd sends this same msgType with the same body keys.
        header.put("msgType", "0208");

        body.put("phonenum", num);
        body.put("checkCode", code);
    }
}
