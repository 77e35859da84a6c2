/*
 * Performs logout as a queued task: when a saved account with a non-empty token exists, it asks
 * the server client to log out, records the logout locally and reports it with the account id.
 */
package com.cmcm.cn.loginsdk;

import android.text.TextUtils;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.newstorage.AppSaveAccountInfoUtils;
import com.cmcm.cn.loginsdk.report.LoginReport;

class LogoutTask implements Runnable {

    final LoginSDK loginSdk;

    LogoutTask(LoginSDK loginSDK) {
        loginSdk = loginSDK;
    }

    @Override
    public void run() {
        try {
            UserInfoBean userInfoBean = loginSdk.getUserInfoBean();
            if (userInfoBean != null) {
                if (!TextUtils.isEmpty(userInfoBean.getToken())) {
                    if (LoginSDK.mDataRequest != null) {
                        LoginSDK.mDataRequest.logout(userInfoBean);
                    }
                    AppSaveAccountInfoUtils.insertLogOut(LoginSDK.mContext);
                    // upload login out Log
                    LoginReport.reportLogout(LoginSDK.mContext, userInfoBean.getAccountId());
                }
            }
        } catch (Throwable t) {
            // Any Throwable is printed and swallowed, so failures never reach the executor.
            t.printStackTrace();
        }
    }
}
