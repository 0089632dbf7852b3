package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 苏信卡开户接口
 */
public class BookOpenCmd extends BaseHttpCommand {

    /**
     * mobile	String	常	开户号码
     * cardNo	String	常	开户卡号
     * idCode	String	常	证件代号
     * name	String	常	姓名
     * payPwd	String	常	缴费密码
     */
    private String mobile;
    private String cardNo;
    private String idCode;
    private String name;
    private String payPwd;

    public BookOpenCmd(String mobile, String idCode, String cardNo, String name, String payPwd, Context mContext) {
        this.mContext = mContext;
        this.mobile = mobile;
        this.cardNo = cardNo;
        this.idCode = idCode;
        this.name = name;
        this.payPwd = payPwd;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "1101");
        body.put("mobile", mobile);
        body.put("cardNo", cardNo);
        body.put("idCode", idCode);
        body.put("name", name);
        body.put("payPwd", payPwd);
    }
}
