/*
 * Immutable 0202 registration body holding the phone number, check code and password exactly as
 * passed in; no checking or encoding happens here.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 0202 注册
 */
public class NFCRegister {

    private String phoneNum;
    private String checkCode;
    private String pwd;

    public NFCRegister(String phoneNum, String checkCode, String pwd) {
        this.phoneNum = phoneNum;
        this.checkCode = checkCode;
        this.pwd = pwd;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getPwd() {
        return pwd;
    }
}
