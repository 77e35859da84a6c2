package com.cmcm.cn.loginsdk.callback;

/**
 * Receives the access token fetched for an sso token; "" means it could not be had.
 */
public interface AccessTokenObtentionCallback {
    void onObtention(String accessToken);
}
