/*
 * Result of an account request as handed back by AccountApi.
 */
package com.cmcm.cn.loginsdk.commonlogin.api;

public interface ResultCallback<T> {

    /**
     * Called only when the response code equals CODE_SUCCESS.
     */
    public void onSuccess(T response);

    /**
     * Receives the server code and message, or CODE_NETWORK_ERROR with AccountApi.errorMessage.
     */
    public void onFailure(int code, String message);
}
