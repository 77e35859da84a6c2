/*
 * Handles the broadcast registered by AccountLoginActivity. When it carries a "wechat_login_code"
 * string, the code is passed with "13" to LoginSDK.loginWx. WechatLoginCallback then reaches the
 * activity through this receiver's activity field. Broadcasts without the extra are ignored.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.cn.loginsdk.LoginSDK;

class AccountReceiver extends BroadcastReceiver {
    final AccountLoginActivity activity;

    AccountReceiver(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra("wechat_login_code");
        if (code != null) {
            LoginSDK.getInstance().loginWx(code,"13",new WechatLoginCallback(this));
        }
    }
}
