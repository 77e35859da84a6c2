/*
 * Receives the third-party token and continues with the SDK's cloud login, passing the token where
 * other flows pass the account id; a token error is forwarded to the login callback.
 */
package com.cmcm.cn.loginsdk.helper;

import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.thirdparty.ThirdPartyTokenListener;

class ThirdPartyLoginCallback implements ThirdPartyTokenListener {
    final ThirdPartyLoginStrategy owner;
    final String accountName;
    final LoginStateCallback callback;

    ThirdPartyLoginCallback(ThirdPartyLoginStrategy owner, String accountName, LoginStateCallback callback) {
        this.owner = owner;
        this.accountName = accountName;
        this.callback = callback;
    }

    @Override
    public void onTokenReceived(String _t) {
        LoginSDK.getInstance().loginFromCloud(LoginSDK.mAppId,
                LoginSDK.mAppSalt,
                this.accountName,
                _t, this.callback);
    }

    @Override
    public void onTokenError(String error) {
        // The error code is the hash of the message text, so equal messages give equal codes.
        this.callback.onError(error.hashCode(), error.toString());
    }
}
