/*
 * Starts the plugin. init stores the context as the shared Application, then registers the
 * commander and sets up two OkHttp clients. It then detects the process and initialises login,
 * reporting and personal-info state. Next it starts the permanent service and stats tracking, and
 * it starts the update check. In the main process only, a second update run is scheduled three
 * seconds later. Other classes read the stored Application through app or getAppContext, so init
 * must run before them.
 */
package com.car.plugin;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.car.plugin.commander.MainPluginCommander;
import com.car.plugin.common.AppPrefs;
import com.car.plugin.process.ProcessUtils;
import com.car.plugin.device.InfocEnv;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.auth3.PersonalInfoManager;
import com.car.plugin.report.AppStatsTracker;
import com.car.plugin.service.PermanentService;
import com.car.plugin.update.UpdateConfig;
import com.cm.plugincluster.host.HostInfocDelegate;
import com.cm.plugincluster.host.IHostCommanderModule;
import com.cm.plugincluster.spec.CommanderManager;
import com.cmcm.cn.loginsdk.LoginSDK;
import com.cmcm.library.network.OkHttpClientMgr;

public class MainPluginApp {

    @SuppressLint("StaticFieldLeak")
    static Application app;

    public static void init(Context context) {
        Log.d("MainPluginApp", "-----init----------");
        // The context must be an Application instance or this cast throws; it is stored first
        // because CacheClientBuilder and DelayedInit read it.
        app = (Application) context;
        registerCommanders();
        initHttpClients();
        ProcessUtils.detectProcess(context);
        initLoginAndNews(context);
        initInfoc(context);
        PersonalInfoManager.getInstance().refresh();
        PermanentService.start(context);
        AppStatsTracker.getInstance().register(app);
        AppPrefs.init();

        scheduleDelayedInit();

        UpdateConfig.getInstance().startUpdate(context);
    }

    private static void initLoginAndNews(Context context) {
        try {
            LoginSDK.getInstance().init(app, "YOUR_LOGIN_APP_ID", "YOUR_LOGIN_APP_KEY");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LoginManager.getInstance().initStore(context);
        LoginManager.getInstance().initLoginState();
    }

    private static void scheduleDelayedInit() {
        // detectProcess has already run by this point in init; outside the main process no delayed
        // run is posted.
        if (ProcessUtils.isMainProcess()) {
            new Handler(app.getMainLooper()).postDelayed(new DelayedInit(), 3000L);
        }
    }

    private static void registerCommanders() {
        CommanderManager.putCommander(2, new MainPluginCommander());
    }

    private static void initInfoc(Context context) {
        IHostCommanderModule hostInfocModule = HostInfocDelegate.getHostInfocModule();
        // Without a host reporting module, no InfocEnv is registered and nothing else happens.
        if (hostInfocModule != null) {
            Log.d("MainPluginApp", "-----init----------");
            hostInfocModule.registerInfocSupporter(new InfocEnv());
        }
    }

    private static void initHttpClients() {
        initCacheClient();
        initPlainClient();
    }

    private static void initPlainClient() {
        // Client id 1 gets default OkHttp settings; id 2 in initCacheClient gets the cache and
        // interceptors.
        OkHttpClientMgr.getIns().initClient(1, new EmptyClientBuilder());
    }

    private static void initCacheClient() {
        OkHttpClientMgr.getIns().initClient(2, new CacheClientBuilder());
    }

    public static Context getAppContext() {
        return app;
    }
}
