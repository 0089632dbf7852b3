/*
 * Holds one app entry as separate string values plus a boolean selection flag, with a getter and
 * setter for each and no validation or derived state. Every string stays null until its setter
 * runs, and no setter checks or trims its input. The flag is the only value with a default, false,
 * and it can be read or changed either through the public field or through isSelected and
 * setSelected, which work on that same field.
 */
package cn.com.ralvivan.base.entity;

public class AppModuleDto {

    private String appCode;

    private String appNote;

    private String appImage;

    private String appStatus;

    private String appUrl;

    private String appPlatform;

    private String appLevelType;

    private String appName;

    private String h5NStatus;

    private String userJurisdiction;

    private String remind;

    /**
     * Public and also reached through isSelected/setSelected; a write through either path is seen
     * by the other because there is only this one field.
     */
    public boolean isSelected = false;

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

public String getAppCode() {
    return appCode;
}

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppNote() {
        return appNote;
    }

    public void setAppNote(String appNote) {
        this.appNote = appNote;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppPlatform() {
        return appPlatform;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public String getAppLevelType() {
        return appLevelType;
    }

    public void setAppLevelType(String appLevelType) {
        this.appLevelType = appLevelType;
    }

    public String getH5NStatus() {
        return h5NStatus;
    }

    public void setH5NStatus(String h5NStatus) {
        this.h5NStatus = h5NStatus;
    }

    public String getUserJurisdiction() {
        return userJurisdiction;
    }

    public void setUserJurisdiction(String userJurisdiction) {
        this.userJurisdiction = userJurisdiction;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Assigns the public field directly, so a later read of the field sees this value.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
