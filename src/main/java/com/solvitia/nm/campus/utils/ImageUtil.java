/*
 * Image helpers for the app. The main path, getImage, reads the EXIF rotation, decodes a photo
 * subsampled to the screen size, turns it upright, re-encodes it under a kilobyte limit and saves
 * it as a UUID-named JPEG. Other methods wrap Glide loading with placeholders and rounded corners,
 * show a full-screen zoomable preview popup, grab a video frame as a cover image, launch the
 * camera with a preset output file and Base64-encode files. Instance methods go through the lazily
 * created singleton, and the rest are static.
 */
package com.solvitia.nm.campus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.base.CampusApplication;
import com.solvitia.nm.campus.constant.FileConstant;
import com.solvitia.nm.campus.widget.view.CenterCropRoundedCorners;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageUtil {

    private static ImageUtil util;

    /**
     * Synchronized so that two threads racing past the null check in getUtils create only one
     * instance.
     */
    private synchronized static void syncInit() {
        if (util == null) {
            util = new ImageUtil();
        }
    }

    public static ImageUtil getUtils() {
        if (util == null) {
            syncInit();
        }
        return util;
    }

    /**
     * Uses a default limit of 150 KB.
     */
    public String getImage(String srcPath, Activity context) {
        return getImage(srcPath, 150, context);
    }

    /**
     * 按屏幕尺寸缩放并压缩图片到指定大小（kb）以内，返回保存后的路径
     */
    public String getImage(String srcPath, int size, Activity context) {
        // Returns the saved JPEG path, or null when decoding or writing fails.
        getUtils();
        // 取得图片旋转角度
        int angle = readPictureDegree(srcPath);
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        int height = SysUtils.GetScreenHight(context);
        int width = SysUtils.GetScreenWidth(context);

        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        //也就是所有的图片都是以宽或者高中的一个做匹配
        double be = 1;
        // Only the dominant side is compared with the screen. For example, a 4000×3000 photo on a
        // 1080-wide screen gives be ≈ 3.70, so inSampleSize is 4 and the decode is about 1000×750.
        // Images already within the screen keep be = 1.
        if (w >= h && w > width) {// 如果宽度大的话根据宽度固定大小缩放
            be = newOpts.outWidth / (double) width;
        } else if (w < h && h > height) {// 如果高度高的话根据高度固定大小缩放
            be = newOpts.outHeight / (double) height;
        }
        newOpts.inSampleSize = (int) Math.ceil((be <= 0) ? 1 : be);

        Bitmap bit = BitmapFactory.decodeFile(srcPath, newOpts);
        // 若图片需要旋转则旋转为正
        if (angle != 0 && bit != null) {
            // 得到旋转后的图片
            bit = rotaingImageView(angle, bit);
        }
        // 解码失败则返回null，否则开始压缩
        if (bit == null) {
            return null;
        }
        // compressImage hands the bitmap to compressImage2, which recycles it, so bit must not be
        // used after this call.
        String path = compressImage(bit, size);
        return path;
    }

    /**
     * 压缩图片
     */
    private String compressImage(Bitmap image, int size) {
        // The random UUID keeps repeated saves from overwriting each other. The directory is
        // created before the stream is opened.
        String path = FileConstant.SEND_IMAGE_PATH + UUID.randomUUID().toString() + ".jpg";
        FileUtils.createDirFile(FileConstant.SEND_IMAGE_PATH);
        Bitmap bitmap = compressImage2(image, size);
        try (FileOutputStream fos = new FileOutputStream(path)) {
            // The size-limited bitmap is encoded once more at quality 80, so the saved file size
            // can differ from the size measured in compressImage2.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

    /**
     * Qualities tried are 80 first, then 90, 80 and so on down to 0 while the output exceeds
     * maxSize KB. After the 0 attempt it settles on 40. The check uses integer kilobytes, so with
     * maxSize 150 a 150.9 KB result passes. The input bitmap is recycled, and the caller receives
     * a new bitmap decoded from the final bytes.
     */
    public Bitmap compressImage2(Bitmap image, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // 循环判断如果压缩后图片是否大于maxSize kb,大于继续压缩
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        while (baos.toByteArray().length / 1024 > maxSize) {
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            if (options < 0) {
                image.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                if (image != null && !image.isRecycled()) {
                    image.recycle();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
                return bitmap;
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        return bitmap;
    }

    /**
     * Decodes a whole file at full size. Returns null when the file is missing or unreadable.
     */
    public Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);// 把流转化为Bitmap图片

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存一个图片
     */
    public static String saveImage(Bitmap bitmap, String fileName) {

        try {
            FileOutputStream out = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Maps EXIF orientation to clockwise degrees. Missing tags, mirrored orientations, an empty
     * path and read errors all give 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            if (!TextUtils.isEmpty(path)) {
                ExifInterface exifInterface = new ExifInterface(path);
                // 读取图片中相机方向信息
                int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

                switch (ori) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * Returns a new rotated bitmap with width and height swapped for 90 or 270. The input is not
     * recycled, so the caller still owns it.
     */
    public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * mkdirs is a no-op if the directory already exists. Its result is ignored.
     */
    public String getImagePath() {
        String pathStorage = FileConstant.SEND_IMAGE_PATH;
        File storageFile = new File(pathStorage);
        storageFile.mkdirs();
        return pathStorage;
    }

    /**
     * id is the view used only as the anchor for the popup window, and id_ is the placeholder and
     * error drawable for the load. The soft keyboard is hidden first so that it does not overlay
     * the full-screen preview.
     */
    public static void showBigPhoto(Activity activity, String smallImgUrl, int id, int id_) throws Exception {

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }

        RelativeLayout parent = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popupwindow_big_photo, null);
        PhotoView mPvBigPhoto = (PhotoView) parent.findViewById(R.id.big_photo);
        final PopupWindow mPopupWindow = new PopupWindow(parent, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Tapping the photo closes the preview.
        mPvBigPhoto.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                mPopupWindow.dismiss();
            }

            public void onOutsidePhotoTap() {
            }
        });
        if (!TextUtils.isEmpty(smallImgUrl)) {
            loadImageByGlide(activity,smallImgUrl, mPvBigPhoto, id_);
        } else {
            Glide.with(CampusApplication.getContext()).load(R.drawable.kaoqin_upload_picture_default).into(mPvBigPhoto);
        }
        // A background drawable together with focusable and outside-touchable lets outside touches
        // and the back key dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style_big_photo);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation((View) activity.findViewById(id), Gravity.CENTER, 0, 0);
    }

    /**
     * 取得视频的缩略图
     *
     * @return 视频的一帧图片，失败时为null
     */
    public Bitmap getNetVideoBitmap(String netUrl) {
        // Only IllegalArgumentException is caught, so other failures propagate. The finally block
        // still releases the retriever.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(netUrl, new HashMap());
            // With no arguments getFrameAtTime picks a representative frame, and null is returned
            // if none can be extracted.
            bitmap = retriever.getFrameAtTime();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // release declares IOException on newer platform levels, and here it is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }
        return bitmap;
    }

    /**
     * 由视频链接生成缩略图
     *
     * @return 缩略图路径，失败时为空字符串
     */
    public String createAcoverByUrl(String videoUrl) {
        // Returns "" only when no frame was obtained. Once a frame exists, the path is returned
        // even if writing the PNG failed.
        Bitmap bitmap = getNetVideoBitmap(videoUrl);
        if (bitmap == null) {
            return "";
        }
        // The file is named by the current millisecond, so two covers created in the same
        // millisecond would share a name.
        File file = new File(FileConstant.SEND_VIDEO_CORVER_IMAGE_PATH, System.currentTimeMillis() + ".png");
        try {
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    /**
     * 带缓存的Glide配置，resid为-1时不设置占位图
     */
    public static RequestOptions getGlideOptionsWithCache(int resid){
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(false);
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // -1 is the sentinel for no placeholder or error image. Only the caching settings apply
        // then.
        if(resid != -1){
            options.placeholder(resid);
            options.error(resid);
        }

        return options;
    }

    /**
     * 拍照，并返回照片地址
     * @return
     */
    public static String takePicture(Activity activity ,int requestcode) {
        // The returned path is fixed before the camera runs, so the caller must keep it and read
        // the photo in onActivityResult for requestcode. If the file cannot be created, the camera
        // gets no output target.
        FileUtils.createDirFile(FileConstant.SEND_IMAGE_PATH);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra("return-data",false);
        String currentUUID = FileConstant.SEND_IMAGE_PATH + System.currentTimeMillis() + ".jpg";
        File file =  FileUtils.createNewFile(currentUUID);
        if (file != null) {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        activity.startActivityForResult(openCameraIntent, requestcode);
        return currentUUID;
    }

    public static void loadImageByGlide(Activity activity,String image_url_, ImageView view,int resid) {
        if (activity == null ) return;
        if (TextUtils.isEmpty(image_url_)) return;
        if (view == null) return;
        // Glide rejects loads for a destroyed activity, so the method returns early instead.
        if(activity.isDestroyed()){
            return ;
        }
        RequestManager glide = Glide.with(activity);
        if (glide == null) return;
        RequestBuilder<Drawable> requestBuilder = glide.load(image_url_);
        if (requestBuilder == null) return;

        // Without a resid the request uses Glide's default options, with no placeholder.
        if(resid!=-1){
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(false);
            options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            options.placeholder(resid);
            options.error(resid);
            requestBuilder.apply(options);
        }

        requestBuilder.into(view);
    }

    /**
     * 图片转换成base64编码
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        FileInputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 加载圆角图
     *
     * @param context                context
     * @param url                    图片url
     * @param iv                     图片View
     * @param radius                 圆角半径(dp)
     * @param errorResourceId        加载失败时的图片
     * @param placeholderResourceId  占位图片
     */
    public static void setRoundedCornersImage(Context context, String url, ImageView iv, int radius,
                                              boolean isExceptTransparentPart,
                                              int errorResourceId, int placeholderResourceId) {
        // The radius is in dp and is converted to pixels for the transform. The placeholder and
        // error drawables go through loadTransform, so they get the same rounded corners as the
        // loaded image while loading and on failure.
        RequestOptions options = new RequestOptions()
            .placeholder(placeholderResourceId)
            .error(errorResourceId);
        options = options.transform(new CenterCropRoundedCorners(DensityUtil.dp2px(context, radius), isExceptTransparentPart));
        Glide.with(context)
            .load(url)
            .apply(options)
            .thumbnail(loadTransform(iv.getContext(), placeholderResourceId, radius, isExceptTransparentPart))
            .error(loadTransform(iv.getContext(), errorResourceId, radius, isExceptTransparentPart))
            .into(iv);
    }

    /**
     * Loads a drawable resource with the rounded-corner transform. The caller's
     * isExceptTransparentPart flag arrives here as fitCenter.
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, int placeholderResId, int radius, boolean fitCenter) {
        RequestOptions options = RequestOptions
            .bitmapTransform(new CenterCropRoundedCorners(DensityUtil.dp2px(context, radius), fitCenter));
        return Glide.with(context).load(placeholderResId).apply(options);
    }

}
