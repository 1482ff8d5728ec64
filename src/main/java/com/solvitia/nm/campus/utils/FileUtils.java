/*
 * Checks whether external storage is mounted and creates directories or empty files, creating
 * missing parent directories first.
 */
package com.solvitia.nm.campus.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * SD 卡与文件创建
 */
public class FileUtils {

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 创建目录（含上级目录），已存在则直接返回
     */
    public static File createDirFile(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 创建新文件，上级目录不存在时一并创建；失败返回 null
     */
    public static File createNewFile(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            // Parents are created first because createNewFile fails when the directory is missing.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // An existing file is kept as it is, not truncated; only an IOException from
            // createNewFile leads to null.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
