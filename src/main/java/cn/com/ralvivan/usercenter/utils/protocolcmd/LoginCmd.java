/*
 * Builds a password login under message type "0203" from a phone number, a password and
 * registrationId. The id is logged on construction.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;
import android.util.Log;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.SecurityUtil;

public class LoginCmd extends BaseHttpCommand {

    private String phoneNum = "";
    private String password = "";
    private String registrationId;

    public LoginCmd(String phoneNum, String password, String registrationId, Context mContext) {
        super();
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.password = password;
        this.registrationId = registrationId;
        Log.e("registrationId", "registrationId=======" + registrationId);
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0203");

        body.put("phonenum", phoneNum);
        // The password is replaced by its SecurityUtil.getSha1 result. LoginYZMCmd shares message
        // type "0203" but sends msgCode instead.
        body.put("password", SecurityUtil.getSha1(password));
        body.put("registrationId", registrationId);
        // registrationId is logged a second time here, under a different tag.
        Log.e("registrationId1", "registrationId1=======" + registrationId);
    }
}
