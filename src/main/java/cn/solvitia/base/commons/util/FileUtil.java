/*
 * Resolves the app's working folders and handles files by path. The directory getters pick a
 * storage root from the application context and pass it through ensureDir. The extension-based
 * helpers share getSuffix, which takes the last URL segment from getFileNameFromUrl and lowercases
 * the text after its last dot. getFileType, getDrawableIdWithUrl and copyFileToExternal all
 * classify against the four suffix arrays. copyFileToExternal writes through MediaStore on Android
 * 10 and later, and through plain file paths before that.
 */
package cn.solvitia.base.commons.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import cn.solvitia.base.commons.R;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.injection.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 应用文件目录与文件操作。
 * 目录均以 "/" 结尾：getHnxxtDir 为应用专属外部存储下的 hnxxt 目录，getHnxxtInnerDir 为内部存储下的 hnxxt 子目录，
 * getHnxxtCacheDir 为缓存目录下的 hnxxt 目录；取目录时目录不存在即创建。
 */
public class FileUtil {

    /**
     * Folder name shared by every storage root in this class.
     */
    private static final String HNXXT_DIR_NAME = "hnxxt";

    /**
     * Lowercase extensions without the dot. getSuffix lowercases before comparing, so "PHOTO.JPG"
     * matches "jpg". getFileType checks the arrays in the order image, video, audio, document.
     */
    private static final String[] IMAGE_SUFFIXES = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    private static final String[] VIDEO_SUFFIXES = {"mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv", "m4v"};
    private static final String[] AUDIO_SUFFIXES = {"mp3", "amr", "wav", "aac", "m4a", "ogg", "flac", "wma"};
    private static final String[] DOCUMENT_SUFFIXES = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt",
            "wps", "et", "dps", "zip", "rar", "7z"};

    public static String getHnxxtDir() {
        Context context = BaseApplication.getApplication();
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable. Falling back to the
        // internal files directory keeps the path from being built on null.
        if (base == null) {
            base = context.getFilesDir();
        }
        return ensureDir(new File(base, HNXXT_DIR_NAME));
    }

    /**
     * 内部存储下 hnxxt 目录的子目录；dirName 为空时为 hnxxt 目录本身。
     */
    public static String getHnxxtInnerDir(String dirName) {
        File dir = new File(BaseApplication.getApplication().getFilesDir(), HNXXT_DIR_NAME);
        // A null or empty dirName yields the hnxxt root itself, which hideMedia relies on by
        // passing "".
        if (dirName != null && dirName.length() > 0) {
            dir = new File(dir, dirName);
        }
        return ensureDir(dir);
    }

    public static String getHnxxtCacheDir() {
        Context context = BaseApplication.getApplication();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return ensureDir(new File(base, HNXXT_DIR_NAME));
    }

    /**
     * 删除目录下的所有文件和子目录，目录本身保留。
     */
    public static void cleanDir(String dirPath) {
        if (dirPath == null) {
            return;
        }
        File dir = new File(dirPath);
        // listFiles returns null when the path is missing or is not a directory, so nothing is
        // deleted in that case.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteRecursively(file);
        }
    }

    public static boolean makeDir(String dirPath) {
        if (dirPath == null || dirPath.length() == 0) {
            return false;
        }
        File dir = new File(dirPath);
        // Returns true when the directory already exists or could be created. A path that names an
        // existing regular file makes mkdirs fail, so the result is false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static File getFile(String filePath) {
        return filePath == null ? null : new File(filePath);
    }

    public static boolean fileIsExsit(String filePath) {
        return filePath != null && filePath.length() > 0 && new File(filePath).exists();
    }

    /**
     * Returns true for a missing path and for a zero-length regular file. An existing directory
     * counts as not empty and returns false.
     */
    public static boolean fileIsNotExsitOrEmpty(String filePath) {
        if (!fileIsExsit(filePath)) {
            return true;
        }
        File file = new File(filePath);
        return file.isFile() && file.length() == 0;
    }

    /**
     * 文件大小的显示文字，如 512B、1.50KB、2.00MB、1.20GB。
     */
    public static String formetFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds use binary units. For example, 1023 stays "1023B", and 1536 gives 1536/1024.0
        // = 1.5, shown as "1.50KB". The decimal separator follows the default locale of
        // DecimalFormat.
        if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1024 * 1024) {
            return df.format(fileSize / 1024.0) + "KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            return df.format(fileSize / (1024.0 * 1024)) + "MB";
        }
        return df.format(fileSize / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 一次文件上传的标识：当前用户 webId 与时间戳。
     */
    public static String getFileIdentity(Context context) {
        // The result has the form "<webId>_<millis>". Two calls in the same millisecond for the
        // same user therefore return the same identity.
        return StringUtil.connectStrings(String.valueOf(CommonUtil.getWebId(context)), "_",
                String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 地址最后一段(去掉查询参数和锚点)作为文件名。
     */
    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int index = path.indexOf('?');
        if (index >= 0) {
            path = path.substring(0, index);
        }
        index = path.indexOf('#');
        if (index >= 0) {
            path = path.substring(0, index);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 按扩展名判断的附件类型编码(见 FileTypeEnum)：图片、视频、语音、文档；无法判断时为 0。
     */
    public static int getFileType(String url) {
        // Returns a FileTypeEnum code. Anything unmatched, including a name without a dot (suffix
        // ""), gives 0.
        String suffix = getSuffix(url);
        if (contains(IMAGE_SUFFIXES, suffix)) {
            return FileTypeEnum.FILE_TYPE_IMAGE.getCode();
        } else if (contains(VIDEO_SUFFIXES, suffix)) {
            return FileTypeEnum.FILE_TYPE_VIDEO.getCode();
        } else if (contains(AUDIO_SUFFIXES, suffix)) {
            return FileTypeEnum.FILE_TYPE_AUDIO.getCode();
        } else if (contains(DOCUMENT_SUFFIXES, suffix)) {
            return FileTypeEnum.FILE_TYPE_FILE.getCode();
        }
        return 0;
    }

    /**
     * 按扩展名选择文件图标。
     */
    public static int getDrawableIdWithUrl(String url) {
        String suffix = getSuffix(url);
        // Office, PDF and archive extensions get their own icons first. The remaining extensions
        // fall through to the media arrays and then to the generic icon. getSuffix never returns
        // null, so a null url reaches the default branch instead of throwing in the switch.
        switch (suffix) {
            case "doc":
            case "docx":
            case "wps":
            case "txt":
                return R.drawable.ic_file_type_doc;
            case "xls":
            case "xlsx":
            case "et":
                return R.drawable.ic_file_type_xls;
            case "ppt":
            case "pptx":
            case "dps":
                return R.drawable.ic_file_type_ppt;
            case "pdf":
                return R.drawable.ic_file_type_pdf;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.ic_file_type_zip;
            default:
                break;
        }
        if (contains(IMAGE_SUFFIXES, suffix)) {
            return R.drawable.ic_file_type_image;
        } else if (contains(AUDIO_SUFFIXES, suffix)) {
            return R.drawable.ic_file_type_audio;
        } else if (contains(VIDEO_SUFFIXES, suffix)) {
            return R.drawable.ic_file_type_video;
        }
        return R.drawable.ic_file_type_other;
    }

    /**
     * 可导入的文档 MIME 类型：PDF、Word、Excel、PowerPoint 与 WPS 文档。
     */
    public static boolean isDocumentType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // Lowercasing with Locale.ROOT makes the comparison independent of the device language.
        // The prefix test covers every Office Open XML type, such as docx, xlsx and pptx.
        String type = mimeType.toLowerCase(Locale.ROOT);
        return type.equals("application/pdf")
                || type.equals("application/msword")
                || type.equals("application/vnd.ms-excel")
                || type.equals("application/vnd.ms-powerpoint")
                || type.startsWith("application/vnd.openxmlformats-officedocument.")
                || type.equals("application/vnd.ms-works")
                || type.equals("application/wps-office.doc")
                || type.equals("application/kswps")
                || type.equals("application/kset")
                || type.equals("application/ksdps");
    }

    /**
     * 在应用文件目录中放置 .nomedia，让系统相册不收录其中的图片和视频。
     */
    public static void hideMedia() {
        // Only the external and internal hnxxt roots are marked. Their subfolders inherit the
        // effect of the .nomedia file in the parent.
        createNoMediaFile(getHnxxtDir());
        createNoMediaFile(getHnxxtInnerDir(""));
    }

    /**
     * 把文件复制到公共存储，其他应用可见：图片、视频、音频分别进入系统相册、影片、音乐目录，其他文件进入下载目录，
     * 均放在 dirName 子目录中。复制成功返回 true。
     */
    public static boolean copyFileToExternal(Context context, String dirName, File file) {
        // Only existing regular files are copied. The category comes from the file name's
        // extension, so documents and unknown types go to Downloads.
        if (context == null || file == null || !file.isFile()) {
            return false;
        }
        int fileType = getFileType(file.getName());
        String publicDir;
        if (fileType == FileTypeEnum.FILE_TYPE_IMAGE.getCode()) {
            publicDir = Environment.DIRECTORY_PICTURES;
        } else if (fileType == FileTypeEnum.FILE_TYPE_VIDEO.getCode()) {
            publicDir = Environment.DIRECTORY_MOVIES;
        } else if (fileType == FileTypeEnum.FILE_TYPE_AUDIO.getCode()) {
            publicDir = Environment.DIRECTORY_MUSIC;
        } else {
            publicDir = Environment.DIRECTORY_DOWNLOADS;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                // With dirName "x", an image lands in "Pictures/x", using the MediaStore relative
                // path instead of an absolute file path.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, publicDir + File.separator + dirName);
                Uri collection;
                if (fileType == FileTypeEnum.FILE_TYPE_IMAGE.getCode()) {
                    collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (fileType == FileTypeEnum.FILE_TYPE_VIDEO.getCode()) {
                    collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (fileType == FileTypeEnum.FILE_TYPE_AUDIO.getCode()) {
                    collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                }
                // insert returns null when MediaStore rejects the entry, and in that case nothing
                // has been written.
                Uri uri = resolver.insert(collection, values);
                if (uri == null) {
                    return false;
                }
                // Both streams are closed by try-with-resources even if copy throws. Any exception
                // reaches the outer catch, and the method returns false.
                try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        return false;
                    }
                    copy(in, out);
                }
                return true;
            } else {
                // Before Android 10 the file is written directly into the public directory,
                // replacing any file with the same name. Without storage permission, opening the
                // stream throws and the method returns false.
                File targetDir = new File(Environment.getExternalStoragePublicDirectory(publicDir), dirName);
                if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
                    return false;
                }
                File target = new File(targetDir, file.getName());
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1 at end of stream. The flush pushes out any
        // buffered bytes before the caller closes the stream.
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        out.flush();
    }

    private static void createNoMediaFile(String dirPath) {
        try {
            // Errors while creating the file are swallowed, so hiding media never interrupts the
            // caller.
            File noMedia = new File(dirPath, ".nomedia");
            if (!noMedia.exists()) {
                noMedia.createNewFile();
            }
        } catch (IOException e) {
        }
    }

    private static String ensureDir(File dir) {
        // The result of mkdirs is not checked. Callers always receive the absolute path followed
        // by the separator, whether or not creation succeeded.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private static void deleteRecursively(File file) {
        // Children are deleted first because File.delete cannot remove a directory that still has
        // entries. listFiles returns null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private static String getSuffix(String url) {
        String name = getFileNameFromUrl(url);
        int index = name.lastIndexOf('.');
        // For example, "a/B.JPG?x" becomes "B.JPG" and then "jpg". A name without a dot gives "".
        return index >= 0 ? name.substring(index + 1).toLowerCase(Locale.ROOT) : "";
    }

    private static boolean contains(String[] array, String value) {
        // Uses an exact, case-sensitive match, which is why callers pass an already-lowercased
        // suffix.
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
