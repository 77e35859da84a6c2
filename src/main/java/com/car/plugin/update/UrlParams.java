/*
 * Builds the query string sent with update requests: version name without spaces, the fixed
 * package parameter, then the channel when present.
 */
package com.car.plugin.update;

import android.text.TextUtils;

import com.car.plugin.common.ChannelUtils;
import com.car.plugin.common.VersionUtils;

public class UrlParams {
    public static String buildQueryString() {
        StringBuilder query = new StringBuilder();

        String version = VersionUtils.getVersionName(); // 获取版本名
        if (!TextUtils.isEmpty(version)) {
            query.append("?apkversion=").append(version.replace(" ", ""));
        }
        // The package parameter opens the string when no version was added; e.g. version "1.2 b"
        // and channel "7" give ?apkversion=1.2b&pkg=...&channelid=7.
        query.append(query.length() == 0 ? "?" : "&").append("pkg=com.cmcm.cmcar");

        String channelId = ChannelUtils.getChannel(); // 获取渠道ID
        if (!TextUtils.isEmpty(channelId)) {
            query.append("&channelid=").append(channelId);
        }

        return query.toString();
    }
}
