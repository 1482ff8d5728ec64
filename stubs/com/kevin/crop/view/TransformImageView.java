// Stand-in for the image crop library com.kevin.crop (a uCrop variant): an ImageView that shows an image loaded from a Uri through
// a matrix (moved and scaled by subclasses) and reports loading and transformation to a listener.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.kevin.crop.util.BitmapLoadUtils;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        /**
         * Nothing in these stubs calls onRotate, because they never rotate the image. uCrop's view
         * reports each rotation through this method.
         */
        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    final Matrix imageMatrix = new Matrix();
    Bitmap bitmap;
    TransformImageListener transformImageListener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.transformImageListener = listener;
    }

    /** Loads the image (scaled down to about twice the screen size) and shows it. */
    public void setImageUri(Uri imageUri) throws Exception {
        Context context = getContext();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(imageUri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            BitmapLoadUtils.close(in);
        }
        int maxSide = 2 * Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxSide || bounds.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = context.getContentResolver().openInputStream(imageUri);
        Bitmap decoded;
        try {
            decoded = BitmapFactory.decodeStream(in, null, options);
        } finally {
            BitmapLoadUtils.close(in);
        }
        if (decoded == null) {
            IOException e = new IOException("Can not decode image: " + imageUri);
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
            throw e;
        }
        bitmap = decoded;
        setImageBitmap(decoded);
        onImageLaidOut();
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    /** Places a newly loaded image; subclasses fit it to their crop area. */
    void onImageLaidOut() {
        imageMatrix.reset();
        setImageMatrix(imageMatrix);
    }

    void applyMatrix() {
        setImageMatrix(imageMatrix);
        if (transformImageListener != null) {
            transformImageListener.onScale(currentScale());
        }
    }

    float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }
}
