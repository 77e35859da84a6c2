/*
 * Success listener for verification code requests; each parsed VerifyCodeResponse goes to
 * AccountApi.dispatchResponse, which routes it by its code to onSuccess or onFailure.
 */
package com.cmcm.cn.loginsdk.commonlogin.api;

import com.cmcm.cn.loginsdk.commonlogin.model.VerifyCodeResponse;
import com.cmcm.cn.loginsdk.volley.Response;

class VerifyCodeListener implements Response.Listener<VerifyCodeResponse> {

    final ResultCallback<VerifyCodeResponse> callback;
    final AccountApi accountApi;

    VerifyCodeListener(AccountApi accountApi, ResultCallback<VerifyCodeResponse> callback) {
        this.accountApi = accountApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(VerifyCodeResponse response) {
        accountApi.dispatchResponse(response, callback);
    }
}
