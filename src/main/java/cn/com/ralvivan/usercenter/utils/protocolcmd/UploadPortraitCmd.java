/*
 * Sends msgType 0211 with the phone number and the portrait string; the constructor takes the
 * phone number first even though the fields are declared portrait first.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Description : 上传头像图片
 */
public class UploadPortraitCmd extends BaseHttpCommand {

    private String portrait;
    private String phonenum;

    public UploadPortraitCmd(String phonenum, String portrait, Context mContext) {
        this.mContext = mContext;
        this.phonenum = phonenum;
        this.portrait = portrait;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0211");

        body.put("phonenum", phonenum);
        body.put("portrait", portrait);
    }
}
