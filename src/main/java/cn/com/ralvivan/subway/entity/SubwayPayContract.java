/*
 * Builds the type 3303 request from a bank account number and a phone number given to the
 * constructor, plus the stored username as phonenum. phonenum and phoneNumber are separate body
 * keys, so the phone sent with the card can differ from the login name.
 */
package cn.com.ralvivan.subway.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.usercenter.utils.UserSp;

/**
 * Name： SubwayPayContract
 * <p>
 * Description：
 * accountNumber
 * phoneNumber
 */
public class SubwayPayContract extends BaseHttpCommand {

    UserSp sp;

    public String accountNumber;//银行账号
    public String phoneNumber;//手机号

    public SubwayPayContract(Context context, String accountNumber, String phoneNumber) {
        mContext = context;
        sp = new UserSp(context);
        this.accountNumber = accountNumber;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "3303");
        body.put("phonenum", sp.getUsername());
        body.put("phoneNumber", this.phoneNumber);
        body.put("accountNumber", this.accountNumber);
    }
}
