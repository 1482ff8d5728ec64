/*
 * Decodes Base64 text to bytes; the DEFAULT flag tolerates line breaks in the input.
 */
package com.solvitia.nm.campus.utils;

import android.util.Base64;

/**
 * Base64 解码
 */
public class Base64Decoder {

    public static byte[] decodeToBytes(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
