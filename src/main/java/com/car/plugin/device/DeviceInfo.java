/*
 * Collects device identifiers and properties for reporting. The IMEI is cached in AppPrefs after
 * the first non-empty read. The class also gives a zero-padded IMEI, the Android ID, the SIM
 * country code and the Wi-Fi MAC address, and passes build values through from BuildInfo. Several
 * getters return an empty string or 0 instead of throwing when the context, a system service or
 * the data is missing.
 */
package com.car.plugin.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.car.plugin.common.AppPrefs;

public class DeviceInfo {

    private static String cachedDeviceId = null;
    private static String placeholderId = "0";
    private static String cachedAndroidId = null;
    private static String cachedMacAddress = null;
    private static int cachedMcc = -1;

    /**
     * 通过imei标识手机
     * <p>注意：使用IMEI前，需要在使用处添加权限:android.permission.READ_PHONE_STATE
     */
    public static String getImei(Context context) {
        // A stored non-empty value wins over querying TelephonyManager, so the device is only
        // queried while nothing is stored.
        String imeiFromShare = AppPrefs.getString("phone_imei");
        if (null != imeiFromShare && !TextUtils.isEmpty(imeiFromShare)) {
            return imeiFromShare;
        }
        String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        // Only a non-empty id is stored, so a null or empty result is queried again next call;
        // null is returned as "".
        if (null != deviceId && !TextUtils.isEmpty(deviceId)) {
            AppPrefs.putString("phone_imei", deviceId);
        }
        return (null != deviceId) ? deviceId : "";
    }

    /**
     * 右对齐，不够的左边填0，用于上报
     */
    public static String getPaddedImei(Context context) {
        // A null context yields null, not a padded string.
        if (null == context) {
            return null;
        } else {
            String imei = getImei(context);
            int imeiLen = (null != imei) ? imei.length() : 0;
            StringBuilder builder = new StringBuilder();
            // Left-pads to 32 characters: "12345" gets 27 zeros before it, an empty IMEI gives 32
            // zeros, and one of 32 or more characters is returned without padding.
            for (int i = 0; i < 32 - imeiLen; i++) {
                builder.append('0');
            }
            if (null != imei) {
                builder.append(imei);
            }
            return builder.toString();
        }
    }

    /**
     * 获取ANDROID ID。
     * <p>
     * 获取到ANDROID ID在2.2及以上的版本有效
     */
    @TargetApi(8)
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // On any exception the trace is printed and "" is returned; otherwise whatever
            // getString returns is passed through.
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return androidId;
    }

    // MCC是Mobile Country Code，移动国家代码；
    // Mobile Network Code（MNC）是MCC下移动网络的标识。

    /**
     * 请求到国家代码 只取mcc的前三位 <br>
     */
    public static int getMcc(Context context) {
        if (null == context)
            return 0;
        try {
            TelephonyManager iTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // 只取前三位
            String mccStr = iTelephonyManager.getSimOperator();
            // The SIM operator string starts with the three-digit country code, so "12345" gives
            // 123; a null or shorter string, a non-numeric prefix or any exception gives 0.
            if (null != mccStr && mccStr.length() >= 3) {
                return Integer.valueOf(mccStr.substring(0, 3));
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 取手机的Wlan Mac Address
     */
    public static String getMacAddress(Context context) {
        if (null == context)
            return "";

        @SuppressWarnings("static-access")
        WifiManager wifiMgr = (WifiManager)
                context.getSystemService(
                        Context.WIFI_SERVICE);

        // A missing Wi-Fi service or connection info gives ""; otherwise the platform's reported
        // address is returned as is.
        WifiInfo wifiInfo = (null == wifiMgr) ? null :
                wifiMgr.getConnectionInfo();

        return (null == wifiInfo) ? "" : wifiInfo.getMacAddress();
    }

    public static int getSdkInt() {
        return BuildInfo.getSdkInt();
    }

    public static String getBrand() {
        return BuildInfo.getBrand();
    }

    public static String getModel() {
        return BuildInfo.getModel();
    }

    public static String getSerial() {
        return BuildInfo.getSerial();
    }

    /**
     * Maps the rooted flag to 1 or 0; BuildInfo.isRooted returns false, so this returns 0.
     */
    public static int getRootState() {
        return BuildInfo.isRooted() ? 1 : 0;
    }
}
