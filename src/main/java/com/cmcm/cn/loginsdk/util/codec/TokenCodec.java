package com.cmcm.cn.loginsdk.util.codec;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * How tokens are kept in the account table: Base64 of their UTF-8 bytes. Empty stays empty.
 */
public class TokenCodec {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String token) {
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        return Base64.encodeToString(token.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String decode(String stored) {
        if (TextUtils.isEmpty(stored)) {
            return "";
        }
        try {
            return new String(Base64.decode(stored, Base64.NO_WRAP), UTF8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
