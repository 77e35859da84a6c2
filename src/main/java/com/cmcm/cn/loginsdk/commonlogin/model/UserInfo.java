/*
 * Mutable record of the logged-in user with setters only, written by SessionManager while holding
 * its lock. saveTokenInfo fills all twelve fields, saveUserInfo five of them.
 */
package com.cmcm.cn.loginsdk.commonlogin.model;

public class UserInfo{

    private String token;
    private String accountId;
    private String nickName;
    private String headIconUrl;
    private String phone;
    private String signature;
    private String region;
    private String birthday;

    /**
     * Copied as a long from the login user data by saveTokenInfo.
     */
    private long expireTime;
    private int status;
    private int userType;
    private int loginType;

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
