/*
 * Adapts the account API's login result to the caller's LoginStateCallback. A success is turned
 * into a UserInfoBean by the owning strategy, stamped with the SDK's current phone number and
 * passed on. A failure forwards its code and message unchanged. With a null callback both results
 * are dropped and no user is built.
 */
package com.cmcm.cn.loginsdk.helper;

import android.content.Context;

import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.commonlogin.api.ResultCallback;
import com.cmcm.cn.loginsdk.commonlogin.model.LoginResponse;

class CommonLoginCallback implements ResultCallback<LoginResponse> {
    final CommonLoginStrategy owner;
    final LoginStateCallback callback;
    final Context context;
    final String loginType;

    CommonLoginCallback(CommonLoginStrategy owner, LoginStateCallback callback, Context context, String loginType) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(LoginResponse result) {
        if (callback != null) {
            UserInfoBean b = owner.buildUserInfo(result, context, loginType);
            b.setPhoneNum(LoginSDK.mPhone);
            callback.onSuccess(b);
        }
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
        if (callback != null) {
            callback.onError(errorCode, errMsg);
        }
    }
}
