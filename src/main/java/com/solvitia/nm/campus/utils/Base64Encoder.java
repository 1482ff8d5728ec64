/*
 * Encodes bytes as single-line Base64, which Base64Decoder reads back.
 */
package com.solvitia.nm.campus.utils;

import android.util.Base64;

/**
 * Base64 编码（不换行）
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
