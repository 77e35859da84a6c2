/*
 * Plain holder of three strings with a getter and setter for each. No values are checked, and all
 * three start as null.
 */
package com.cmcm.cn.loginsdk.bean;

/**
 * App id, salt and platform the SDK last logged in with.
 */
public class AppAccountInfo {
    private String appId;
    private String appSalt;
    private String platform;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSalt() {
        return appSalt;
    }

    public void setAppSalt(String appSalt) {
        this.appSalt = appSalt;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
