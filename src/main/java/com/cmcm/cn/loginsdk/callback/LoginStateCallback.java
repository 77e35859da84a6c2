package com.cmcm.cn.loginsdk.callback;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;

/**
 * Outcome of a login: the signed-in user, or an error code and message.
 */
public interface LoginStateCallback {
    void onSuccess(UserInfoBean userInfo);

    void onError(int error, String msg);
}
