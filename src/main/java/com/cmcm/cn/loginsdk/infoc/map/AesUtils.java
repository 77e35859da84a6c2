/*
 * Encrypts or decrypts a byte array in one doFinal call, using a new Cipher for the named
 * transformation, an AES key from the raw bytes and the given IV.
 */
package com.cmcm.cn.loginsdk.infoc.map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with an explicit key, IV and transformation (e.g. AES/CBC/PKCS5Padding).
 */
public class AesUtils {
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv, String algorithm) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key, iv, algorithm);
    }

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv, String algorithm) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key, iv, algorithm);
    }

    private static byte[] run(int mode, byte[] data, byte[] key, byte[] iv, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        // The key must be a valid AES length (16, 24 or 32 bytes) and the transformation must
        // accept an IV, or init throws.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
