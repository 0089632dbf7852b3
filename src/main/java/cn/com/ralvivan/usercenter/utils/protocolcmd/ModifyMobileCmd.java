/*
 * Sends a phone change request under message type "0222". It carries two numbers, mobile and
 * phone, plus a checkCode.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class ModifyMobileCmd extends BaseHttpCommand {

    private String mobile = "";
    private String phone = "";

    private String checkCode = "";

    public ModifyMobileCmd(String mobile, String phone, String checkCode, Context mContext) {
        super();
        this.mContext = mContext;
        this.mobile = mobile;
        this.phone = phone;
        this.checkCode = checkCode;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0222");
        // The keys match the field names, so swapping the constructor's first two arguments swaps
        // the two values in the body.
        body.put("mobile", mobile);
        body.put("phone", phone);
        body.put("checkCode", checkCode);
    }
}
