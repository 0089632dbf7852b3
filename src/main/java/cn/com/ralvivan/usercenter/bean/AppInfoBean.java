/*
 * Holds one application's opening record as three text fields with no parsing or checks, so the
 * state and start time are passed through exactly as received.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 一个应用的开通状态（appId "01" 为租车）。
 */
public class AppInfoBean {
    private String appId;
    private String state;
    private String startTime;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
