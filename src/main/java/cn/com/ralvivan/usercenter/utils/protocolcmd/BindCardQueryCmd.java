/*
 * Builds a message-type 0902 request whose body holds only the phone number; the no-argument
 * constructor leaves it null.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 查询绑定的银行卡接口
 */
public class BindCardQueryCmd extends BaseHttpCommand {


    /**
     * phoneNum	String	常	手机号
     */
    private String phoneNum;


    public BindCardQueryCmd() {
    }

    public BindCardQueryCmd(String phoneNum, Context mContext) {
        this.mContext = mContext;
        this.phoneNum = phoneNum;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0902");
        body.put("phoneNum", phoneNum);
    }
}
