/*
 * Builds a message type 0232 request whose body holds the FlashLoginModel object as is, a union id
 * and a registration id. A constructor stores each of these values.
 */
package cn.com.ralvivan.about_login;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class LoginShanYanCmd extends BaseHttpCommand {
    private FlashLoginModel flashLoginModel;
    private String unionId;
    private String registrationId;

    /**
     * With this constructor unionId stays null, yet convertSendMsg still puts it into the body.
     */
    public LoginShanYanCmd(FlashLoginModel flashLoginModel, String registrationId, Context mContext) {
        this.mContext = mContext;
        this.flashLoginModel = flashLoginModel;
        this.registrationId = registrationId;
    }

    public LoginShanYanCmd(FlashLoginModel flashLoginModel, String unionId, String registrationId, Context mContext) {
        this.mContext = mContext;
        this.flashLoginModel = flashLoginModel;
        this.registrationId = registrationId;
        this.unionId = unionId;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0232");
        body.put("flashLoginModel", flashLoginModel);
        body.put("unionId", unionId);
        body.put("registrationId", registrationId);
    }
}
