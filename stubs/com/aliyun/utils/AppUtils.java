// Stand-in for the Aliyun video SDK (com.aliyun), a host SDK with native players and recorders: app helpers.
package com.aliyun.utils;

import android.content.Context;

public class AppUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
