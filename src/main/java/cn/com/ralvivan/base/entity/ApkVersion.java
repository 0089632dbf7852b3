/*
 * Holds one application version record as four strings. They are fixed in the constructor and
 * exposed only through getters, so an instance does not change after creation. Being Serializable,
 * the record can be passed between components as a whole.
 */
package cn.com.ralvivan.base.entity;

import java.io.Serializable;

/**
 * 应用版本信息（0601）：appVersion 为版本号（整数字符串），versionName 为版本名称
 */
public class ApkVersion implements Serializable {
    private String appVersion;
    private String appUpdateUrl;
    private String updateType;
    private String versionName;

    public ApkVersion(String appVersion, String appUpdateUrl, String updateType, String versionName) {
        this.appVersion = appVersion;
        this.appUpdateUrl = appUpdateUrl;
        this.updateType = updateType;
        this.versionName = versionName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppUpdateUrl() {
        return appUpdateUrl;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getVersionName() {
        return versionName;
    }
}
