/*
 * Plain holder of nine public string fields, sent as one object by LoginShanYanCmd.
 */
package cn.com.ralvivan.about_login;

public class FlashLoginModel {

    public String accessToken;
    public String appId;
    public String device;
    public String randoms;
    public String sign;
    public String telecom;
    public String timestamp;
    public String token;
    public String version;

}
