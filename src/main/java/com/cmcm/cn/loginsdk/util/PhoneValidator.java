package com.cmcm.cn.loginsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Helpers of the login requests: the phone-number rule, the request signature (a session id kept
 * per install and its SHA-1 with the app salt, sent as the sid and sig headers), the network check
 * and reading replies.
 */
public class PhoneValidator {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static String sid = "";
    private static String sig = "";

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** Loads (or makes, on first use) this install's session id and signs it with the salt. */
    public static synchronized void init(Context context, String salt) {
        if (TextUtils.isEmpty(sid) && context != null) {
            SharedPreferences prefs = context.getSharedPreferences("loginSdkSid", Context.MODE_PRIVATE);
            sid = prefs.getString("sid", "");
            if (TextUtils.isEmpty(sid)) {
                sid = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("sid", sid).apply();
            }
        }
        generateSig(sid, salt);
    }

    public static synchronized String generateSig(String sessionId, String salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(((sessionId == null ? "" : sessionId) + (salt == null ? "" : salt))
                    .getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            sig = hex.toString();
        } catch (Exception e) {
            sig = "";
        }
        return sig;
    }

    public static String getSid() {
        return sid;
    }

    public static String getSig() {
        return sig;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    /** UTF-8 text of the bytes; null gives "". */
    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, Charset.forName("UTF-8"));
    }
}
