/*
 * Both public methods delegate to one copy routine. It picks a standard subdirectory of the app's
 * external files area, falling back to internal storage, and streams the URI's content into a file
 * there.
 */
package cn.solvitia.file.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把其他应用分享来的文件(content 或 file Uri)复制到本应用的专属外部存储。
 */
public class FileUtil {

    /**
     * 复制到专属外部存储的音乐目录，成功返回复制后的文件，失败返回 null。
     */
    public static File saveAudioToExternalPrivateDirectory(Context context, Uri uri, String fileName) {
        return saveToExternalPrivateDirectory(context, uri, fileName, Environment.DIRECTORY_MUSIC);
    }

    /**
     * 复制到专属外部存储的文档目录，成功返回复制后的文件，失败返回 null。
     */
    public static File saveDocumentToExternalPrivateDirectory(Context context, Uri uri, String fileName) {
        return saveToExternalPrivateDirectory(context, uri, fileName, Environment.DIRECTORY_DOCUMENTS);
    }

    private static File saveToExternalPrivateDirectory(Context context, Uri uri, String fileName, String type) {
        // A null context, URI or name, or an empty name, returns null before storage is touched.
        if (context == null || uri == null || fileName == null || fileName.length() == 0) {
            return null;
        }
        // getExternalFilesDir returns null when external storage is unavailable; the same
        // subdirectory name is then used under internal files.
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // Only the last segment of fileName is used, so the copy stays inside dir; an existing
        // file with that name is overwritten.
        File target = new File(dir, new File(fileName).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            return target;
        } catch (Exception e) {
            // A partial copy is removed on any read or write error.
            target.delete();
            return null;
        }
    }
}
