/*
 * Asks the system media scanner to index one file path through the application context, with no
 * callback.
 */
package cn.solvitia.file.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 让系统媒体库收录新写入的文件。
 */
public class MediaStoreUtil {

    public static void updateMediaStore(Context context, String filePath) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath}, null, null);
    }
}
