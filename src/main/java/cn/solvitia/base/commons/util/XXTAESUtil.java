/*
 * Encrypts and decrypts strings with one AES key per install. getKey loads the key from a private
 * SharedPreferences file on first use, or creates it there, and caches it in a static field shared
 * by every call. encrypt writes a random IV followed by the ciphertext and Base64-encodes both.
 * decrypt splits that layout back apart. Both return their input unchanged on null, empty input or
 * any failure, so callers can pass stored values whether or not they were encrypted.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地数据库敏感字段(手机号、姓名等)的 AES 加解密。
 * 密钥在本机首次使用时随机生成并保存在应用私有存储中；密文为 Base64(16 字节 IV + AES/CBC/PKCS5Padding 密文)。
 */
public class XXTAESUtil {

    private static final String SP_NAME = "xxt_aes";
    private static final String SP_KEY_AES_KEY = "aes_key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * 16 key bytes give AES-128. The IV matches AES's 16-byte block size, as CBC requires.
     */
    private static final int KEY_LENGTH = 16;
    private static final int IV_LENGTH = 16;

    /**
     * Filled once by getKey under the class lock and reused by every later call.
     */
    private static byte[] key;

    /**
     * 本机还没有密钥时生成并保存一个。已有的密钥保持不变，已加密的数据仍可解密。
     */
    public static void checkRefresh(Context context) {
        getKey(context);
    }

    /**
     * null 与空串原样返回；加密失败时返回原文。
     */
    public static String encrypt(Context context, String content) {
        if (content == null || content.length() == 0) {
            return content;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV per call means the same text encrypts to different output each
            // time, so ciphertexts cannot be compared to find equal values.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getKey(context), "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // The layout is IV then ciphertext. Five bytes of UTF-8 text pad to one 16-byte block,
            // giving 32 bytes and 44 Base64 characters.
            byte[] result = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            // On failure the plaintext is returned, so the caller cannot tell from the result
            // whether encryption took place.
            return content;
        }
    }

    /**
     * null 与空串原样返回；不是本类密文(如未加密保存的旧数据)时返回原值。
     */
    public static String decrypt(Context context, String content) {
        if (content == null || content.length() == 0) {
            return content;
        }
        try {
            // Text that is not valid Base64 makes decode throw, and the catch below returns it
            // unchanged.
            byte[] data = Base64.decode(content, Base64.NO_WRAP);
            // Data no longer than the IV cannot contain a cipher block, so it is treated as not
            // encrypted.
            if (data.length <= IV_LENGTH) {
                return content;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(getKey(context), "AES"),
                    new IvParameterSpec(data, 0, IV_LENGTH));
            // A wrong key or data that is not ciphertext normally fails the padding check and
            // falls to the catch, although a wrong match is not ruled out.
            byte[] decrypted = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return content;
        }
    }

    /**
     * Synchronized so two threads making the first call do not each generate and save a different
     * key.
     */
    private static synchronized byte[] getKey(Context context) {
        if (key == null) {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            String savedKey = sp.getString(SP_KEY_AES_KEY, null);
            byte[] keyBytes = null;
            if (savedKey != null) {
                try {
                    keyBytes = Base64.decode(savedKey, Base64.NO_WRAP);
                } catch (Exception e) {
                    keyBytes = null;
                }
            }
            // A missing, undecodable or wrong-length stored key is replaced. Values encrypted
            // under the old key then fail to decrypt and come back unchanged.
            if (keyBytes == null || keyBytes.length != KEY_LENGTH) {
                keyBytes = new byte[KEY_LENGTH];
                new SecureRandom().nextBytes(keyBytes);
                // commit writes synchronously, so the key is on disk before any data encrypted
                // with it is saved.
                sp.edit().putString(SP_KEY_AES_KEY, Base64.encodeToString(keyBytes, Base64.NO_WRAP)).commit();
            }
            key = keyBytes;
        }
        return key;
    }
}
