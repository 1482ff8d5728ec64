/*
 * Glide bitmap transformation that rounds an image's corners by a fixed radius, and can first
 * center-crop the image to the requested output size. equals, hashCode and updateDiskCacheKey all
 * use both the radius and the crop flag. Glide therefore treats two instances as the same
 * transformation, and reuses cached results, only when both values match.
 */
package com.solvitia.nm.campus.widget.view;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * <pre>
 *     desc   : 自定义Glide的BitmapTransformation实现类，实现图片的圆角效果
 * </pre>
 */
public class CenterCropRoundedCorners extends BitmapTransformation {

    private static final String ID = "com.bumptech.glide.load.resource.bitmap.CenterCropRoundedCorners";
    /**
     * Encoded once with Glide's key charset and fed into every disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private final int roundingRadius;
    private boolean isCenterCrop;

    public CenterCropRoundedCorners(int roundingRadius,boolean isCenterCrop) {
        // A radius of zero or below fails here with IllegalArgumentException.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = roundingRadius;
        this.isCenterCrop = isCenterCrop;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (isCenterCrop){
            // Cropping runs first, so the corners are rounded at the final output size; a 400x300
            // source with a 200x200 target is cropped to 200x200 and then rounded.
            Bitmap bitmap =  TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), roundingRadius);
            return bitmap;
        }else {
            // Without cropping, the source keeps its own size and only its corners change.
            Bitmap bitmap = TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
            return bitmap;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CenterCropRoundedCorners) {
            CenterCropRoundedCorners other = (CenterCropRoundedCorners) o;
            return roundingRadius == other.roundingRadius && isCenterCrop == other.isCenterCrop;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines a fixed seed with the radius and the crop flag, the same fields that equals
        // compares.
        return Util.hashCode(1771259391,
                Util.hashCode(roundingRadius, Util.hashCode(isCenterCrop)));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes, followed by one byte for the crop flag,
        // so the key changes when either value changes.
        byte[] radiusData = ByteBuffer.allocate(4).putInt(roundingRadius).array();
        messageDigest.update(radiusData);
        messageDigest.update((byte) (isCenterCrop ? 1 : 0));
    }
}
