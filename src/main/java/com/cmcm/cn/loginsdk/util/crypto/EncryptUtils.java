package com.cmcm.cn.loginsdk.util.crypto;

import android.util.Base64;

import com.cmcm.cn.loginsdk.util.PhoneValidator;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts an account id for the cache login with the key shipped in the app's assets
 * (KEY_ASSET_NAME: 32 hex digits, an AES-128 key). The result is Base64 text.
 */
public class EncryptUtils {
    public static final String KEY_ASSET_NAME = "loginsdk_key.txt";

    public static byte[] readKey(InputStream in) throws IOException {
        String hex = new String(PhoneValidator.readBytes(in), Charset.forName("UTF-8")).trim();
        byte[] key = new byte[hex.length() / 2];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return key;
    }

    public static String encrypt(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }
}
