// Stand-in for the login SDK's repackaged Volley (not served), with the member names its callers use: reads reply headers.
package com.cmcm.cn.loginsdk.volley.toolbox;

import com.cmcm.cn.loginsdk.volley.Cache;
import com.cmcm.cn.loginsdk.volley.NetworkResponse;

import java.util.Map;

public class HttpHeaderParser {
    /** The charset named in the Content-Type header, UTF-8 where none is named. */
    public static String parseCharset(Map<String, String> headers) {
        String type = null;
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if ("content-type".equalsIgnoreCase(header.getKey())) {
                type = header.getValue();
            }
        }
        if (type != null) {
            for (String part : type.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return "UTF-8";
    }

    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.responseHeaders = response.headers;
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            if ("etag".equalsIgnoreCase(header.getKey())) {
                entry.etag = header.getValue();
            }
        }
        return entry;
    }
}
