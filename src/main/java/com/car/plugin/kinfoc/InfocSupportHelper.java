/*
 * Supplies fixed settings for the KSupportEnv reporting library and builds a common query string
 * of device, SIM, app and login fields. mEnv is a single static Environment whose getters return
 * constants: asset and destination file names, cache sizes, upload intervals and client
 * identifiers. getEnv hands out that same instance. getPublicData reads the application context
 * from MainPluginApp on every call and joins key=value pairs with '&'.
 */
package com.car.plugin.kinfoc;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.util.AppInfo;
import com.car.plugin.util.VersionUtils;
import com.cmcm.support.KSupportEnv;

import android.content.Context;
import android.telephony.TelephonyManager;

class InfocSupportHelper {
    /**
     * One shared instance whose values never change, so it is safe to hand out from getEnv
     * repeatedly.
     */
    private static KSupportEnv.Environment mEnv = new KSupportEnv.Environment() {
        @Override
        public String getFmtAssetFileName() {
            return "kfmt_mainplugin.dat";
        }

        @Override
        public String getCtrlAssetFileName() {
            return "kctrl_mainplugin.dat";
        }

        @Override
        public String getFmtDstFilePath() {
            return "kfmt_mainplugin.dat";
        }

        @Override
        public String getCtrlDstFilePath() {
            return "kctrl_mainplugin.dat";
        }

        @Override
        public String getNativeLibPathName() {
            return "/lib/libcmcm_support.so";
        }

        @Override
        public String getCacheDirectoryName() {
            return "support_";
        }

        @Override
        public String getPreferenceConfigName() {
            return "support_cfg";
        }

        @Override
        public int getMaxCacheCount() {
            return 2000;
        }

        @Override
        public int getDeleteCacheNum() {
            return 500;
        }

        @Override
        public int getIntervalWifiNet() {
            // 300 * 1000 is 300,000, which is five minutes if read as milliseconds.
            return 300 * 1000;
        }

        @Override
        public int getIntervalMobileNet() {
            // 30 * 60 * 1000 is 1,800,000, which is thirty minutes if read as milliseconds.
            return 30 * 60 * 1000;
        }

        @Override
        public String getClientVersion() {
            return "10010616103165";
        }

        @Override
        public String getClientPrefix() {
            return "mainplugin_";
        }
    };

    /**
     * Each key is appended even when its value is empty, so the set of keys stays the same from
     * call to call.
     */
    static String getPublicData() {
        StringBuilder sb = new StringBuilder();

        //appinfoc消息公共数据
        sb.append("uuid=" + KInfocCommon.getUUID(MainPluginApp.getAppContext()));
        sb.append("&ver=" + VersionUtils.getPackageVersionCodeString());
        sb.append("&mcc=" + KInfocCommon.getMCC(MainPluginApp.getAppContext()));
        // mnc comes from the local getMNC and yields "" on failure, while mcc comes from
        // KInfocCommon.getMCC and yields 0.
        sb.append("&mnc=" + getMNC(MainPluginApp.getAppContext()));
        sb.append("&cl=zh_CN");
        sb.append("&cn="+ AppInfo.getChannelIdString());
        // Matches the constant 1 returned by KInfocCommon.getProdId.
        sb.append("&prodid=1");
        sb.append("&xaid=" + KInfocCommon.getAndroidID(MainPluginApp.getAppContext()));
        // Current epoch time in whole seconds at the moment of the call; 5,500 ms becomes 5.
        sb.append("&uptime=" + String.valueOf(System.currentTimeMillis() / 1000));
        sb.append("&root2=" + KInfocCommon.getRoot());
        sb.append("&capi=" + KInfocCommon.getAPILevel());
        sb.append("&brand2=" + KInfocCommon.getBrand());
        sb.append("&model2=" + KInfocCommon.getModel());
        sb.append("&serial2=" + KInfocCommon.getSerial());
        // cn2 is always sent empty.
        sb.append("&cn2=");
        PhoneOSUtil.Data romData = PhoneOSUtil.getData();
        // Missing ROM data, or a null field inside it, still writes the rom and rom_ver keys with
        // empty values.
        if (romData == null) {
            sb.append("&rom=");
            sb.append("&rom_ver=");
        } else {
            String rom = romData.getOs();
            if (rom == null) {
                sb.append("&rom=");
            } else {
                sb.append("&rom=").append(rom);
            }
            String rom_ver = romData.getVer();
            if (rom_ver == null) {
                sb.append("&rom_ver=");
            } else {
                sb.append("&rom_ver=").append(rom_ver);
            }
        }
        sb.append("&host_ver=10110001");
        sb.append("&plugin_vers=10010616103165");
        sb.append("&built_chnelid=");
        sb.append("&utc=1");

        // 2 when the user is logged in, 1 otherwise.
        sb.append("&login_state=" + (UserBasicInfo.getInstance().isLogin() ? "2" : "1"));

        return sb.toString();
    }

    static KSupportEnv.Environment getEnv() {
        return mEnv;
    }

    /**
     * The SIM operator string is the 3-digit MCC followed by the MNC, so "46001" gives "01"; a
     * null context, a missing service, or an operator of three or fewer characters gives "".
     */
    private static String getMNC(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = (tm == null) ? null : tm.getSimOperator();
        return (operator != null && operator.length() > 3) ? operator.substring(3) : "";
    }
}
