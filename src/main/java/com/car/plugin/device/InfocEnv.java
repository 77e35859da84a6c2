/*
 * Supplies the reporting environment that MainPluginApp registers with the host module. It gives a
 * key, asset and cache file names, cache limits, upload intervals, version strings and a
 * public-data query string. getPublicData rebuilds that string on every call. It takes values from
 * DeviceInfo, VersionUtils, ChannelUtils, RomDetector and LoginManager. It reads the context
 * through MainPluginApp.getAppContext, so MainPluginApp.init must have run first.
 */
package com.car.plugin.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.car.plugin.MainPluginApp;
import com.car.plugin.common.ChannelUtils;
import com.car.plugin.common.VersionUtils;
import com.car.plugin.main.news.session.LoginManager;
import com.cm.plugincluster.host.IInfocEnv;

public class InfocEnv implements IInfocEnv {

    public InfocEnv() {
    }

    @Override
    public String getEnvKey() {
        return "mainplugin";
    }

    @Override
    public String getPublicData() {
        // Builds key=value pairs joined by '&'; values are appended as returned, without escaping.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("uuid=" + DeviceInfo.getPaddedImei(MainPluginApp.getAppContext()));
        stringBuilder.append("&ver=" + VersionUtils.getVersionCode());
        stringBuilder.append("&mcc=" + DeviceInfo.getMcc(MainPluginApp.getAppContext()));
        stringBuilder.append("&mnc=" + getMnc(MainPluginApp.getAppContext()));
        stringBuilder.append("&cl=zh_CN");
        stringBuilder.append("&cn=" + ChannelUtils.getChannel());
        stringBuilder.append("&prodid=1");
        stringBuilder.append("&xaid=" + DeviceInfo.getAndroidId(MainPluginApp.getAppContext()));
        // Whole seconds since the epoch, by integer division: 5,500 ms becomes 5.
        stringBuilder.append("&uptime=" + String.valueOf(System.currentTimeMillis() / 1000));
        stringBuilder.append("&root2=" + DeviceInfo.getRootState());
        stringBuilder.append("&capi=" + DeviceInfo.getSdkInt());
        stringBuilder.append("&brand2=" + DeviceInfo.getBrand());
        stringBuilder.append("&model2=" + DeviceInfo.getModel());
        stringBuilder.append("&serial2=" + DeviceInfo.getSerial());

        // ROM相关
        stringBuilder.append("&cn2=");
        // Every key is emitted whatever the ROM result: a null RomInfo, name or version still
        // writes the key with an empty value, so the field set stays fixed.
        RomInfo romInfo = RomDetector.detect();
        if (null == romInfo) {
            stringBuilder.append("&rom=");
            stringBuilder.append("&rom_ver=");
        } else {
            String rom = romInfo.getName();
            if (null == rom) {
                stringBuilder.append("&rom=");
            } else {
                stringBuilder.append("&rom=").append(rom);
            }

            String romVer = romInfo.getVersion();
            if (null == romVer) {
                stringBuilder.append("&rom_ver=");
            } else {
                stringBuilder.append("&rom_ver=").append(romVer);
            }
        }
        stringBuilder.append("&host_ver=10110007");
        stringBuilder.append("&plugin_vers=10010716122415");
        stringBuilder.append("&built_chnelid=");// 预参数
        stringBuilder.append("&utc=1");// utc一直为1
        // "2" when logged in, "1" otherwise.
        stringBuilder.append("&login_state=" + (LoginManager.getInstance().isLoggedIn() ? "2" : "1"));

        return stringBuilder.toString();
    }

    /**
     * Returns everything after the first three characters of the SIM operator, so "12345" gives
     * "45"; a null context, a missing service, or an operator of three or fewer characters gives
     * "".
     */
    private static String getMnc(Context context) {
        if (null == context) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = (null == tm) ? null : tm.getSimOperator();
        return (null != operator && operator.length() > 3) ? operator.substring(3) : "";
    }

    @Override
    public String getFmtAssetFileName() {
        return "kfmt_mainplugin.dat";
    }

    @Override
    public String getCtrlAssetFileName() {
        return "kctrl_mainplugin.dat";
    }

    /**
     * Returns the same name as getFmtAssetFileName, and the ctrl pair below matches the same way.
     */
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
        return 300000;
    }

    /**
     * Six times the value returned by getIntervalWifiNet.
     */
    @Override
    public int getIntervalMobileNet() {
        return 1800000;
    }

    /**
     * Same value as the plugin_vers field in getPublicData.
     */
    @Override
    public String getClientVersion() {
        return "10010716122415";
    }

    @Override
    public String getClientPrefix() {
        return "mainplugin_";
    }
}
