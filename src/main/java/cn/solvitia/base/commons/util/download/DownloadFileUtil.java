/*
 * Deletes a downloaded file by path, treating a null or empty path and a missing file as already
 * deleted.
 */
package cn.solvitia.base.commons.util.download;

import java.io.File;

/**
 * 下载文件的清理。
 */
public class DownloadFileUtil {

    /**
     * 删除文件；不存在时不做任何事。删除成功或文件本不存在时返回 true。
     */
    public static boolean deleteFile(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return true;
        }
        File file = new File(filePath);
        return !file.exists() || file.delete();
    }
}
