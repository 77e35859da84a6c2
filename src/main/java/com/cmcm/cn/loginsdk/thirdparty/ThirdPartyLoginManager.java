/*
 * A single shared instance passes the given URL through OkHttpClientMgr.redirect, posts the app id
 * and the activity's package name to it, and reads a JSON reply. A non-200 status, a ret other
 * than 1, or any exception becomes onTokenError. onTokenReceived gets data.token, and only when
 * ret is 1.
 */
package com.cmcm.cn.loginsdk.thirdparty;

import android.app.Activity;

import com.cmcm.cn.loginsdk.util.PhoneValidator;
import com.cmcm.library.network.OkHttpClientMgr;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.HttpUrl;

/**
 * Third-party (Xiaomi) sign-in: asks the third-party login server for a token for the app's
 * third-party id (form appid=..&pkg=..; reply {ret:1, data:{token}}) and hands it on. Runs on the
 * calling thread, the SDK's background thread.
 */
public class ThirdPartyLoginManager {
    private static final ThirdPartyLoginManager instance = new ThirdPartyLoginManager();

    public static ThirdPartyLoginManager getInstance() {
        return instance;
    }

    public void login(Activity activity, long appId, String url, ThirdPartyTokenListener listener) {
        HttpURLConnection connection = null;
        try {
            HttpUrl target = OkHttpClientMgr.redirect(HttpUrl.parse(url));
            connection = (HttpURLConnection) new URL(target.toString()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] body = ("appid=" + appId + "&pkg=" + activity.getPackageName()).getBytes("UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                listener.onTokenError("HTTP " + connection.getResponseCode());
                return;
            }
            JSONObject reply = new JSONObject(PhoneValidator.bytesToString(PhoneValidator.readBytes(connection.getInputStream())));
            if (reply.optInt("ret") != 1) {
                // Uses the server's msg when there is one; a reply {"ret":2} with no msg gives the
                // error text "ret 2".
                listener.onTokenError(reply.optString("msg", "ret " + reply.optInt("ret")));
            } else {
                // A missing data object or token throws JSONException here, and the catch turns it
                // into onTokenError.
                listener.onTokenReceived(reply.getJSONObject("data").getString("token"));
            }
        } catch (Exception e) {
            listener.onTokenError(String.valueOf(e));
        } finally {
            // connection stays null if the URL fails before openConnection, so disconnect runs
            // only on a connection that was opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
