/*
 * Copies a file, under its own name, into a MyDownload folder beneath the directory given by
 * FileUtil.getHnxxtDir(), and reports the outcome as a boolean.
 */
package cn.solvitia.commons.util.filemodule;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件模块的“我的下载”：把下载好的文件复制一份到应用目录下的 MyDownload 文件夹。
 */
public class FMFileUtil {

    private static final String MY_DOWNLOAD_DIR_NAME = "MyDownload";

    /**
     * 复制 filePath 到“我的下载”(同名文件覆盖)，成功返回 true。
     */
    public static boolean saveFile2MyDownload(Context context, String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return false;
        }
        File source = new File(filePath);
        // isFile is false for directories and for paths that do not exist.
        if (!source.isFile()) {
            return false;
        }
        File dir = new File(FileUtil.getHnxxtDir(), MY_DOWNLOAD_DIR_NAME);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File target = new File(dir, source.getName());
        // Returns at once when the source is already the target, because opening the output stream
        // first would empty the source.
        if (target.getAbsolutePath().equals(source.getAbsolutePath())) {
            return true;
        }
        // An existing file of that name is truncated and overwritten; both streams close even when
        // the copy fails.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (Exception e) {
            Logger.saveException(context, e);
            // A failed copy removes the partial target before reporting false.
            target.delete();
            return false;
        }
    }
}
