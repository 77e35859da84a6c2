/*
 * Runs a password login through AccountApi, using the account id as identifier together with the
 * SDK's stored phone number, then builds the UserInfoBean from the response for
 * CommonLoginCallback. Unlike the other strategies, login runs on the caller's thread and queues
 * no task.
 */
package com.cmcm.cn.loginsdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.commonlogin.api.AccountApi;
import com.cmcm.cn.loginsdk.commonlogin.model.LoginResponse;
import com.cmcm.cn.loginsdk.commonlogin.model.LoginUser;
import com.cmcm.cn.loginsdk.commonlogin.model.TokenInfo;
import com.cmcm.cn.loginsdk.report.LoginReport;
import com.cmcm.cn.loginsdk.util.PhoneValidator;

public class CommonLoginStrategy<T> implements LoginStrategy<T> {
    @Override
    public void login(Context context, T accountId, String accountName, LoginStateCallback callback) {
        String identifier = String.valueOf(accountId);
        // Any failed check returns silently: the callback gets neither success nor error.
        if (TextUtils.isEmpty(identifier) || !PhoneValidator.isValidPhone(LoginSDK.mPhone) || context == null)
            return;
        // The account name is handed on as the callback's loginType, which buildUserInfo tries to
        // parse as an integer.
        AccountApi.getInstance(context).requestPasswordLogin(new CommonLoginCallback(this, callback, context, accountName), identifier, LoginSDK.mPhone);
    }

    /**
     * 从返回结果中抽取封装 UserInfoBean
     */
    final UserInfoBean buildUserInfo(LoginResponse result, Context context, String loginType) {
        if (result == null)
            return null;

        // A null data object or null user info makes these calls throw.
        TokenInfo tokenInfo = result.getData();
        LoginUser user = tokenInfo.getUserInfo();

        UserInfoBean b = new UserInfoBean();

        b.setAccountId(user.getAccountId());

        try {
            b.setLoginType(Integer.parseInt(loginType));
        } catch (Throwable e) {
            b.setLoginType(99);
        }

        b.setHeadIconUrl(user.getHeadIconUrl());
        b.setLoginTime(user.getLoginTime());
        b.setLoginType(user.getLoginType());
        b.setNickName(user.getNickName());
        b.setToken(tokenInfo.getToken());
        b.setUserPackName(context.getPackageName());
        // The landing report is sent before the bean is returned to the callback.
        LoginReport.reportLanding(context, b);
        return b;
    }


}
