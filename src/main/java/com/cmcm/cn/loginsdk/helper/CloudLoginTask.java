/*
 * Validates the SDK ids and the login arguments on a worker thread, records the app account info
 * for this app, then starts the SDK's cloud login with the account id passed as plain text.
 */
package com.cmcm.cn.loginsdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.newstorage.AppSaveAccountInfoUtils;

class CloudLoginTask implements Runnable {
    final CloudLoginStrategy owner;
    final Object accountId;
    final String accountName;
    final LoginStateCallback callback;
    final Context context;

    CloudLoginTask(CloudLoginStrategy owner, Object accountId, String accountName, LoginStateCallback callback, Context context) {
        this.owner = owner;
        this.accountId = accountId;
        this.accountName = accountName;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        String accountId = String.valueOf(this.accountId);
        if (TextUtils.isEmpty(LoginSDK.mAppId) ||
                TextUtils.isEmpty(accountId) ||
                TextUtils.isEmpty(this.accountName) ||
                TextUtils.isEmpty(LoginSDK.mAppSalt) ||
                this.callback == null || this.context == null) {
            // Thrown out of run to the executor; for bad parameters no callback is made.
            throw new NullPointerException("login failed,check your params");
        }

        // Saved before the login request is made, so it is stored whatever the later login result
        // is.
        AppSaveAccountInfoUtils.saveAppAccountInfo(this.context, LoginSDK.mAppId, LoginSDK.mAppSalt, this.accountName);

        LoginSDK.getInstance().loginFromCloud(LoginSDK.mAppId,
                LoginSDK.mAppSalt,
                accountName, accountId, this.callback);
    }
}
