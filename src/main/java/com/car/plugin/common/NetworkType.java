/*
 * Classifies the current connection as none, mobile or Wi-Fi from the first connected entry in
 * ConnectivityManager.getAllNetworkInfo. For mobile, it stores a generation derived from the
 * subtype on the MOBILE constant. That generation is instance state on an enum constant, so the
 * whole process shares it and it persists between calls. getCurrentNetworkType must run before the
 * generation is read, and getNetworkName does this by calling it first.
 */
package com.car.plugin.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型
 */
public enum NetworkType {

    /**
     * 没有网络
     */
    NO(0),
    /**
     * 移动网络
     */
    MOBILE(1),
    /**
     * 无线网络
     */
    WIFI(2);

    private static NetworkType current = NetworkType.NO;

    /**
     * updateMobileGeneration only ever writes MOBILE's copy, so WIFI and NO keep NO unless
     * setMobileGeneration is called on them directly.
     */
    private MobileGeneration mobileGeneration = MobileGeneration.NO;

    private final int value;

    NetworkType(int value) {
        this.value = value;
    }

    public void setMobileGeneration(MobileGeneration generation) {
        this.mobileGeneration = generation;
    }

    /**
     * 获取当前网络连接的类型信息
     */
    public static NetworkType getCurrentNetworkType(Context context) {
        // A connected entry of any other type also yields NO, the same as having no connection at
        // all.
        NetworkType result = NetworkType.NO;
        NetworkInfo networkInfo = getConnectedNetworkInfo(context);
        if (networkInfo != null) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                int subType = networkInfo.getSubtype();
                // Refreshes the generation stored on MOBILE. The value is always written to
                // MOBILE, whatever type argument is passed.
                updateMobileGeneration(NetworkType.MOBILE, networkInfo);
                result = NetworkType.MOBILE;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                result = NetworkType.WIFI;
            } else {
                result = NetworkType.NO;
            }
        }

        return result;
    }

    /**
     * 获取已连接的网络。
     */
    public static NetworkInfo getConnectedNetworkInfo(Context context) {
        NetworkInfo networkInfo;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Entries are scanned in array order, and the first connected one wins. If several
        // networks are connected, the result depends on the platform's ordering rather than on
        // which network is active.
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        if (netInfo != null && netInfo.length > 0) {
            int length = netInfo.length;
            for (int i = 0; i < length; i++) {
                networkInfo = netInfo[i];
                if (networkInfo.isConnected()) {
                    return networkInfo;
                }
            }
        }
        return null;
    }

    public static void updateMobileGeneration(NetworkType type, NetworkInfo networkInfo) {
        // With no info the generation becomes UNKNOW, which getNetworkName shows as "mobile".
        if (networkInfo == null) {
            MOBILE.setMobileGeneration(MobileGeneration.UNKNOW);
            return;
        }
        int subType = networkInfo.getSubtype();

        // Subtypes 1, 2, 4, 7, 11 and 16 become _2G. Subtypes 3, 5, 6, 8, 9, 10, 12, 14, 15 and 17
        // become _3G. 13 becomes _4G, and anything else, including 0, becomes UNKNOW.
        switch (subType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                MOBILE.setMobileGeneration(MobileGeneration._2G);
                break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                MOBILE.setMobileGeneration(MobileGeneration._3G);
                break;
            case 13: // 4G
                MOBILE.setMobileGeneration(MobileGeneration._4G);
                break;
            default:
                // 16 and 17 are handled in the default branch instead of as cases, but the
                // resulting mapping is the same.
                if (subType == 16) {
                    MOBILE.setMobileGeneration(MobileGeneration._2G);

                } else if (subType == 17) {
                    MOBILE.setMobileGeneration(MobileGeneration._3G);

                } else {
                    MOBILE.setMobileGeneration(MobileGeneration.UNKNOW);
                }
        }
    }


    public static String getNetworkName(Context context) {

        NetworkType result = getCurrentNetworkType(context);

        if (result == NetworkType.WIFI) {
            return "wifi";
        } else if (result == NetworkType.MOBILE) {

            // Example: MOBILE holding _3G yields "3G", and UNKNOW yields "mobile". Only NO falls
            // through to the empty string.
            return result.mobileGeneration == MobileGeneration._2G ? "2G" : (result.mobileGeneration == MobileGeneration._3G ? "3G" : result.mobileGeneration == MobileGeneration._4G ? "4G" : (result.mobileGeneration == MobileGeneration.UNKNOW) ? "mobile" : "");

        } else {

            // No connection, or a connection of another type, gives an empty string.
            return "";
        }

    }

}
