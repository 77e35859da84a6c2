/*
 * Error listener for token login requests; every VolleyError becomes
 * AccountApi.dispatchNetworkError, so callers see CODE_NETWORK_ERROR.
 */
package com.cmcm.cn.loginsdk.commonlogin.api;

import com.cmcm.cn.loginsdk.volley.Response;
import com.cmcm.cn.loginsdk.volley.VolleyError;

class TokenLoginErrorListener implements Response.ErrorListener {

    final AccountApi accountApi;
    /**
     * Wildcard type, since only onFailure is called on it.
     */
    final ResultCallback<?> callback;

    TokenLoginErrorListener(AccountApi accountApi, ResultCallback<?> callback) {
        this.accountApi = accountApi;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        accountApi.dispatchNetworkError(callback);
    }
}
