/*
 * Acts only on intents whose extra_from is 1. It reads the stored account on a new thread and
 * reports it active, with "" as the account id when none is stored.
 */
package com.cmcm.cn.loginsdk.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.newstorage.AccountStore;

/**
 * Fired daily by the alarm LoginSDK.init sets (extra_from = 1): reports the stored account as
 * active.
 */
public class ReportAcitivtyBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getIntExtra("extra_from", 0) != 1) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        // goAsync keeps the broadcast open after onReceive returns, and finish in the finally ends
        // it even if reading the store throws.
        final PendingResult result = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserInfoBean bean = AccountStore.getInstance(appContext).getUserInfo();
                    LoginReport.reportActive(appContext, bean == null ? "" : bean.getAccountId());
                } finally {
                    result.finish();
                }
            }
        }).start();
    }
}
