/*
 * Checks the SDK ids and the login arguments on a worker thread, sends a landing report, then
 * starts the third-party login through the owning strategy.
 */
package com.cmcm.cn.loginsdk.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.report.LoginReport;

class ThirdPartyLoginTask implements Runnable {
    final ThirdPartyLoginStrategy owner;
    final String accountName;
    final LoginStateCallback callback;
    final Context context;
    final Object accountId;

    ThirdPartyLoginTask(ThirdPartyLoginStrategy owner, String accountName, LoginStateCallback callback, Context context, Object accountId) {
        this.owner = owner;
        this.accountName = accountName;
        this.callback = callback;
        this.context = context;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        // The account id is not checked here; a null id fails later when the strategy unboxes it.
        if (TextUtils.isEmpty(LoginSDK.mAppId) ||
                TextUtils.isEmpty(this.accountName) ||
                TextUtils.isEmpty(LoginSDK.mAppSalt) ||
                this.callback == null || this.context == null) {
            throw new NullPointerException("login failed,check your params");
        }
        LoginReport.reportLanding(this.context, "", 5, 3, false);
        // The context must be an Activity and the account id a Long, or these casts throw out of
        // run.
        this.owner.loginWithThirdParty((Activity) context, (Long) this.accountId, this.accountName, this.callback);
    }
}
