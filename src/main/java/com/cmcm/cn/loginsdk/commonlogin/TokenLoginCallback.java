/*
 * Receives the result of AccountApi.requestTokenLogin started by loginWithBean. Success passes the
 * response's TokenInfo to loginWithResult, which checks it for null. Failures are dropped without
 * a message or a state change.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import com.cmcm.cn.loginsdk.commonlogin.api.ResultCallback;
import com.cmcm.cn.loginsdk.commonlogin.api.TokenLoginResponse;

class TokenLoginCallback implements ResultCallback<TokenLoginResponse> {
    final AccountLoginActivity activity;
    TokenLoginCallback(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TokenLoginResponse result) {
        activity.loginWithResult(result.getData());
    }

    @Override
    public void onFailure(int statusCode, String statusMessage) {

    }

}
