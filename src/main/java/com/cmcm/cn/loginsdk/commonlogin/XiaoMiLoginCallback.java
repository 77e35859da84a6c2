/*
 * Receives the outcome of loginXiaoMi started by onXiaoMiLogin. A successful UserInfoBean goes to
 * loginWithBean for the access-token login, and errors are ignored without feedback.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;

class XiaoMiLoginCallback implements LoginStateCallback {
    final AccountLoginActivity activity;

    XiaoMiLoginCallback(AccountLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfoBean bean) {
        activity.loginWithBean(bean);
    }

    @Override
    public void onError(int state, String msgInfo) {

    }
}
