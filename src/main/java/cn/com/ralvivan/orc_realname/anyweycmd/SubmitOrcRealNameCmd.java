/*
 * Carries a real-name submission: the user ID, card number, name, phone number, issuing unit,
 * validity period and front and back ID photos. These go into the request body, and a
 * caller-chosen message type goes into the header, when convertSendMsg runs.
 */
package cn.com.ralvivan.orc_realname.anyweycmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 实名请求
 */

public class SubmitOrcRealNameCmd extends BaseHttpCommand {

    private String userId;
    private String msgType;
    private String cardNum;//卡号
    private String name;//姓名
    private String phoneNum;//手机号
    private String certUnit;//身份联签发单位
    private String efTime;//证件有效期
    private String imgFront;//用户上传的身份证照片信息
    private String imgBack;//用户上传身份证反面照

    /**
     * The constructor only stores its arguments without checking them, so null or empty values
     * reach the body exactly as they were passed.
     */
    public SubmitOrcRealNameCmd(String  msgType, String  userId, String  cardNum, String  name,
                                       String  phoneNum, String  certUnit, String efTime, String  imgFront,
                                String  imgBack, Context mContext){
        this.mContext = mContext;
        this.userId = userId;
        this.msgType = msgType;
        this.cardNum=cardNum;
        this.name=name;
        this.phoneNum=phoneNum;
        this.certUnit=certUnit;
        this.efTime=efTime;
        this.imgFront=imgFront;
        this.imgBack=imgBack;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType",msgType);
        body.put("userId", userId);
        body.put("cardNum",cardNum);
        body.put("name",name);
        body.put("phoneNum",phoneNum );
        body.put("certUnit",certUnit);
        body.put("cardNum", cardNum);
        body.put("efTime",efTime);
        body.put("imgBack",imgBack);
        body.put("imgFront",imgFront);
    }

}
