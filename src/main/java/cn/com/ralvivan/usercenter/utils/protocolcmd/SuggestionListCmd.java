/*
 * Paged list request, msgType 0216: page is a string passed straight through, and the body key is
 * phoneNum in camel case, unlike the phonenum key used by most sibling commands.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Description : 用户建议列表
 */
public class SuggestionListCmd extends BaseHttpCommand {
    private String phoneNum;
    private String page;

    public SuggestionListCmd(String phoneNum, String page, Context mContext) {
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.page = page;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0216");
        body.put("phoneNum", phoneNum);
        body.put("page", page);
    }
}
