/*
 * A TextureView for camera preview that adds no behaviour of its own.
 */
package com.solvitia.nm.campus.widget.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 相机预览用的 TextureView
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context) {
        super(context);
    }

    /**
     * This is the constructor that layout inflation calls.
     */
    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
