package com.cmcm.cn.loginsdk.helper;

import android.content.Context;

import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.newstorage.AccountStore;
import com.cmcm.cn.loginsdk.util.TaskExecutor;

public class CacheLoginStrategy<T> implements LoginStrategy<T> {
    /**
     * Stays null until a CacheLoginTask has run. The task sets it before isCachedAccount reads the
     * store.
     */
    Context context;

    @Override
    public void login(Context context, T accountId, String accountName, LoginStateCallback callback) {
        TaskExecutor.getInstance().execute(new CacheLoginTask(this, context, accountId, accountName, callback));
    }
    /**
     * 判断登录账号是否缓存登录过的
     */
    final boolean isCachedAccount(String accountId) {
        UserInfoBean bean = AccountStore.getInstance(context).getUserInfo();
        // This is an exact match: the account counts as cached when the id equals the stored
        // nickname.
        return (bean != null && accountId.equals(bean.getNickName()));
    }

}
