/*
 * Process-wide holder of the current user's session data. Writes come from a TokenInfo after login
 * or from a UserInfoBean, and both copy fields into one UserInfo under a private lock and set the
 * updated flag. getInstance creates the single instance lazily.
 */
package com.cmcm.cn.loginsdk.commonlogin.model;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;

public class SessionManager {
    
    private volatile static SessionManager instance;
    /**
     * Guards every write to userInfo and updated.
     */
    private Object lock = new Object();
    private boolean loaded = false;
    private boolean updated = false;
    /**
     * Created once and changed in place; it is never replaced.
     */
    private UserInfo userInfo = new UserInfo();

    private SessionManager() {
    }

    /**
     * Double-checked locking on the volatile field gives one instance per process.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null TokenInfo or one without user data returns without changing anything. Otherwise all
     * twelve UserInfo fields are overwritten, the token from TokenInfo and the rest from its
     * LoginUser.
     */
    public void saveTokenInfo(TokenInfo tokenInfo) {
        if (tokenInfo==null || tokenInfo.getUserInfo() ==null)
            return;
        synchronized (lock) {
            userInfo.setToken(tokenInfo.getToken());
            userInfo.setAccountId(tokenInfo.getUserInfo().getAccountId());
            userInfo.setNickName(tokenInfo.getUserInfo().getNickName());
            userInfo.setHeadIconUrl(tokenInfo.getUserInfo().getHeadIconUrl());
            userInfo.setPhone(tokenInfo.getUserInfo().getPhone());
            userInfo.setStatus(tokenInfo.getUserInfo().getStatus());
            userInfo.setExpireTime(tokenInfo.getUserInfo().getExpireTime());
            userInfo.setSignature(tokenInfo.getUserInfo().getSignature());
            userInfo.setRegion(tokenInfo.getUserInfo().getRegion());
            userInfo.setBirthday(tokenInfo.getUserInfo().getBirthday());
            userInfo.setUserType(tokenInfo.getUserInfo().getUserType());
            userInfo.setLoginType(tokenInfo.getUserInfo().getLoginType());
            updated = true;
        }
    }
    /**
     * Copies only token, account id, nickname, head icon URL and login type; phone, status, expire
     * time, signature, region, birthday and user type keep their earlier values.
     */
    public void saveUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean==null)
            return;
        synchronized (lock) {
            userInfo.setToken(userInfoBean.getToken());
            userInfo.setAccountId(userInfoBean.getAccountId());
            userInfo.setNickName(userInfoBean.getNickName());
            userInfo.setHeadIconUrl(userInfoBean.getHeadIconUrl());
            userInfo.setLoginType(userInfoBean.getLoginType());
            updated = true;
        }
    }
}
