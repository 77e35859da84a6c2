package com.cmcm.cn.loginsdk.thirdparty;

/**
 * Outcome of a third-party (Xiaomi) sign-in: the token to log in with, or an error text.
 */
public interface ThirdPartyTokenListener {
    void onTokenReceived(String token);

    void onTokenError(String error);
}
