/*
 * Paged record request, msgType 0312: phonenum and page are stored by the constructor and written
 * to the body by convertSendMsg; page is kept as a string and not checked.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 蓝币提现记录协议
 */

public class WithdrawRecordCmd extends BaseHttpCommand {

    private String phonenum;
    private String page;

    public WithdrawRecordCmd(String phonenum, String page, Context context) {
        this.mContext = context;
        this.phonenum = phonenum;
        this.page = page;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0312");

        body.put("phonenum", phonenum);
        body.put("page",page);
    }
}
