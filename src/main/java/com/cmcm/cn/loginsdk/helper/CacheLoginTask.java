/*
 * Performs a cached-account login on a worker thread. It validates the SDK ids and the caller's
 * arguments, and skips the login when the stored user already matches the account id. Otherwise it
 * encrypts the account id with a key read from the app's assets and hands the result to the SDK's
 * cloud login. It writes its context into the owning strategy first, because the strategy's cache
 * check reads that shared field.
 */
package com.cmcm.cn.loginsdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.util.crypto.EncryptUtils;

import java.io.InputStream;

/**
 * Runs on TaskExecutor. Every throwable, including the parameter check, is caught, printed and
 * passed to the callback's onError when there is a callback.
 */
class CacheLoginTask implements Runnable {
    final CacheLoginStrategy owner;
    final Context context;
    final Object accountId;
    final String accountName;
    final LoginStateCallback callback;

    CacheLoginTask(CacheLoginStrategy owner, Context context, Object accountId, String accountName, LoginStateCallback callback) {
        this.owner = owner;
        this.context = context;
        this.accountId = accountId;
        this.accountName = accountName;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Must run before isCachedAccount, which reads the owner's context field to reach the
            // account store.
            this.owner.context = this.context;
            String accountId = String.valueOf(this.accountId);
            if (TextUtils.isEmpty(LoginSDK.mAppId) ||
                    TextUtils.isEmpty(accountId) ||
                    TextUtils.isEmpty(this.accountName) ||
                    TextUtils.isEmpty(LoginSDK.mAppSalt) ||
                    this.callback == null || this.context == null) {
                throw new NullPointerException("login failed,check your params");
            }

            //如果该帐号已经登录过，则不再登录
            if (owner.isCachedAccount(accountId)) {
                // A cached account ends the task with neither a success nor an error callback.
                return;
            }

            InputStream keyStream = owner.context.getResources().getAssets().open(EncryptUtils.KEY_ASSET_NAME);

            String encryptedPWD = EncryptUtils.encrypt(EncryptUtils.readKey(keyStream), accountId.getBytes("UTF-8"));
            // Removes tab, carriage-return and line-feed characters from the encrypted text before
            // it is sent.
            encryptedPWD = encryptedPWD.replaceAll("\\\\s*|\\t|\\r|\\n", "");
            LoginSDK.getInstance().loginTTgFromCloud(LoginSDK.mAppId, LoginSDK.mAppSalt,
                    this.accountName, encryptedPWD, this.callback);
        } catch (Throwable t) {
            t.printStackTrace();
            if (this.callback != null) {
                this.callback.onError(t.hashCode(), t.toString());
            }
        }
    }
}
