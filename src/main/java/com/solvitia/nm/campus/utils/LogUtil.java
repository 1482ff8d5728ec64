/*
 * Writes a message to the error log, splitting it into 3072-character pieces when it is longer
 * than that. A null or empty tag or message writes nothing.
 */
package com.solvitia.nm.campus.utils;

import android.util.Log;

public class LogUtil {
    public static void loge(String tag, String msg) { //信息太长,分段打印
        if (tag == null || tag.length() == 0 || msg == null || msg.length() == 0)return;
        int max_str_length = 1024 * 3;
        //超过最大长度时分段打印
        if (msg.length() > max_str_length) {
            // A 7000-character message logs two 3072-character chunks and then the remaining 856,
            // each with the dash prefix.
            while (msg.length() > max_str_length) {
                String str = msg.substring(0, max_str_length);
                msg = msg.substring(max_str_length);
                Log.e(tag, "-------------------" + str);
            }
            //把剩余的消息打印出来
            Log.e(tag, "-------------------" + msg);
        } else {
            Log.e(tag, msg);
        }
    }
}
