/*
 * Sends account requests (verification code, token login, password login) and turns their results
 * into ResultCallback calls. Each public request method starts from buildBaseParams, adds its own
 * fields, and passes the JSON to AccountRequester with a success and error listener pair bound to
 * this object and the caller's callback. Those listeners call back into dispatchResponse or
 * dispatchNetworkError, which show a Toast on failure and then notify the callback. Each instance
 * owns its own AccountRequester, so getInstance is how callers share one.
 */
package com.cmcm.cn.loginsdk.commonlogin.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.cmcm.cn.loginsdk.commonlogin.util.InputValidator;
import com.cmcm.cn.loginsdk.commonlogin.model.BaseResponse;
import com.cmcm.cn.loginsdk.commonlogin.model.ErrorCode;
import com.cmcm.cn.loginsdk.commonlogin.model.LoginResponse;
import com.cmcm.cn.loginsdk.commonlogin.model.VerifyCodeResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi {

    /**
     * Used for Toasts, for the package version lookup and for InputValidator.handleTokenExpired;
     * with getInstance it is the context of the first caller.
     */
    private Context context;
    private AccountRequester requestSender;
    private volatile static AccountApi instance;
    /**
     * Public and mutable; every transport or parse failure uses this text in both the Toast and
     * onFailure.
     */
    public static String errorMessage = "网络错误";

    public AccountApi(Context context) {
        this.context = context;
        requestSender = new AccountRequester(context);
    }

    /**
     * Double-checked locking on the volatile field creates at most one shared instance; the
     * context passed on later calls is ignored.
     */
    public static AccountApi getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountApi.class) {
                if (instance == null) {
                    instance = new AccountApi(context);
                }
            }
        }
        return instance;
    }

    /**
     * Body example: with opt 1 and phone "13800000000" the JSON holds apkversion, apkchannel,
     * "opt":1 and "phone":"13800000000"; opt is sent unchanged.
     */
    public void sendVerifyCode(ResultCallback<VerifyCodeResponse> callback,
                               int opt, String phone) {
        JSONObject params = buildBaseParams();
        try {
            params.put("opt", opt);
            params.put("phone", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestSender.requestVerifyCode(new VerifyCodeListener(this, callback),
                new VerifyCodeErrorListener(this, callback), params);
    }

    /**
     * A result reaches onSuccess only when its code equals CODE_SUCCESS; any other code gets a
     * Toast of the server message and then onFailure with that code and message. A null response
     * calls neither method.
     */
    void dispatchResponse(BaseResponse response, ResultCallback callback) {
        if (response != null) {
            if (response.getCode() == ErrorCode.CODE_SUCCESS) {
                callback.onSuccess(response);
            } else {
                // For CODE_TOKEN_EXPIRED (-8), InputValidator.handleTokenExpired runs before the
                // Toast and before onFailure.
                if (response.getCode() == ErrorCode.CODE_TOKEN_EXPIRED) {
                    InputValidator.handleTokenExpired(context);
                }
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                callback.onFailure(response.getCode(), response.getMessage());
            }
        }
    }

    /**
     * Called for every error listener's VolleyError, whose details are dropped; onFailure runs
     * before the Toast here, unlike dispatchResponse.
     */
    void dispatchNetworkError(ResultCallback callback) {
        callback.onFailure(ErrorCode.CODE_NETWORK_ERROR, errorMessage);
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Every request body starts with these two fields; a failing put is logged and the object is
     * returned with whatever it holds.
     */
    private JSONObject buildBaseParams() {
        JSONObject baseParams = new JSONObject();
        try {
            baseParams.put("apkversion", getAppVersion());
            baseParams.put("apkchannel", getChannel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseParams;
    }

    /**
     * Returns the versionCode as text, for example 57 becomes "57"; if the package lookup fails it
     * returns "0".
     */
    private String getAppVersion() {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(versionCode);
    }

    /**
     * buildBaseParams sends this value as apkchannel.
     */
    public String getChannel() {
        return "";
    }

    /**
     * Sent through requestLiebaoLogin; the body is the base fields plus "token".
     */
    public void requestTokenLogin(ResultCallback<TokenLoginResponse> callback,
                                  String token) {
        JSONObject params = buildBaseParams();
        try {
            params.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestSender.requestLiebaoLogin(new TokenLoginListener(this, callback),
                new TokenLoginErrorListener(this, callback), params);
    }

    /**
     * The body is the base fields plus "password" and "phone"; the result is delivered as a
     * LoginResponse.
     */
    public void requestPasswordLogin(ResultCallback<LoginResponse> callback,
                                     String password, String phone) {
        JSONObject params = buildBaseParams();
        try {
            params.put("password", password);
            params.put("phone", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestSender.requestPasswordLogin(new PasswordLoginListener(this, callback),
                new PasswordLoginErrorListener(this, callback), params);
    }
}
