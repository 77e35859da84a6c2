/*
 * Success listener for password login requests; each parsed LoginResponse goes to
 * AccountApi.dispatchResponse, which picks onSuccess or onFailure by its code.
 */
package com.cmcm.cn.loginsdk.commonlogin.api;

import com.cmcm.cn.loginsdk.commonlogin.model.LoginResponse;
import com.cmcm.cn.loginsdk.volley.Response;

class PasswordLoginListener implements Response.Listener<LoginResponse>{

    final ResultCallback<LoginResponse> callback;
    final AccountApi accountApi;

    PasswordLoginListener(AccountApi accountApi, ResultCallback<LoginResponse> callback) {
        this.accountApi = accountApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(LoginResponse response) {
        // The callback's onSuccess receives this same object.
        accountApi.dispatchResponse(response, callback);
    }
}
