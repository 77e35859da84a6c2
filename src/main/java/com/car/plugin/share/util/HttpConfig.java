/*
 * Static URL and connection-limit constants for network requests. load() prefixes the two relative
 * API paths with the base url, so it must run before those fields are used, and only once, since a
 * second call prepends the base again.
 */
package com.car.plugin.share.util;

public class HttpConfig {
    private static final String url = "http://cms.market.example/";
    private static final String testUrl = "http://10.20.221.134:9080/sjk-market-appsvr-mobile/";

    public static void load() {
        mAppUrl = url + mAppUrl;
        mAppcardUrl = url + mAppcardUrl;
    }

    /**
     * Relative until load() runs; mNewAppUrl is already absolute and load() leaves it alone.
     */
    public static String mAppUrl = "app/api/cdn/";
    public static String mAppcardUrl ="app/api/mobile/";
    public static String mNewAppUrl = "http://cdn.vendor.example/ts/cms/";
    public static final String WEBAPP_URL_PREFIX_NEW = "http://app.vendor.example/android/kyy/";

    public static final int MAX_HTTP_CONNECT_CAP_NUM = 2;
    public static final int MAX_HTTP_CONNECT_NUM = 4;

    public static final String mAppUpdUrl = "http://update.market.example/app/api/autoUpdate.json?";
    public static final  String mJarUpdUrl = "http://update.market.example/app/api/jarUpdate.json?";
    public static  final String mPatchUrl = "http://backup-dl.market.example/patch/";
    public static final String mActiveUrl = "http://market.example/";
    public static final String ad_url = "http://ad.market.example/";
    public final static String catalog_thumblogoUrl = "http://market.example/market/img/zs";

    public static final String thumbImageUrl = "http://thumb.market.example";
    public static final String thumblogoUrl = "http://thumb.market.example";
}
