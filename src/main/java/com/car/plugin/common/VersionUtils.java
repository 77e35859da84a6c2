/*
 * Reads the app's integer version code from the PackageManager and converts it into a four-part
 * dotted version name by digit position. It also compares dotted version strings part by part.
 */
package com.car.plugin.common;

import android.content.pm.PackageInfo;

import com.car.plugin.MainPluginApp;

import java.util.Locale;

/**
 * @Description 应用版本工具
 **/
public class VersionUtils {

    /**
     * 取得当前程序的版本名
     */
    public static String getVersionName() {
        return formatVersionCode(getVersionCode());
    }

    /**
     * 将版本号转换成versionName格式
     */
    public static String formatVersionCode(int versionCode) {
        // Digits above the ten-millions place form the first part. The hundred-thousands and
        // millions places form the second, the ten-thousands place the third, and the last four
        // digits the fourth. For example, 12345678 becomes "1.23.4.5678".
        int version = versionCode;
        int a = version / 10000000;
        int b = version / 100000 % 100;
        int c = version / 10000 % 10;
        int d = version % 10000;
        return String.format(Locale.US, "%d.%d.%d.%d", a, b, c, d);
    }

    /**
     * 取得当前程序的版本号
     */
    public static int getVersionCode() {
        PackageInfo pkgInfo;
        try {
            pkgInfo = MainPluginApp.getAppContext().getPackageManager().getPackageInfo(MainPluginApp.getAppContext().getPackageName(),
                    0);
        } catch (Throwable t) {
            pkgInfo = new PackageInfo();
        }
        return pkgInfo.versionCode;
    }

    /**
     * 判断versionName前后, 相等返回0, 小于返回负数, 大于返回正数
     */
    public static int compareVersion(String versionName1, String versionName2) {
        if (versionName1 == null && versionName2 == null)
            return 0;
        else if (versionName1 == null)
            return -1;
        else if (versionName2 == null)
            return 1;

        String[] version1Array = versionName1.split("\\.");
        String[] version2Array = versionName2.split("\\.");

        if (version1Array == null && version2Array == null)
            return 0;
        else if (version1Array == null)
            return -1;
        else if (version2Array == null)
            return 1;

        // Parts are compared as numbers, so "1.10" is newer than "1.9". A non-numeric part ends
        // the comparison: -1 if it is in the first string, checked first, else 1.
        for (int i = 0; i < version1Array.length && i < version2Array.length; i++) {
            long version1 = 0;
            long version2 = 0;
            try {
                version1 = Long.parseLong(version1Array[i]);
            } catch (NumberFormatException e) {
                return -1;
            }
            try {
                version2 = Long.parseLong(version2Array[i]);
            } catch (NumberFormatException e) {
                return 1;
            }
            if (version1 > version2)
                return 1;
            else if (version1 < version2)
                return -1;
        }

        // When all shared parts are equal, the longer string counts as newer. For example, "1.2"
        // against "1.2.0" gives -1.
        return version1Array.length - version2Array.length;
    }
}
