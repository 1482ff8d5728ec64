/*
 * A Fresco postprocessor that joins several images into one tall bitmap. Fresco passes process the
 * decoded first image. process then downloads each further URL itself and copies every image top
 * to bottom, left-aligned, into a canvas as wide as the widest piece. It keeps the pieces for
 * getBitmapList.
 */
package cn.solvitia.scoring.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.solvitia.scoring.bean.ImageUrl;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RotateAndJointProcessor extends BasePostprocessor {

    private List<ImageUrl> imageUrlList;

    private List<Bitmap> bitmapList = new ArrayList<>();

    public RotateAndJointProcessor(List<ImageUrl> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    @Override
    public String getName() {
        return "RotateAndJointProcessor";
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        // Replaced on every run, so getBitmapList returns only the latest run's pieces.
        bitmapList = new ArrayList<>();
        bitmapList.add(sourceBitmap);
        for (int i = 1; i < imageUrlList.size(); i++) {
            ImageUrl imageUrl = imageUrlList.get(i);
            // Downloads synchronously on whichever thread Fresco runs the postprocessor.
            Bitmap bitmap = getBitmap(imageUrl.getImgUrl());
            bitmapList.add(bitmap);
        }

        // Example: pieces of 800x1000 and 600x500 give an 800x1500 canvas. The second piece starts
        // at y 1000, and columns 600 to 799 of its rows are left untouched.
        int hight = 0;
        for (Bitmap bitmap : bitmapList) {
            hight += bitmap.getHeight();
        }

        List<Integer> widthList = new ArrayList<>();
        for (Bitmap bitmap : bitmapList) {
            widthList.add(bitmap.getWidth());
        }
        Integer max = Collections.max(widthList);

        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(max, hight);
        try {
            Bitmap bitmap = bitmapRef.get();
            int startY = 0;
            // 将各张图片依次纵向拼接
            for (Bitmap bitmapSource: bitmapList) {
                for (int sx = 0; sx < bitmapSource.getWidth(); sx++) {
                    for (int sy = 0; sy < bitmapSource.getHeight(); sy++) {
                        // Copies pixel by pixel, offset down by the heights of the pieces already
                        // placed.
                        bitmap.setPixel(sx, sy + startY, bitmapSource.getPixel(sx, sy));
                    }
                }
                startY += bitmapSource.getHeight();
            }
            // Returns a clone, and the finally block closes the local reference, so the caller
            // holds one reference to the canvas.
            return CloseableReference.cloneOrNull(bitmapRef);
        } finally {
            CloseableReference.closeSafely(bitmapRef);
        }
    }

    /**
     * Returns null when the URL cannot be opened or decoded. Any exception is printed and not
     * rethrown.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bmp = null;
        try {
            URL picUrl = new URL(url);
            try (InputStream in = picUrl.openStream()) {
                bmp = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmp;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }
}
