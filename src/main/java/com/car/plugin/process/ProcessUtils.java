/*
 * Records at init whether the current process is the app's main process, so later calls to
 * isMainProcess are a cheap read; it returns false until detectProcess has run.
 */
package com.car.plugin.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Finds out once, at plugin init, which process this is: the main process carries the package's
 * own name, the others a ":suffix".
 */
public class ProcessUtils {

    private static boolean mainProcess;

    public static void detectProcess(Context context) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            // The running process list is matched by pid. If that list is unavailable or has no
            // match, the application's process name and then the package name are used instead,
            // and the last fallback always counts as main.
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == Process.myPid()) {
                    processName = info.processName;
                }
            }
        }
        if (processName == null) {
            processName = context.getApplicationInfo().processName;
        }
        if (processName == null) {
            processName = context.getPackageName();
        }
        mainProcess = processName.equals(context.getPackageName());
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }
}
