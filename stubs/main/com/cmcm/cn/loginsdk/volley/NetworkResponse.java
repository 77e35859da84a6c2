// Stand-in for the login SDK's repackaged Volley (not served), with the member names its callers use: a raw HTTP reply.
package com.cmcm.cn.loginsdk.volley;

import java.util.Map;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
