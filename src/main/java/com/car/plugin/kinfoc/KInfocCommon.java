/*
 * Static helpers that read device, SIM, package and locale details and normalise them into fixed
 * formats. Two values are cached after the first read: the IMEI in app shared preferences, and the
 * shortcut meta-data flag in a static field. getUUID and getIMSI left-pad their raw ids with zeros
 * to UUID_LENGTH and IMSI_LENGTH. Hardware facts are forwarded from SPhoneHelper. The NET_
 * constants are separate bit flags, so they can be combined.
 */
package com.car.plugin.kinfoc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.car.plugin.util.AppMarketSharePreferences;

import java.io.Closeable;
import java.util.Locale;

public class KInfocCommon {

    private static final String TAG = "KInfocCommon";

    public static final int UUID_LENGTH = 32;

    public static final int UUID_LENGTH_CLOUD3 = 16;

    public static final int IMSI_LENGTH = 20;

    public static final int NET_OFF = 0;

    public static final int NET_UNKNOWN = 1;

    public static final int NET_WIFI = 2;

    public static final int NET_2G = 4;

    public static final int NET_3G = 8;

    public static final int NET_4G = 16;

    /**
     * 8 | 16 | 2 equals 26, which sets the NET_3G, NET_4G and NET_WIFI bits.
     */
    public static final int NET_DEFAULT = 8 | NET_4G | 2;

    public static final int NET_EXCEPTION = 32;

    private static String sChannelID = null;
    private static String sTryNo = null;
    private static String sCH2 = null;
    private static String mChanelNum = "0";


    /**
     * 获得应用程序版本号
     */
    public static String getVersionCode(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Callers can get two outcomes here: "0" when PackageInfo is null, and null when the
            // package is not found.
            return pi == null ? "0" : Integer.toString(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 获得应用程序版本名称
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 获得设备的IMEI（International Mobile Equipment Identity 国际移动设备身份码）
     *
     * @return 设备的IMEI, phone must have IMEI device or error will occur
     */
    public static String getIMEI(Context context) {
        String phone_imei = AppMarketSharePreferences.getString("phone_imei");
        // The preference cache is checked first, and the device is queried only when it is empty;
        // an empty device id is not stored, so the next call queries again.
        if ((phone_imei == null) || (TextUtils.isEmpty(phone_imei))) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phone_imei = tm.getDeviceId();
            if ((phone_imei != null && !TextUtils.isEmpty(phone_imei))) {
                AppMarketSharePreferences.putString("phone_imei", phone_imei);
            }
            // Normalised to "" so this path does not return null.
            phone_imei = (phone_imei == null ? "" : phone_imei);
        }

        return phone_imei;
    }

    /**
     * 32位标记，IMEI前补0
     *
     * @return UUID
     */
    public static String getUUID(Context context) {
        // A 15-digit IMEI gets 17 leading zeros and an empty IMEI gives 32 zeros; an id longer
        // than 32 characters skips the loop and is returned unpadded.
        if (context == null) {
            return null;
        }
        String imei = getIMEI(context);
        int size = 0;
        if (imei != null) {
            size = imei.length();
        }

        StringBuilder id = new StringBuilder();
        for (int i = 0; i < (UUID_LENGTH - size); i++) {
            id.append('0');
        }
        if (imei != null) {
            id.append(imei);
        }

        return id.toString();
    }

    public static String getIMSI(Context context) {
        if (context == null) {
            return null;
        }
        // 读取IMSI
        String imsi = null;
        // Any failure while reading is caught and leaves imsi null, so the result becomes 20
        // zeros; a 15-digit IMSI gets 5 leading zeros.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int size = 0;
        if (imsi != null) {
            size = imsi.length();
        }

        StringBuilder id = new StringBuilder();
        for (int i = 0; i < (IMSI_LENGTH - size); i++) {
            id.append('0');
        }

        if (imsi != null) {
            id.append(imsi);
        }

        return id.toString();
    }

    /**
     * synchronized so the meta-data is read only once across threads; -1 means not yet read.
     */
    public static synchronized int getAppInfoShortcutFlag(Context context) {


        if (shortcutSwitch == -1) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Bundle.getInt returns 0 for a missing key; missing meta-data or a lookup failure
                // is caught and also stored as 0.
                shortcutSwitch = ai.metaData.getInt("shortcut");
            } catch (Exception e) {
                shortcutSwitch = 0;
            }
        }
        return shortcutSwitch;
    }


    private static int shortcutSwitch = -1;

    /**
     * @return AndroidID
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static String getAndroidID(Context context) {
        // Stays "" only if the lookup throws; Settings.Secure.getString itself can still return
        // null when the setting is absent.
        String AndroidID = "";
        try {
            AndroidID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return AndroidID;
    }

    /**
     * 获取平台标识
     *
     * @return 平台标识
     */
    public static int getProdId() {
        int prodId = 1;
        return prodId;
    }

    /**
     * 国家编码
     *
     * @return 国家编码
     */
    public static int getMCC(final Context context) {
        // Parses the first three characters of the SIM operator, so "46001" gives 460; a null or
        // shorter string, or a parse failure, leaves 0.
        int mcc = 0;
        try {
            if (context != null) {
                TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String networkOperator = tel.getSimOperator();
                if (null != networkOperator && networkOperator.length() >= 3) {
                    StringBuilder mcc_s = new StringBuilder();
                    mcc_s.append(networkOperator, 0, 3);
                    mcc = Integer.valueOf(mcc_s.toString());
                }
            }
        } catch (Exception e) {

        }
        return mcc;
    }

    public static String getCL() {
        Locale l = Locale.getDefault();
        // Locale.toString joins language and country, for example "zh_CN".
        return l.toString();
    }

    public static String getMac(Context context) {
        if (context == null) {
            return "";
        }
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
        // Returns "" for a null context, a missing Wi-Fi service, or no connection info; otherwise
        // returns the text the platform reports.
        return info != null ? info.getMacAddress() : "";
    }

    /**
     * API-level
     *
     * @return API-level
     */
    public static int getAPILevel() {
        return SPhoneHelper.getPhoneSDKByInt();
    }

    /**
     * 品牌名称
     *
     * @return 品牌名称
     */
    public static String getBrand() {
        return SPhoneHelper.getPhoneBrand();
    }

    /**
     * 品牌型号
     *
     * @return 品牌型号
     */
    public static String getModel() {
        return SPhoneHelper.getPhoneModel();
    }

    /**
     * 硬件序列号
     *
     * @return 硬件序列号
     */
    public static String getSerial() {
        return SPhoneHelper.getPhoneSn();
    }

    /**
     * 获取手机的Root权限，wrapper
     */
    public static int getRoot() {
        // Maps the boolean to 1 or 0.
        return SPhoneHelper.isRoot() == true ? 1 : 0;
    }

    public static void closeSilently(Closeable closeable) {
        // A null argument is ignored, and any exception from close is swallowed.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignore
        }
    }
}
