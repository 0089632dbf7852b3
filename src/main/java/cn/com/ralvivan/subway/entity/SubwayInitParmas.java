/*
 * Public-field holder for sign, userId, appId and appScheme values, with no logic.
 */
package cn.com.ralvivan.subway.entity;

public class SubwayInitParmas {
    public String sign;
    public String userId;
    public String appId;
    public String appScheme;
}
