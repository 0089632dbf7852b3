/*
 * Holds one app entry as separate string values plus a boolean selection flag, with plain getters
 * and setters and no logic. It differs from AppModuleDto by storing an image URL as
 * displayAppImageUrl and a URL as nUrl, where that class uses appImage and appUrl. Strings stay
 * null until set. The flag defaults to false, and direct access and isSelected/setSelected share
 * its one field.
 */
package cn.com.ralvivan.base.entity;

public class AppSearchModuleDto {

    private String appCode;

    private String appNote;

    private String displayAppImageUrl;

    private String appStatus;

    private String nUrl;

    private String appPlatform;

    private String appLevelType;

    private String appName;

    private String h5NStatus;

    private String remind;

    public boolean isSelected = false;

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getUserJurisdiction() {
        return userJurisdiction;
    }

    public void setUserJurisdiction(String userJurisdiction) {
        this.userJurisdiction = userJurisdiction;
    }

    /**
     * Declared after its accessors, which Java allows; as an instance field with no initializer it
     * still starts null.
     */
    private String userJurisdiction;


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

    public String getDisplayAppImageUrl() {
        return displayAppImageUrl;
    }

    public void setDisplayAppImageUrl(String displayAppImageUrl) {
        this.displayAppImageUrl = displayAppImageUrl;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    /**
     * The lowercase n after get makes JavaBeans introspection name the property nUrl, matching the
     * field, whereas getNUrl would be read as property NUrl.
     */
    public String getnUrl() {
        return nUrl;
    }

    public void setnUrl(String nUrl) {
        this.nUrl = nUrl;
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

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
