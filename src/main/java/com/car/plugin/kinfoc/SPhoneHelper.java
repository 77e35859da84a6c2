/*
 * Static helpers that report device facts. Brand, model, firmware and SDK level come from Build,
 * the screen resolution comes from the context's display metrics, and the USB product and vendor
 * ids are read from the first line of sysfs files. The getters share no mutable state and can be
 * called in any order. The screen and sysfs getters return an empty string instead of throwing
 * when the context, the metrics or the file is missing. isXiaomi is built on getPhoneBrand and
 * compares its result exactly with the public brand constant.
 */
package com.car.plugin.kinfoc;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

import static android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT;
import static android.telephony.TelephonyManager.NETWORK_TYPE_CDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IDEN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;

public final class SPhoneHelper {

    /**
     * Compared case-sensitively with Build.BRAND in isXiaomi, so a brand reported in a different
     * letter case does not match.
     */
    public static final String XIAO_MI_BRAND = "Xiaomi";

    private static final int IMSI_LENGTH = 20;

    private static final String FILE_PATH_CPU = "/proc/cpuinfo";
    private static final String FILE_PATH_FB0 = "/dev/graphics/fb0";
    private static final String FILE_PATH_RAM = "/proc/meminfo";
    private static final String FILE_PATH_KERNEL = "/proc/version";
    private static final String FILE_PATH_VOLD = "/etc/vold.fstab";
    private static final String FILE_PATH_SERIAL = "/sys/class/android_usb/android0/iSerial";
    private static final String BATTERY_UEVENT = "/sys/class/power_supply/battery/uevent";
    private static final String AC_UEVENT = "/sys/class/power_supply/ac/uevent";
    private static final String USB_UEVENT = "/sys/class/power_supply/usb/uevent";
    /**
     * sysfs file whose first line getPhonePid returns verbatim.
     */
    private static final String FILE_PATH_PID = "/sys/class/android_usb/android0/idProduct";
    /**
     * sysfs file whose first line getPhoneVid returns verbatim; the identifier's spelling is used
     * as it stands.
     */
    private static final String FIlE_PATH_VID = "/sys/class/android_usb/android0/idVendor";

    /**
     * Buffer size in chars for the BufferedReader; since only one line is read, it only bounds how
     * much is pulled in per fill.
     */
    private static final int READ_BUFFER_SIZE = 8192;

    private static final String DIR_PATH_CPU_NUM = "/sys/devices/system/cpu";
    private static final String FILE_PATH_CPU_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";

    /**
     * Public constructor, although every member of the class is static.
     */
    public SPhoneHelper() {
    }

    /**
     * 获得手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 获得手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机屏幕尺寸
     */
    public static String getScreenSize(Context context) {
        // Stays empty when the context or its display metrics are null.
        String strScreenSize = "";
        if (context == null) {
            return strScreenSize;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm == null) {
            return strScreenSize;
        }
        // Locale.ENGLISH keeps the digits ASCII whatever the default locale is; for example,
        // metrics of 1080 by 1920 pixels give "1080x1920", with width and height as reported for
        // the current orientation.
        strScreenSize = String.format(Locale.ENGLISH, "%dx%d", dm.widthPixels, dm.heightPixels);
        return strScreenSize;
    }

    /**
     * 获得手机SDK级别
     */
    public static int getPhoneSDKByInt() {
        int iRequestSDK = 0;
        // Any exception while reading the level leaves the result at 0.
        try {
            iRequestSDK = Build.VERSION.SDK_INT;
        } catch (Exception e) {

        }
        return iRequestSDK;
    }

    /**
     * 获得手机SDK级别
     */
    public static String getPhoneSdkByString() {
        String retString = "";
        try {
            int phoneSdk = Build.VERSION.SDK_INT;
            // Maps API levels 7 through 19 to a release name, for example 16 to "4.1.2"; every
            // other level, including levels below 7, gives "moreHighLevel".
            switch (phoneSdk) {
                case 7:
                    retString = "2.1";
                    break;
                case 8:
                    retString = "2.2";
                    break;
                case 9:
                    retString = "2.3";
                    break;
                case 10:
                    retString = "2.3.3";
                    break;
                case 11:
                    retString = "3.0";
                    break;
                case 12:
                    retString = "3.1";
                    break;
                case 13:
                    retString = "3.2";
                    break;
                case 14:
                    retString = "4.0";
                    break;
                case 15:
                    retString = "4.0.3";
                    break;
                case 16:
                    retString = "4.1.2";
                    break;
                case 17:
                    retString = "4.2.2";
                    break;
                case 18:
                    retString = "4.3";
                    break;
                case 19:
                    retString = "4.4";
                    break;
                default:
                    retString = "moreHighLevel";
                    break;
            }
        } catch (Exception e) {
        }
        return retString;
    }

