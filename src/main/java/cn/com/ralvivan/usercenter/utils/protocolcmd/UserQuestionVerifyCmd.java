/*
 * Answer check request, msgType 0205, sending the phone number and the list of QuestionBean
 * answers.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.bean.QuestionBean;

import java.util.ArrayList;

/**
 * Describe: 验证问题答案
 */
public class UserQuestionVerifyCmd extends BaseHttpCommand {

    private String phonenum;
    private ArrayList<QuestionBean> beans;

    public UserQuestionVerifyCmd(String phonenum, ArrayList<QuestionBean> beans, Context mContext) {
        this.mContext = mContext;
        this.phonenum = phonenum;
        this.beans = beans;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0205");
        body.put("phonenum", phonenum);
        // The list object itself is put in the body, not a copy, so changes the caller makes
        // before convertSendMsg runs are what get sent.
        body.put("question", beans);
    }
}
