/*
 * Starts the system camera and loads photos as scaled-down bitmaps. The first takePicture creates
 * a timestamped JPEG path under IMAGE_PATH and returns it, and the caller must keep that path to
 * read the photo once the activity result arrives. The second takePicture writes to a
 * caller-supplied Uri instead. createBitmap decodes a file at reduced size in two passes.
 */
package com.solvitia.nm.campus.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.solvitia.nm.campus.constant.FileConstant;

import java.io.File;

public class PhotoUtils {
    public static final String IMAGE_PATH = FileConstant.BASE_FILE_ONE_YBT+ File.separator+"Images"+File.separator;
    public static String takePicture(Activity activity, int requestCode) {
        FileUtils.createDirFile(IMAGE_PATH);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", false);
        // The millisecond timestamp gives each capture its own file name.
        String mFilePath=IMAGE_PATH+System.currentTimeMillis()+".jpg";
        File file = FileUtils.createNewFile(mFilePath);
        // If the file cannot be created, the camera starts without EXTRA_OUTPUT, yet the returned
        // path still names that file.
        if (file!=null)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
        return mFilePath;
    }

    public static Bitmap createBitmap(String file_path, int width, int height) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            Bitmap bitmap = null;
            // The first pass reads only the image dimensions into opt and allocates no pixels.
            BitmapFactory.decodeFile(file_path, opt);
            int bmpWidth = opt.outWidth;
            int bmpHeight = opt.outHeight;
            double maxSize = 0;
            // An image smaller than the target in either dimension keeps maxSize 0, so
            // inSampleSize becomes 1 and it is decoded at full size.
            if ((bmpWidth < width) || (bmpHeight < height)) {
                maxSize = 0;
                width = bmpWidth;
                height = bmpHeight;
            } else if (bmpWidth > bmpHeight) {
                // For a 4000x3000 image and an 800x600 target, maxSize is 5.0 and inSampleSize is
                // 6, which the decoder may round down to a power of two.
                maxSize = bmpWidth * 1.0 / width;
                height = (int) (bmpHeight / maxSize);
            } else {
                maxSize = bmpHeight * 1.0 / height;
                width = (int) (bmpWidth / maxSize);
            }
            opt = new BitmapFactory.Options();
            opt.inSampleSize = ((int) maxSize + 1);
            opt.inJustDecodeBounds = false;
            opt.outHeight = height;
            opt.outWidth = width;
            bitmap = BitmapFactory.decodeFile(file_path, opt);
            return bitmap;
        }catch (Exception e){

        }
        // Any exception during decoding gives null.
        return null;
    }

    public static void takePicture(Activity activity,Uri outputUri, int requestCode) {
        Intent intent = new Intent();
        // From API 24 the read-URI grant lets the camera app use the supplied Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        if (activity!=null)
            activity.startActivityForResult(intent, requestCode);
    }

}
