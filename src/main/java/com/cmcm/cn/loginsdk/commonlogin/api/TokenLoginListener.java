/*
 * Success listener for token login requests; it passes each parsed TokenLoginResponse to
 * AccountApi.dispatchResponse along with the caller's callback.
 */
package com.cmcm.cn.loginsdk.commonlogin.api;

import com.cmcm.cn.loginsdk.volley.Response;

class TokenLoginListener implements Response.Listener<TokenLoginResponse> {

    final ResultCallback<TokenLoginResponse> callback;
    final AccountApi accountApi;

    TokenLoginListener(AccountApi accountApi, ResultCallback<TokenLoginResponse> callback) {
        this.accountApi = accountApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(TokenLoginResponse response) {
        accountApi.dispatchResponse(response, callback);
    }
}
