/*
 * Queues a ThirdPartyLoginTask, which validates the arguments and calls back into
 * loginWithThirdParty. That method starts the third-party login manager with a
 * ThirdPartyLoginCallback, which finishes the cloud login.
 */
package com.cmcm.cn.loginsdk.helper;

import android.app.Activity;
import android.content.Context;

import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.thirdparty.ThirdPartyLoginManager;
import com.cmcm.cn.loginsdk.util.TaskExecutor;

public class ThirdPartyLoginStrategy<T> implements LoginStrategy<T> {
    @Override
    public void login(Context context, T accountId, String accountName, LoginStateCallback callback) {
        TaskExecutor.getInstance().execute(new ThirdPartyLoginTask(this, accountName, callback, context, accountId));
    }

    /**
     * 第三方登录执行此接口
     */
    void loginWithThirdParty(Activity activity, Long accountId, String accountName, LoginStateCallback callback) {
        // The id is unboxed here, so it must be a non-null Long.
        ThirdPartyLoginManager.getInstance().login(activity, accountId.longValue(),
                "https://iptlogin.account.example/third/login", new ThirdPartyLoginCallback(this, accountName, callback));
    }
}
