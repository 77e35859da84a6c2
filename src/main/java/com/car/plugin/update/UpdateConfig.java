package com.car.plugin.update;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.car.plugin.common.VersionUtils;
import com.car.plugin.dialog.CarDialog;
import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.main.dialog.VersionUpdateDialog;
import com.car.plugin.report.UpgradeDataReport;
import com.car.plugin.update.download.DownloadController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Self-update: checks the update server's version and info ini files in the background; when a
 * newer version is there, the main screen shows VersionUpdateDialog, whose button downloads the
 * apk through DownloadController and installs it through ApkInstaller.
 */
public class UpdateConfig {

    private static final String UPDATE_SERVER = "https://update.carplugin.example";

    private static UpdateConfig instance;

    Context context;

    /**
     * The apk's link and its version, as the check found them (ResultForwarder).
     */
    String apkPath;
    String apkMd5;

    private WeakReference<Activity> screen;

    public static synchronized UpdateConfig getInstance() {
        if (instance == null) {
            instance = new UpdateConfig();
        }
        return instance;
    }

    /**
     * The screen the update dialog shows on (the main screen, while it exists).
     */
    public void setScreen(Activity activity) {
        screen = new WeakReference<>(activity);
    }

    public void startUpdate(Context context) {
        this.context = context.getApplicationContext();
        CacheManager.getInstance().prepareDir(new File(this.context.getCacheDir(), "update").getAbsolutePath());
        new Thread(new UpdateCheckTask(new ResultForwarder(this, new UpdateCallback() {
            @Override
            public void onUpdateResult(final boolean hasUpdate, String downloadPath, final String description, String version) {
                if (hasUpdate) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showUpdateDialog(description);
                        }
                    });
                }
            }
        }))).start();
    }

    private void showUpdateDialog(String description) {
        Activity activity = screen == null ? null : screen.get();
        // Only a live screen of the running application shows it.
        if (activity == null || activity.isFinishing() || activity.getApplicationContext() != context) {
            return;
        }
        VersionUpdateDialog updateDialog = new VersionUpdateDialog(activity);
        updateDialog.setDescription(description == null ? "" : description);
        updateDialog.setUpdateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UpgradeDataReport().setUpGradeAction(2).report();
                startDownload();
            }
        });
        CarDialog dialog = new CarDialogBuilder(activity).setCanceledOnTouchOutside(true)
                .setContentView(updateDialog.detachView()).build();
        updateDialog.setDialog(dialog);
        dialog.show();
        new UpgradeDataReport().setUpGradeAction(1).report();
    }

    final void startDownload() {
        DownloadController controller = new DownloadController(context);
        controller.register();
        controller.startDownload(resolve(apkPath), apkMd5, new DownloadListenerAdapter(this, controller));
    }

    private String resolve(String path) {
        try {
            return new URL(new URL(getIniUrl()), path).toString();
        } catch (Exception e) {
            return path;
        }
    }

    String getVersion() {
        return VersionUtils.getVersionName();
    }

    /**
     * The update server's origin; the "carplugin.server" property points it at the stand-in.
     */
    String getIniUrl() {
        String server = System.getProperty("carplugin.server");
        return server == null || server.isEmpty() ? UPDATE_SERVER : server;
    }

    /**
     * The version ini's path on the update server.
     */
    String getBaseUrl() {
        return "/cmcar/update/version.ini";
    }
}
