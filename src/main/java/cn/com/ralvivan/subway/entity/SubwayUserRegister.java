/*
 * Public-field holder for a user's id, name, mobile, certificate type and certificate number.
 */
package cn.com.ralvivan.subway.entity;

public class SubwayUserRegister {
    public String userId;
    public String userName;
    public String mobilePhone;
    public String certificateType;//证件类型
    public String certificateNo;
}
