/*
 * Checks whether a package is installed by asking PackageManager for its info. Any exception, such
 * as the name not being found, means not installed, and a null context or name also gives false.
 */
package com.car.plugin.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtil {

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean result = false;

        if (context == null || packageName == null) {
            return result;
        }

        try {
            PackageManager pm = context.getPackageManager();
            int flags = 256;
            pm.getPackageInfo(packageName, flags);
            result = true;
        } catch (Exception ex) {
            result = false;

        }
        return result;

    }
}
