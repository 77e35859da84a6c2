package com.cmcm.cn.loginsdk.helper;

import android.content.Context;

import com.cmcm.cn.loginsdk.callback.LoginStateCallback;

/**
 * 封装登录的接口，分别实现用户云端、第三方帐号、手机缓存等登录
 * 使用策略模式来封装不同登录类型
 */

public interface LoginStrategy<T> {

    /**
     * 策略模式的核心接口，分渠道更新登录实现逻辑
     *
     * @param accountId    账号标识
     * @param accountName  应用账号名字
     * @param callback     登录结果回调
     */
    void login(Context context, T accountId, String accountName, LoginStateCallback callback);

}
