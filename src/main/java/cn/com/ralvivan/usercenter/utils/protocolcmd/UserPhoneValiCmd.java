/*
 * SMS check request: convertSendMsg puts msgType 0208, and the phone number and check code under
 * phonenum and checkCode, exactly as QueryMyQuestionListCmd does.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Description : 手机短息验证
 */
public class UserPhoneValiCmd extends BaseHttpCommand {


    private String phoneNum;
    private String checkCode;

    public UserPhoneValiCmd(String phoneNum, String checkCode, Context mContext) {
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.checkCode = checkCode;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0208");

        body.put("phonenum", phoneNum);
        body.put("checkCode", checkCode);
    }
}
