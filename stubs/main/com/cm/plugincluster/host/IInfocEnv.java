// Stand-in for the host app's reporting interface (not served): what a plug-in tells the host's reporter.
package com.cm.plugincluster.host;

public interface IInfocEnv {
    String getEnvKey();

    String getPublicData();

    String getFmtAssetFileName();

    String getCtrlAssetFileName();

    String getFmtDstFilePath();

    String getCtrlDstFilePath();

    String getNativeLibPathName();

    String getCacheDirectoryName();

    String getPreferenceConfigName();

    int getMaxCacheCount();

    int getDeleteCacheNum();

    int getIntervalWifiNet();

    int getIntervalMobileNet();

    String getClientVersion();

    String getClientPrefix();
}
