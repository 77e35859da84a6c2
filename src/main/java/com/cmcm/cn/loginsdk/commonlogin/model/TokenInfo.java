/*
 * Login result data: the session token and the user it belongs to; SessionManager.saveTokenInfo
 * ignores it when the user part is null.
 */
package com.cmcm.cn.loginsdk.commonlogin.model;

public class TokenInfo {

    private String token;
    private LoginUser userInfo;

    public String getToken() {
        return token;
    }

    public LoginUser getUserInfo() {
        return userInfo;
    }
}
