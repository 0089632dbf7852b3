/*
 * Single-string request body; the phone number is set once in the constructor and never changed.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 只含手机号的请求（0201、0506）
 */
public class PhoneNumRequest {

    private String phoneNum;

    public PhoneNumRequest(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
