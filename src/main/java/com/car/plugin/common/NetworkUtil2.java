/*
 * Reports connectivity in three ways: a Wi-Fi check through WifiManager, a general connected check
 * on the active network, and a numeric classification. getNetworkTypeCodes builds a two-slot array
 * [kind, generation] from the active network. getNetworkGeneration folds that array into one code,
 * which ImageFileUtil.getCompressQuality consumes. Unlike NetworkType, which scans all networks,
 * these methods look only at the active network.
 */
package com.car.plugin.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.car.plugin.MainPluginApp;

public class NetworkUtil2 {
    private static final String TAG = NetworkUtil2.class.getSimpleName();


    public static boolean isWifiConnected(Context context) {

        // Wi-Fi counts as connected only when the radio is enabled and the connection info carries
        // a nonzero IP address. A null context gives false.
        boolean result = false;
        if (context != null) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = null;
            // If getConnectionInfo throws, the exception is swallowed and wifiInfo stays null.
            // ipAddress then becomes 0, so the method returns false.
            try {
                wifiInfo = wifiManager.getConnectionInfo();

            } catch (Exception e) {

            }

            int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();

            // An exception from isWifiEnabled also leaves result false.
            try {
                result = wifiManager.isWifiEnabled()
                        && ipAddress != 0;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Indicates whether network connectivity is possible or not.
     *
     * @param context the application context
     * @return if is connected to Internet.
     */
    public static boolean isNetworkConnected(Context context) {

        boolean result = false;

        if (context != null) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = null;

            // An exception here is printed and handled as having no active network.
            try {
                networkInfo = conn.getActiveNetworkInfo();

            } catch (Exception e) {

                e.printStackTrace();

            }

            result = (networkInfo != null) && networkInfo.isConnected();
        }

        return result;
    }


    /**
     * get network type
     *
     * @param context
     * @return [ 网络类型（-1 无网络）（0 移动网络）（1 无线网络）, 网络制式（2 2g）（3 3g）（4 4g）（0 其他）]
     */
    public static int[] getNetworkTypeCodes(Context context) {

        // context must not be null, because it is dereferenced here without a check.
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();

        // The defaults mean "no network, other generation". They are returned unchanged when there
        // is no active network or it is not CONNECTED.
        int[] codes = new int[]{
                -1,
                0
        };

        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    codes[0] = 0;

                    // These are the same subtype buckets as NetworkType.updateMobileGeneration,
                    // except that 16 and 17 are not listed here and fall to 0.
                    switch (networkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            codes[1] = 2;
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
                            codes[1] = 3;
                            break;
                        case 13: // 4G
                            codes[1] = 4;
                            break;
                        default:
                            codes[1] = 0;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    codes[0] = 1;
                    break;
                // An active network of any other type keeps -1, so it reads the same as no
                // network.
                default:
                    codes[0] = -1;
            }
        }

        return codes;
    }

    /**
     * @return -1 无网络，1 wifi，2 2g，3 3g，4 4g（含其他移动网络）
     */
    public static int getNetworkGeneration() {
        // Example: {1,0} (Wi-Fi) gives 1, and {0,3} gives 3. {0,0} is a mobile subtype outside the
        // known buckets and gives 4, so unknown mobile counts as 4G.
        int result = -1;

        // The context returned by MainPluginApp.getAppContext() must be non-null, since
        // getNetworkTypeCodes dereferences it.
        int[] codes = NetworkUtil2.getNetworkTypeCodes(MainPluginApp.getAppContext());

        if (codes[0] == -1) {
            result = -1;
        } else if (codes[0] == 1) {
            result = 1;
        } else {
            if (codes[1] == 2) {
                result = 2;
            } else if (codes[1] == 3) {
                result = 3;
            } else {
                result = 4;
            }
        }

        return result;
    }
}
