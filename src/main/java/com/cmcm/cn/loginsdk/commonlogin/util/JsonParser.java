/*
 * Parses JSON into the given class using one shared Gson instance.
 */
package com.cmcm.cn.loginsdk.commonlogin.util;

import com.google.gson.Gson;

public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(Class<T> type, String json) {
        return GSON.fromJson(json, type);
    }
}
