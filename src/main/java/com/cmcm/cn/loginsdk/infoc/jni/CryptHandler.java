/*
 * Wraps AES/CBC/PKCS5Padding encryption and decryption from AesUtils, passing the same key bytes
 * in both key positions. Any exception is printed and turns into a null result, so callers must
 * check for null.
 */
package com.cmcm.cn.loginsdk.infoc.jni;

import com.cmcm.cn.loginsdk.infoc.map.AesUtils;

public class CryptHandler {
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

    public static byte[] encrypt(byte[] key, byte[] data) {
        byte[] result = null;

        try {
            result = AesUtils.encrypt(data, key, key, "AES/CBC/PKCS5Padding");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static byte[] decrypt(byte[] key, byte[] data) {
        byte[] result = null;

        try {
            result = AesUtils.decrypt(data, key, key, "AES/CBC/PKCS5Padding");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
