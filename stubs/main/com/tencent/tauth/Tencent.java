// Stand-in for the QQ open SDK (not served). The QQ app is played by this stand-in: a share to QQ
// or Qzone is answered with success (onComplete with the shared target URL) on the main thread;
// a request without a target URL is answered with an error.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, android.content.Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(params, listener);
    }

    private void answer(final Bundle params, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String target = params == null ? null : params.getString("targetUrl");
                if (target == null || target.length() == 0) {
                    listener.onError(new UiError(-6, "targetUrl is empty", null));
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("ret", 0).put("appid", appId).put("targetUrl", target);
                } catch (JSONException e) {
                    // not reached: the keys are fixed
                }
                listener.onComplete(response);
            }
        });
    }
}
