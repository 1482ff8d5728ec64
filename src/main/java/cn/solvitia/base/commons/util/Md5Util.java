/*
 * Computes MD5 digests as lowercase hex, either from the UTF-8 bytes of a string or by streaming
 * an InputStream in 8 KB chunks. Each call gets its own MessageDigest, so calls share no state.
 * The 16-character form is the middle slice of the 32-character one.
 */
package cn.solvitia.base.commons.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为小写十六进制。
 */
public class Md5Util {

    /**
     * 32 位 MD5；null 按空串计算。
     */
    public static String getMD5String(String str) {
        MessageDigest digest = getDigest();
        byte[] bytes = digest.digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
        return toHex(bytes);
    }

    /**
     * 16 位 MD5(32 位结果的第 9 到 24 位)。
     */
    public static String getMD5StringBit16(String str) {
        return getMD5String(str).substring(8, 24);
    }

    /**
     * 文件内容的 32 位 MD5，读完后关闭流；读取失败时返回空串。
     */
    public static String getFileMD5String(InputStream in) {
        MessageDigest digest = getDigest();
        try {
            byte[] buffer = new byte[8192];
            int length;
            // On a short read only the first length bytes of the buffer are new, so update uses
            // length rather than buffer.length; -1 marks the end of the stream.
            while ((length = in.read(buffer)) != -1) {
                digest.update(buffer, 0, length);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            return "";
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    private static MessageDigest getDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops the sign bits that the shift keeps: byte -1 (0xFF) shifts to -1,
            // masks to 15 and prints "ff"; forDigit yields lowercase letters.
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }
}
