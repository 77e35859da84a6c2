// Stand-in for the login SDK's repackaged Volley (not served), with the member names its callers use: makes a request queue.
package com.cmcm.cn.loginsdk.volley.toolbox;

import android.content.Context;

import com.cmcm.cn.loginsdk.volley.RequestQueue;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
