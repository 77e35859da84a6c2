/*
 * Receives the result of the request made by LoginSDK.sendVerifyCode: onSuccess gets the
 * VerifyCodeResponse, onFailure an error code and message.
 */
package com.cmcm.cn.loginsdk;

class SendCodeCallback implements
        com.cmcm.cn.loginsdk.commonlogin.api.ResultCallback<com.cmcm.cn.loginsdk.commonlogin.model.VerifyCodeResponse> {

    final LoginSDK loginSdk;

    SendCodeCallback(LoginSDK loginSDK) {
        loginSdk = loginSDK;

    }

    @Override
    public void onSuccess(com.cmcm.cn.loginsdk.commonlogin.model.VerifyCodeResponse result) {

    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {

    }
}