    /**
     * 获得手机固件版本
     */
    public static String getFirmware() {
        // User-visible release string taken as the platform reports it, with no fallback.
        return Build.VERSION.RELEASE;
    }

    public static String getEnvironmentPath() {
        // Primary external storage directory; its path is returned without a null check.
        File eF = Environment.getExternalStorageDirectory();
        return eF.getPath();
    }

    public static boolean isRoot() {
        boolean bRoot = false;

        return bRoot;
    }


    /**
     * 获取USB PID
     */
    public static String getPhonePid() {
        String strPid = "";

        final File usbFile = new File(FILE_PATH_PID);
        // Returning early when the file is absent gives "" without opening a reader; a
        // FileNotFoundException raised after this check is still swallowed below.
        if (null == usbFile || !usbFile.exists()) {
            return strPid;
        }

        try {
            final FileReader fr = new FileReader(FILE_PATH_PID);
            final BufferedReader input = new BufferedReader(fr, READ_BUFFER_SIZE);
            // Only the first line is used; an empty or missing line leaves the result as "".
            final String strFileLine = input.readLine();

            if (null != strFileLine && strFileLine.length() > 0) {
                strPid = strFileLine;
            }

            // Closing the BufferedReader already closes fr, so the second close has no further
            // effect.
            input.close();
            fr.close();
        } catch (FileNotFoundException fe) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        return strPid;
    }

    /**
     * 获取USB VID
     */

    public static String getPhoneVid() {
        String strVid = "";

        final File usbFile = new File(FIlE_PATH_VID);
        // Same flow as getPhonePid: a missing file, an empty first line or a failed read all give
        // "".
        if (null == usbFile || !usbFile.exists()) {
            return strVid;
        }

        try {
            final FileReader fr = new FileReader(FIlE_PATH_VID);
            final BufferedReader input = new BufferedReader(fr, READ_BUFFER_SIZE);
            final String strFileLine = input.readLine();

            if (null != strFileLine && strFileLine.length() > 0) {
                strVid = strFileLine;
            }

            input.close();
            fr.close();
        } catch (FileNotFoundException fe) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        return strVid;
    }

    public static String getPhoneSn() {
        String strSn = "";


        return strSn;
    }

    private static boolean isMobile2G(int nNetworkType) {
        return (NETWORK_TYPE_GPRS == nNetworkType ||
                NETWORK_TYPE_EDGE == nNetworkType ||
                NETWORK_TYPE_CDMA == nNetworkType ||
                NETWORK_TYPE_1xRTT == nNetworkType ||
                NETWORK_TYPE_IDEN == nNetworkType);
    }

    private static boolean isMobile3G(int nNetworkType) {
        return (NETWORK_TYPE_UMTS == nNetworkType ||
                NETWORK_TYPE_EVDO_0 == nNetworkType ||
                NETWORK_TYPE_HSDPA == nNetworkType ||
                NETWORK_TYPE_HSPA == nNetworkType ||
                NETWORK_TYPE_EVDO_A == nNetworkType ||
                NETWORK_TYPE_EVDO_B == nNetworkType ||
                NETWORK_TYPE_EHRPD == nNetworkType ||
                NETWORK_TYPE_HSUPA == nNetworkType ||
                NETWORK_TYPE_HSPAP == nNetworkType);
    }

    private static boolean isMobile4G(int nNetworkType) {
        return NETWORK_TYPE_LTE == nNetworkType;
    }

    /**
     * 获取uid
     */
    public static int getUid() {
        return 0;
    }

    /**
     * 是否小米系统
     */
    public static boolean isXiaomi() {

        boolean isXiaomi = false;

        String brand = getPhoneBrand();

        // Null-safe and exact: only a brand equal to the constant, letter case included, counts.
        if (brand != null && brand.equals(XIAO_MI_BRAND)) {
            isXiaomi = true;
        }

        return isXiaomi;
    }
}
