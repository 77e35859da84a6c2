/*
 * Builds one string map per event, with a null account id sent as "", and passes it to send. send
 * drops everything while ReportInitializer has no application context, and also when the context
 * is null. Otherwise it adds the package name, logs the map with the table name, and hands it to
 * the host's report module when HostInfocDelegate has one; without a module the event is only
 * logged.
 */
package com.cmcm.cn.loginsdk.report;

import android.content.Context;
import android.util.Log;

import com.cm.plugincluster.host.HostInfocDelegate;
import com.cm.plugincluster.host.IHostCommanderModule;
import com.cmcm.cn.loginsdk.bean.UserInfoBean;
import com.cmcm.cn.loginsdk.report.core.ReportInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's reports (table loginsdk_login): landings (login type, landing page, success), logouts,
 * request error codes with their duration in seconds, and the daily active mark. They go to the
 * host's report module where there is one, and to the log.
 */
public class LoginReport {
    static final String TABLE = "loginsdk_login";

    public static void reportLanding(Context context, String accountId, int loginType, int landingType, boolean success) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("action", "landing");
        values.put("accountid", accountId == null ? "" : accountId);
        values.put("logintype", String.valueOf(loginType));
        values.put("landing", String.valueOf(landingType));
        values.put("success", success ? "1" : "0");
        send(context, values);
    }

    /**
     * A null bean sends nothing; otherwise this is a successful landing with landing type 0, using
     * the bean's account id and login type.
     */
    public static void reportLanding(Context context, UserInfoBean bean) {
        if (bean != null) {
            reportLanding(context, bean.getAccountId(), bean.getLoginType(), 0, true);
        }
    }

    public static void reportLogout(Context context, String accountId) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("action", "logout");
        values.put("accountid", accountId == null ? "" : accountId);
        send(context, values);
    }

    /**
     * Has no account field; the three numbers go out as decimal text, so step 2, code 500 and 3
     * seconds give step=2, code=500, time=3.
     */
    public static void reportErrorCode(Context context, int step, int errorCode, int seconds) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("action", "request");
        values.put("step", String.valueOf(step));
        values.put("code", String.valueOf(errorCode));
        values.put("time", String.valueOf(seconds));
        send(context, values);
    }

    static void reportActive(Context context, String accountId) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("action", "active");
        values.put("accountid", accountId == null ? "" : accountId);
        send(context, values);
    }

    /**
     * The caller's map is changed in place when pkg is added, which is why every caller builds a
     * new map.
     */
    private static void send(Context context, Map<String, String> values) {
        if (context == null || !ReportInitializer.isInitialized()) {
            return;
        }
        values.put("pkg", context.getPackageName());
        Log.d("LoginReport", TABLE + " " + values);
        IHostCommanderModule module = HostInfocDelegate.getHostInfocModule();
        if (module != null) {
            module.report("loginsdk", TABLE, values, false);
        }
    }
}
