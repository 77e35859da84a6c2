/*
 * Starts a cloud login by queuing a task on the shared TaskExecutor, so login returns at once and
 * the result arrives through the callback.
 */
package com.cmcm.cn.loginsdk.helper;

import android.content.Context;

import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.util.TaskExecutor;

public class CloudLoginStrategy<T> implements LoginStrategy<T> {
    @Override
    public void login(Context context, T accountId, String accountName, LoginStateCallback callback) {
        TaskExecutor.getInstance().execute(new CloudLoginTask(this, accountId, accountName, callback, context));
    }



}
