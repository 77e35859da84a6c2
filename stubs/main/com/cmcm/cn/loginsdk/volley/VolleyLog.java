// Stand-in for the login SDK's repackaged Volley (not served), with the member names its callers use: debug logging.
package com.cmcm.cn.loginsdk.volley;

import android.util.Log;

public class VolleyLog {
    public static void d(String format, Object... args) {
        Log.d("Volley", String.format(format, args));
    }
}
