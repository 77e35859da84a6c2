/*
 * Error listener for password login requests; any VolleyError is reported through
 * AccountApi.dispatchNetworkError as CODE_NETWORK_ERROR, whatever its cause.
 */
package com.cmcm.cn.loginsdk.commonlogin.api;

import com.cmcm.cn.loginsdk.volley.Response;
import com.cmcm.cn.loginsdk.volley.VolleyError;

class PasswordLoginErrorListener implements Response.ErrorListener {

    /**
     * Wildcard type, since only onFailure is called on it.
     */
    final ResultCallback<?> callback;
    final AccountApi accountApi;

    PasswordLoginErrorListener(AccountApi accountApi, ResultCallback<?> callback) {
        this.accountApi = accountApi;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        accountApi.dispatchNetworkError(callback);
    }
}
