/*
 * Read-only user record: an account id, profile strings, int status and type codes, and two long
 * times. It has no setters and no constructor besides the default, so its private fields can only
 * be set by code that writes fields directly, such as deserialization.
 */
package com.cmcm.cn.loginsdk.commonlogin.model;

import java.io.Serializable;

/**
 * The user in a login reply of the account service (TokenInfo.userInfo). Serializable, as the
 * login screen returns it in its result intent.
 */
public class LoginUser implements Serializable {
    /**
     * A fixed stream version id keeps serialized copies readable as long as the fields keep
     * compatible types.
     */
    private static final long serialVersionUID = 1L;

    private String accountId;
    private String nickName;
    private String headIconUrl;
    private String phone;
    private String signature;
    private String region;
    private String birthday;
    private int status;
    private int userType;
    private int loginType;
    private long expireTime;
    private long loginTime;

    public String getAccountId() {
        return accountId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignature() {
        return signature;
    }

    public String getRegion() {
        return region;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getStatus() {
        return status;
    }

    public int getUserType() {
        return userType;
    }

    public int getLoginType() {
        return loginType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getLoginTime() {
        return loginTime;
    }
}
