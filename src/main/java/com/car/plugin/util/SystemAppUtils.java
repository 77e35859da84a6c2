/*
 * Android helpers for querying applications; the install check asks the PackageManager for a
 * package's ApplicationInfo and treats a failed lookup as not installed.
 */
package com.car.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;

/**
 * 系统应用相关函数集合
 */
public class SystemAppUtils
{
    private static ActivityManager activityManager  = null;

    private static final ComponentName recentsComponent = new ComponentName("com.android.systemui","recents.RecentsActivity");
    private static Field      fieldCache  = null;


    /**
     * 判断某包是否已安装
     *
     * @param context
     *            Context
     * @param packageName
     *            包名
     * @return true, 已安装, false 未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName)
    {
        // Null or empty names return false without a lookup; a whitespace-only name still goes to
        // the PackageManager.
        if ( packageName == null || "".equals(packageName) )
            return false;
        try
        {
            // GET_UNINSTALLED_PACKAGES widens the lookup to packages that were removed but kept
            // their data directory, so those also report true; only NameNotFoundException maps to
            // false, and other exceptions propagate.
            @SuppressLint("InlinedApi")
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

}
