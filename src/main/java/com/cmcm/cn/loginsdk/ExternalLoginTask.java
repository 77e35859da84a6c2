/*
 * Restores a login from the saved account on the SDK executor: it hands appId, signature and
 * accountId to the shared HTTP client if one exists, then reads the saved UserInfoBean. A valid
 * account goes to onSuccess; an expired one is deleted and, like a missing one, reported with
 * error code 1.
 */
package com.cmcm.cn.loginsdk;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.newstorage.AccountStore;

class ExternalLoginTask implements Runnable {

    final LoginStateCallback callback;

    final String secret;

    final String sessionId;

    final String account;

    final LoginSDK sdk;

    ExternalLoginTask(LoginSDK loginSdk, String appId, String accountSecret, String accountSessionId, LoginStateCallback loginStateCallback) {
        this.sdk = loginSdk;
        this.account = appId;
        this.secret = accountSecret;
        this.sessionId = accountSessionId;
        this.callback = loginStateCallback;
    }

    @Override
    public void run() {
        if (LoginSDK.mDataRequest != null) {
            LoginSDK.mDataRequest.init(account, secret,
                    sessionId);
        }

        UserInfoBean bean = null;
        bean = AccountStore.getInstance(LoginSDK.mContext).getUserInfo();
        if(bean != null) {
            // Age in ms; a null login time counts as 0, making the age the current epoch time.
            // E.g. saved at 1,000 and now 5,000 gives an age of 4,000.
            long currentTime=System.currentTimeMillis() - (bean.getLoginTime() == null ? 0L : bean.getLoginTime());
            if(currentTime>=AccountStore.expireTime){
                AccountStore.getInstance(LoginSDK.mContext).remove(bean);
                callback.onError(1,"Invail time");
            }else{
                callback.onSuccess(bean);
            }
        } else {
            callback.onError(1,"No user");
        }
    }
}
