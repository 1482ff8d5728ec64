/*
 * Builds the app's temp and picture directory paths and opens a file with whichever installed app
 * handles its type, showing a toast when none does.
 */
package com.solvitia.nm.campus.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.solvitia.nm.campus.base.CampusApplication;

import java.io.File;

/**
 * 文件路径与打开文件
 */
public class FileUtil {

    /**
     * 应用临时目录，以 "/" 结尾
     */
    public static String getAppTempPath() {
        Context context = CampusApplication.getContext();
        // Falls back to the internal cache when external storage is unavailable and
        // getExternalCacheDir() returns null.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, e.g. getAppTempPath() +
        // "a.jpg".
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 系统相册目录（不以 "/" 结尾）
     */
    public static String getSystemAlbumPath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 用系统中能处理该类型的应用打开文件
     */
    public static void openFile(Context context, String filePath) {
        File file = new File(filePath);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the viewer; the read grant lets the viewer
        // read the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), mimeType == null ? "*/*" : mimeType);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.toastContent(context, "没有可以打开该文件的应用");
        }
    }
}
