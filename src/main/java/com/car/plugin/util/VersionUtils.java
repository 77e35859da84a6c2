/*
 * Version helpers that read the app's own versionCode and format it as four dotted fields, compare
 * dotted version strings part by part, and pack the platform release string into a short.
 */
package com.car.plugin.util;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.car.plugin.MainPluginApp;

import java.util.Locale;

public class VersionUtils {
    //解析成人类可读得版本号
    public static String getPackageVersionCodeString() {
        return translateDecimal(getPackageVersionCode());
    }

    /**
     * When the lookup throws, a fresh PackageInfo is used, so the result is 0.
     */
    public static int getPackageVersionCode() {
        PackageInfo packageInfo;
        try {
            packageInfo = MainPluginApp.getAppContext().getPackageManager()
                    .getPackageInfo(MainPluginApp.getAppContext().getPackageName(), 0);
        } catch (Throwable e) {
            packageInfo = new PackageInfo();
        }
        return packageInfo.versionCode;
    }

    /**
     * Returns negative, zero or positive; a null version ranks below any non-null one.
     */
    public static int compare(String ver1, String ver2) {
        if (ver1 == null && ver2 == null) {
            return 0;
        } else if (ver1 == null) {
            return -1;
        } else if (ver2 == null) {
            return 1;
        }

        String[] subVers1 = ver1.split("\\.");
        String[] subVers2 = ver2.split("\\.");
        if (subVers1 == null && subVers2 == null) {
            return 0;
        } else if (subVers1 == null) {
            return -1;
        } else if (subVers2 == null) {
            return 1;
        }

        // Compares the shared leading parts as numbers, e.g. 1.10 against 1.9 gives 10 > 9 and
        // returns 1.
        for (int i = 0; i < subVers1.length && i < subVers2.length; ++i) {
            // a non-numeric part in ver1 ranks it lower, one in ver2 ranks ver1 higher
            int failResult = -1;
            try {
                long iSubVer1 = Long.parseLong(subVers1[i]);
                failResult = 1;
                long iSubVer2 = Long.parseLong(subVers2[i]);
                if (iSubVer1 > iSubVer2) {
                    return 1;
                } else if (iSubVer1 < iSubVer2) {
                    return -1;
                }
            } catch (NumberFormatException e) {
                return failResult;
            }
        }

        // When all shared parts are equal, the version with more parts ranks higher, e.g. 1.2.0
        // against 1.2 returns 1; the value is the difference in part counts, not just ±1.
        return subVers1.length - subVers2.length;
    }

    public static String translateDecimal(int version) {
        // Splits the integer by digit position, e.g. 10203004 gives 1, 102 % 100 = 2, 1020 % 10 =
        // 0 and 3004, so "1.2.0.3004".
        return String.format(Locale.US, "%d.%d.%d.%d", version / 10000000, (version / 100000) % 100, (version / 10000) % 10, version % 10000);
    }

    /**
     * Removes the dots, cuts at the first r, b or a, and pads a two-digit result with 0, e.g.
     * "4.4" becomes 440, "4.0.3" becomes 403 and "5.0rc1" becomes "50" and then 500; an empty or
     * unparsable string gives 0.
     */
    public static short initVersionString() {
        try {
            String tempVersion = Build.VERSION.RELEASE;
            tempVersion = tempVersion.replace(".", "");
            if (TextUtils.isEmpty(tempVersion)) {
                return 0;
            } else {
                String[] specTags = new String[]{"r", "b", "a"};

                for (String tag : specTags) {
                    int pos = tempVersion.indexOf(tag);
                    if (-1 < pos)
                        tempVersion = tempVersion.substring(0, pos);
                }
                tempVersion = tempVersion.trim();
                if (tempVersion.length() == 2) {
                    tempVersion = tempVersion + "0";
                }

                return Short.parseShort(tempVersion);
            }
        } catch (NumberFormatException e) {
        }
        return 0;
    }

}
