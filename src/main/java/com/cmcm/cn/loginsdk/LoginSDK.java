/*
 * Entry point of the login SDK, reached through getInstance. init stores the context, app id and
 * salt in static fields, creates the shared HTTP client, schedules a daily report broadcast and
 * initializes storage and reporting; the login paths, externalLoginFromLocal and logout all read
 * that static state, so init should run first. The last two queue tasks on TaskExecutor and return
 * at once.
 */
package com.cmcm.cn.loginsdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cmcm.cn.loginsdk.helper.CacheLoginStrategy;
import com.cmcm.cn.loginsdk.helper.CloudLoginStrategy;
import com.cmcm.cn.loginsdk.helper.ThirdPartyLoginStrategy;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.callback.LoginStateCallback;
import com.cmcm.cn.loginsdk.newstorage.AccountStore;
import com.cmcm.cn.loginsdk.newstorage.StorageInitializer;
import com.cmcm.cn.loginsdk.report.ReportAcitivtyBroadCast;
import com.cmcm.cn.loginsdk.util.PhoneValidator;
import com.cmcm.cn.loginsdk.util.TaskExecutor;

public class LoginSDK {
    public static final int WEXIN = 1;

    public static final int WEIBO = 2;

    public static final int QQ = 3;

    public static final int XIAOMI = 4;

    public static final int NOLOGIN = -1;

    // 定时发送日志Receiver的时间设置
    final long intervalMillis = 24 * 60 * 60 * 1000;

    // 定时Receiver
    private AlarmManager alarmManager;

    /**
     * Set only by init and read by the tasks and strategies; null until init runs.
     */
    static Context mContext;

    static com.cmcm.cn.loginsdk.login.http.LoginHttpClient mDataRequest;

    public static String mAppId = "";

    public static String mAppSalt = "";

    public static String mPhone = "";

    LoginSDK(){}

    public static LoginSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * A null context throws before any state changes. Repeat calls keep the existing HTTP client
     * and alarm but overwrite context, app id and salt and rerun both initializers.
     */
    public void init(Context context, String appId, String salt) {
        if (context == null) {
            throw new NullPointerException("Context is Null");
        }
        mContext = context;
        if (mDataRequest == null) {
            mDataRequest = new com.cmcm.cn.loginsdk.login.http.LoginHttpClient(mContext);
        }
        if (alarmManager == null) {
            initReportAcitivty(context);
        }
        LoginSDK.mAppId = appId;
        LoginSDK.mAppSalt = salt;
        StorageInitializer.initialize(context);
        com.cmcm.cn.loginsdk.report.core.ReportInitializer.initialize(mContext);
    }

    private void initReportAcitivty(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent();
        intent.setClass(context, ReportAcitivtyBroadCast.class);
        intent.putExtra("extra_from", 1);
        alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one matching PendingIntent and updates
        // its extras.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // First fires now, then every 86,400,000 ms (24*60*60*1000, one day, within int range);
        // RTC does not wake a sleeping device.
        alarmManager.setRepeating(AlarmManager.RTC,
                System.currentTimeMillis(), intervalMillis, pi);
    }

    @Deprecated
    public void loginWx(String code, String uuid, LoginStateCallback weixinCallBack) {
        new CloudLoginStrategy<>().login(mContext, code, uuid, weixinCallBack);
    }

    @Deprecated
    public void loginXiaoMi(Activity activity, long userId,
                            String sessionId, LoginStateCallback callback) {
        new ThirdPartyLoginStrategy<Long>().login(activity, userId, sessionId, callback);
    }

    @Deprecated
    public void loginTTg(String sessionId, String tt, final LoginStateCallback callingBack) {
        new CacheLoginStrategy<>().login(mContext, tt, sessionId, callingBack);
    }

    /**
     * Creates the client if missing, from whatever context is stored, then sets the identifiers
     * before the token request.
     */
    public void loginFromCloud(String time, String signature, String accountId, final String tt, final LoginStateCallback callback) {
        if (mDataRequest == null) {
            mDataRequest = new com.cmcm.cn.loginsdk.login.http.LoginHttpClient(mContext);
        }
        if (mDataRequest != null) {
            mDataRequest.init(time, signature, accountId);
            mDataRequest.loginWithToken(tt, callback);
        }
    }

    /**
     * Does not create the client, so before init it returns without calling back.
     */
    public void loginTTgFromCloud(String time, String signature, String accountId, final String tt, final LoginStateCallback callback) {
        if (mDataRequest != null) {
            mDataRequest.init(time, signature, accountId);
            mDataRequest.loginOrBind(tt, callback);
        }
    }

    /**
     * The parameter shadows the static mContext. An invalid number or null context returns
     * silently; otherwise the number is kept in mPhone and the result goes to SendCodeCallback.
     */
    public void sendVerifyCode(Context mContext, String phoneNumber){
        if(!PhoneValidator.isValidPhone(phoneNumber)|| mContext == null){
            return;
        }
        mPhone = phoneNumber;
        com.cmcm.cn.loginsdk.commonlogin.api.AccountApi.getInstance(mContext).sendVerifyCode(new SendCodeCallback(this),3, phoneNumber);
    }

    /**
     * Argument order changes: the task stores signature as its secret and accountId as its
     * sessionId, so the client gets (appId, signature, accountId).
     */
    public void externalLoginFromLocal(LoginStateCallback callback, String appId, String accountId, String signature) {
        TaskExecutor.getExecutor().execute(new ExternalLoginTask(this, appId, signature, accountId, callback));
    }

    final UserInfoBean getUserInfoBean() {
        return AccountStore.getInstance(LoginSDK.mContext).getUserInfo();
    }

    public void logout() {
        TaskExecutor.getExecutor().execute(new LogoutTask(this));
    }
}
