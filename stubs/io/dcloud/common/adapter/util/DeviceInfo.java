// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: device paths; the runtime's files
// live under the app's own files folder.
package io.dcloud.common.adapter.util;

import android.content.Context;

import java.io.File;

public class DeviceInfo {
    private static String basePath;

    public static void initPath(Context context) {
        File dir = new File(context.getFilesDir(), "dcloud");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        basePath = dir.getAbsolutePath();
    }
}
