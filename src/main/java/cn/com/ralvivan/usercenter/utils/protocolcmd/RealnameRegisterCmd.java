/*
 * Real-name verification request: the constructor stores five strings and the context, and
 * convertSendMsg writes them into the body under msgType 0206.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * Description : 实名认证
 */
public class RealnameRegisterCmd extends BaseHttpCommand {

    private String phonenum;
    /**
     * The field name is capitalised, but its body key is the lowercase idtype.
     */
    private String Idtype;
    private String idnum;
    private String name;
    private String pic;

    public RealnameRegisterCmd(String phonenum,String idtype,String idnum,String name,String pic, Context mContext) {
        this.mContext = mContext;
        this.phonenum = phonenum;
        this.Idtype = idtype;
        this.idnum = idnum;
        this.name = name;
        this.pic=pic;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0206");

        body.put("phonenum", phonenum);
        body.put("idtype", Idtype);
        body.put("idnum", idnum);
        body.put("name", name);
        // pic is put exactly as the caller passed it; this class does no encoding or size check on
        // it.
        body.put("pic", pic);
    }
}
