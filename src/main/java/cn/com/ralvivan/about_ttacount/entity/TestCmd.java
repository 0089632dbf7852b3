/*
 * Builds a message type 0248 request from a type code and user id, plus fixed certificate, name,
 * account and channel fields. Only type "00" adds the person-info JSON, so the three-argument
 * constructor, which leaves that field null, suits other types. Each call makes a fresh
 * frontTraceNo from a fixed prefix and the first five characters of SecurityUtil.numberHexRand(5),
 * which must return at least five or substring throws.
 */
package cn.com.ralvivan.about_ttacount.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.SecurityUtil;

public class TestCmd extends BaseHttpCommand {
    private String type;
    private String UserId;
    private  String  personInfoJsonString;
    public TestCmd(String type,String UserId,String personInfoJsonString,Context mContext) {
        this.type=type;
        this.UserId=UserId;
        this.personInfoJsonString=personInfoJsonString;
        this.mContext=mContext;
    }
    public TestCmd(String type,String UserId,Context mContext) {
        this.type=type;
        this.UserId=UserId;
        this.mContext=mContext;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0248");

        body.put("userId", UserId);
        body.put("type", type);
        if("00".equals(type)){
            body.put("openPreAccoountJsonStr", personInfoJsonString);
        }
        body.put("certType", "1");
        body.put("certNo", "610101198911020021");
        body.put("surName", "开");
        body.put("name", "一");
        body.put("custAccount", "6216655000009999933");
        body.put("otherBankCard", "4563513600040063448");//传卡户帐户
        body.put("frontTraceNo", "T0514523658"+ SecurityUtil.numberHexRand(5).substring(0,5));
        body.put("channel", "T05");
    }
}
