/*
 * Decides where photos are saved, shrinks images for upload, and writes bitmaps as JPEG.
 * getFileFromBitmap chains getBitmapByResizingImage, which does a subsampled decode and then an
 * exact scale via scaleDown, into saveBitmapToFile, writing into FileUtil's inner "tmp" folder.
 * saveImage also uses saveBitmapToFile and then asks the media scanner to index the file. The
 * directory getters share ensureDir. setHeaderImageWithWebId loads the logged-in user's avatar
 * with Picasso.
 */
package cn.solvitia.base.commons.util;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.ImageView;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.login.Login;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片的保存目录、压缩、缩放与保存。目录均以 "/" 结尾，取目录时目录不存在即创建。
 */
public class ImageUtil {

    private static final String ALBUM_DIR_NAME = "hnxxt";
    /**
     * 上传前压缩图片的最长边(像素)。
     */
    private static final int UPLOAD_MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0–100 scale of Bitmap.compress, used by every save in this class.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * 系统公共相册下的 hnxxt 目录，写入需要存储权限。
     */
    public static String getXxtAlbumPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_DIR_NAME);
        return ensureDir(dir);
    }

    /**
     * 应用专属外部存储的图片目录下的 hnxxt 目录，无需存储权限。
     */
    public static String getXxtAlbumInnerPath() {
        Context context = BaseApplication.getApplication();
        // getExternalFilesDir returns null when external storage is unavailable. The fallback
        // builds a Pictures folder inside the internal files directory.
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return ensureDir(new File(base, ALBUM_DIR_NAME));
    }

    /**
     * 拍照图片的保存路径(以当前时间命名)：需要并已获得存储权限时在公共相册目录，否则在应用专属目录。
     */
    public static String getCurrentDateImagePathByPermission() {
        String dir;
        // The public album is used only when the permission applies to this OS version and has
        // been granted. The file name is "IMG_" plus the yyyyMMdd_HHmmss time plus ".jpg", so two
        // shots within the same second get the same path.
        if (PermissionManager.shouldRequestWriteExternalStoragePermission()
                && PermissionManager.hasPermission(BaseApplication.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            dir = getXxtAlbumPath();
        } else {
            dir = getXxtAlbumInnerPath();
        }
        return StringUtil.connectStrings(dir, "IMG_", DateUtil.getCurrentTime("yyyyMMdd_HHmmss"), ".jpg");
    }

    /**
     * 把图片压缩(最长边不超过 1280 像素的 JPEG)到临时目录 tmp 中以供上传，返回压缩后的文件；
     * 图片无法解码时返回原文件，路径为空时返回 null。
     */
    public static File getFileFromBitmap(String imagePath) {
        if (StringUtil.isEmpty(imagePath)) {
            return null;
        }
        File source = new File(imagePath);
        // Both bounds are 1280, so the longer side ends up at most 1280 pixels.
        Bitmap bitmap = getBitmapByResizingImage(imagePath, UPLOAD_MAX_SIDE, UPLOAD_MAX_SIDE);
        if (bitmap == null) {
            return source;
        }
        // The name joins an Md5Util digest of the source path with the current milliseconds, so
        // uploading the same image repeatedly does not overwrite earlier copies.
        File target = new File(FileUtil.getHnxxtInnerDir("tmp"),
                StringUtil.connectStrings(Md5Util.getMD5StringBit16(imagePath), "_", String.valueOf(System.currentTimeMillis()), ".jpg"));
        String savedPath = saveBitmapToFile(bitmap, target.getAbsolutePath());
        // The decoded bitmap is recycled once written. If saving failed, the original file is
        // returned instead, so a non-empty path always produces a file.
        bitmap.recycle();
        return StringUtil.isEmpty(savedPath) ? source : target;
    }

    /**
     * 解码图片并按比例缩小到不超过 maxWidth x maxHeight；解码失败时返回 null。
     */
    public static Bitmap getBitmapByResizingImage(String imagePath, int maxWidth, int maxHeight) {
        if (StringUtil.isEmpty(imagePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels. A file that is not
        // an image leaves them at or below 0, and the method returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // The sample size doubles only while both halved sides still meet the bounds. For example,
        // 4000x3000 with 1280 bounds: s=2 keeps 2000 and 1500, both at least 1280; s=4 would give
        // 1000, so the loop stops and the decode is about 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        // scaleDown returns the same object when the image already fits. Only a distinct scaled
        // copy allows the intermediate bitmap to be recycled here.
        Bitmap scaled = scaleDown(bitmap, maxWidth, maxHeight);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * 按比例缩小到不超过 maxWidth x maxHeight，不放大；原图不回收。
     */
    public static Bitmap resizeBitmapHoldingRatio(Context context, Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        // Unlike getBitmapByResizingImage, this leaves the input bitmap intact, so the caller
        // still owns it.
        return scaleDown(bitmap, maxWidth, maxHeight);
    }

    /**
     * 以 JPEG 保存到 filePath，返回保存的路径；失败时返回空串。
     */
    public static String saveBitmapToFile(Bitmap bitmap, String filePath) {
        if (bitmap == null || StringUtil.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Missing parent folders are created first. Any failure shows up when the stream opens, is
        // caught, and yields "".
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returning false falls through to the empty-string result.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 以当前时间命名保存到 dirPath 目录，并通知系统相册收录；保存成功返回 true。
     */
    public static boolean saveImage(Context context, Bitmap bitmap, String dirPath) {
        if (bitmap == null || StringUtil.isEmpty(dirPath)) {
            return false;
        }
        FileUtil.makeDir(dirPath);
        File file = new File(dirPath, StringUtil.connectStrings("IMG_", String.valueOf(System.currentTimeMillis()), ".jpg"));
        String savedPath = saveBitmapToFile(bitmap, file.getAbsolutePath());
        if (StringUtil.isEmpty(savedPath)) {
            return false;
        }
        // The scan runs asynchronously with no callback, so true means the file was written, not
        // that it has been indexed.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{savedPath}, null, null);
        return true;
    }

    /**
     * 按 width x height 缩放后的图，其固有尺寸即为该大小；drawable 为 null 时返回 null。
     */
    public static Drawable getResizeDrawable(Context context, Drawable drawable, int width, int height) {
        // A null drawable, or a width or height of 0 or less, returns the input unchanged.
        if (drawable == null || width <= 0 || height <= 0) {
            return drawable;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The source drawable's bounds are changed to width x height as a side effect.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        BitmapDrawable result = new BitmapDrawable(context.getResources(), bitmap);
        result.setBounds(0, 0, width, height);
        return result;
    }

    /**
     * webId 为当前身份时，把当前用户的头像加载到 imageView。
     */
    public static void setHeaderImageWithWebId(Context context, ImageView imageView, String webId) {
        UserDetailInfo userDetailInfo = Login.getInstance(context).getCurrentUserInfo();
        // Nothing is loaded unless the user's webId, converted to a string, equals webId exactly,
        // so "00123" does not match 123.
        if (imageView == null || userDetailInfo == null || StringUtil.isEmpty(userDetailInfo.getImgUrl())
                || !String.valueOf(userDetailInfo.getWebId()).equals(webId)) {
            return;
        }
        // The stored URL goes through StringUtil.urlStr2HttpsUrlStr before Picasso loads it into
        // the view.
        Picasso.get().load(StringUtil.urlStr2HttpsUrlStr(userDetailInfo.getImgUrl())).into(imageView);
    }

    private static Bitmap scaleDown(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        // A single ratio preserves the aspect. For example, 2000x1500 in a 1280x1280 box gives
        // min(0.64, 0.853) = 0.64, so the result is 1280x960. The max(1, …) keeps a very thin
        // image from getting a zero side.
        float ratio = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int newWidth = Math.max(1, Math.round(width * ratio));
        int newHeight = Math.max(1, Math.round(height * ratio));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    private static String ensureDir(File dir) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
