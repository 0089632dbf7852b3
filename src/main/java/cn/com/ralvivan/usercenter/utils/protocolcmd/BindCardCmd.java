/*
 * Builds a message-type 0214 request from phone number, operation and card number. The operation
 * string is passed through as given, so the caller chooses its value.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class BindCardCmd extends BaseHttpCommand {


    /**
     * phoneNum	String	常	手机号
     * operation	String	常	操作类型
     * cardNo	String	常	卡号
     */
    private String cardNo;
    private String phoneNum;
    private String operation;


    public BindCardCmd() {
    }

    /**
     * Arguments come as phone number, operation, card number, which is not the field declaration
     * order.
     */
    public BindCardCmd(String phoneNum, String operation, String cardNo, Context mContext) {
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.operation = operation;
        this.cardNo = cardNo;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0214");
        body.put("phoneNum", phoneNum);
        body.put("operation", operation);
        body.put("cardNo", cardNo);
    }
}
