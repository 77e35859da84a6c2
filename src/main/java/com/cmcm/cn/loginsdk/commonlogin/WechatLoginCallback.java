/*
 * Receives the outcome of LoginSDK.loginWx started by AccountReceiver. On success the bean goes to
 * the receiver's activity, so it passes through loginWithBean's access-token login; errors are
 * ignored.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;

class WechatLoginCallback implements LoginStateCallback {
    final AccountReceiver receiver;

    WechatLoginCallback(AccountReceiver receiver){
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(UserInfoBean bean) {
        receiver.activity.loginWithBean(bean);
    }

    @Override
    public void onError(int state, String msgInfo) {

    }

}
