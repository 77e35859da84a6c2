/*
 * Error listener for verification code requests; any VolleyError becomes
 * AccountApi.dispatchNetworkError, which reports CODE_NETWORK_ERROR.
 */
package com.cmcm.cn.loginsdk.commonlogin.api;

import com.cmcm.cn.loginsdk.volley.Response;
import com.cmcm.cn.loginsdk.volley.VolleyError;

class VerifyCodeErrorListener implements Response.ErrorListener {

    /**
     * Wildcard type, since only onFailure is called on it.
     */
    final ResultCallback<?> callback;
    final AccountApi accountApi;

    VerifyCodeErrorListener(AccountApi accountApi, ResultCallback<?> callback) {
        this.accountApi = accountApi;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        accountApi.dispatchNetworkError(callback);
    }
}
