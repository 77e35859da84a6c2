/*
 * Dispatches clicks on the login screen by view id. Back finishes with a cancelled result, the
 * login button starts the phone and code login, and the verification button sends a code and
 * starts the countdown. The two third-party buttons start WeChat and XiaoMi login.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import android.view.View;

import com.cmcm.cn.loginsdk.WidgetIds;

class AccountClickListener implements View.OnClickListener {
    final AccountLoginActivity activity;

    AccountClickListener(AccountLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An id that matches no branch does nothing; the reverify button is registered with this
        // listener but has no branch here.
        if( v.getId() == WidgetIds.btn_back_main) {
            activity.finishWithResult(false);

        } else if(v.getId() == WidgetIds.anum_login_btn) {
            activity.onLoginClick();
        } else if(v.getId() == WidgetIds.anum_verification_code_btn) {
            activity.startCountdown();
        } else if(v.getId() == WidgetIds.anum_wechat_login_btn) {
            activity.onWechatLogin();
        } else if(v.getId() == WidgetIds.anum_xiaomi_login_btn) {
            activity.onXiaoMiLogin();
        }

    }
}
