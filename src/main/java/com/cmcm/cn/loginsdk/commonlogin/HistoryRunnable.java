/*
 * When run, opens the login history screen over AccountLoginActivity. initData posts it 200 ms
 * after creation, and the chosen account returns through the activity's onActivityResult.
 */
package com.cmcm.cn.loginsdk.commonlogin;

import com.cmcm.cn.loginsdk.historyui.LoginHistoryDigLogActivity;

class HistoryRunnable implements Runnable {
    final AccountLoginActivity activity;

    HistoryRunnable(AccountLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginHistoryDigLogActivity.startActivity(activity);
    }
}
