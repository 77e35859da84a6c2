/*
 * Reports whether a package is installed by asking the package manager for its info; a null
 * context or name, or any exception from the lookup, gives false.
 */
package com.car.plugin.util;

import android.content.Context;

public final class PackageUtils {

    public static boolean isHasPackage(Context context, String packageName) {
        if (context != null && packageName != null) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 256);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

}
