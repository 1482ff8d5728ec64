/*
 * Encrypts and decrypts strings with AES in CBC mode, producing Base64 text without line breaks.
 * keyAndIv() computes one SHA-256 digest of a fixed string on first use and caches it in a static
 * field. cipher() splits those 32 bytes into key and IV and builds a fresh Cipher for every call,
 * so encrypt and decrypt share key material but never share a Cipher instance.
 */
package com.solvitia.nm.campus.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharePrefUtil 保存字符串时所用的 AES 加解密（AES/CBC/PKCS5Padding，结果为 Base64 文本）
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static byte[] keyAndIv;

    /**
     * Synchronized so two threads cannot race on the first computation; changing the digested
     * string would make previously stored values no longer decrypt.
     */
    private static synchronized byte[] keyAndIv() throws Exception {
        if (keyAndIv == null) {
            keyAndIv = MessageDigest.getInstance("SHA-256")
                    .digest("com.solvitia.nm.campus.utils.SharePrefUtil".getBytes(StandardCharsets.UTF_8));
        }
        return keyAndIv;
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] material = keyAndIv();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Bytes 0–15 become a 16-byte AES key and bytes 16–31 the IV, so each half of the 32-byte
        // digest is used once.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(material, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(material, 16, 32)));
        return cipher;
    }

    /**
     * 加密；空串原样返回，失败时返回原文
     */
    public static String encrypt(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Returning the input on failure means stored text may be plain, which decrypt then
            // rejects with an exception.
            return value;
        }
    }

    /**
     * 解密；空串原样返回，不是本类加密的内容时抛出异常
     */
    public static String decrypt(String value) throws Exception {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // Base64.decode throws IllegalArgumentException on malformed input and doFinal throws on
        // bad padding; both reach the caller.
        byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }
}
