/*
 * Provides a full-screen PopupWindow base for subclasses, which assign activity and call init to
 * size the window to the display. blur captures the decor view at one eighth scale, blurs it and
 * caches the result in overlay. While overlay is non-null, every later call returns that same
 * bitmap. showAnimation slides a group's children up one after another and makes this window their
 * click listener, so subclasses handle those taps in onClick.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solvitia.nm.campus.widget.view.FastBlur;
import com.solvitia.nm.campus.widget.view.KickBackAnimator;

public class BaseMoreWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Must be set before init or blur, since both read its window.
     */
    protected Activity activity;
    protected Bitmap mBitmap = null;
    protected Bitmap overlay = null;
    protected int statusBarHeight;
    /**
     * Handler for the staggered child animations; it is created on the thread that constructs the
     * window.
     */
    protected Handler mHandler = new Handler();
    protected int mWidth;
    protected int mHeight;

    /**
     * 初始化信息 包括状态栏高度 屏幕宽高 弹窗宽高
     */
    protected void init() {
        Rect frame = new Rect();

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height; the methods
        // shown here only store it.
        statusBarHeight = frame.top;

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;

        // The window spans the whole display in pixels, for example 1080x1920 on a screen of that
        // size.
        this.setWidth(mWidth);
        this.setHeight(mHeight);
    }

    // 截屏并模糊处理
    protected Bitmap blur() {
        // Returns the cached blur, so the screenshot reflects the screen as it was at the first
        // call.
        if (overlay != null) {
            return overlay;
        }
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        mBitmap = view.getDrawingCache();
        // Downscaling by 8 keeps the blur cheap: a 1080x1920 capture becomes a 135x240 bitmap, and
        // the canvas scale of 1/8 draws the full capture into it.
        overlay = Bitmap.createBitmap((int) (mBitmap.getWidth() / 8f),
                (int) (mBitmap.getHeight() / 8f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of sampling single pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        // The drawing cache is released right after the copy, since overlay now holds the pixels.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        mBitmap = null;
        // FastBlur's result replaces overlay, and that result is what this and later calls return.
        overlay = FastBlur.doBlur(overlay, 10, true);
        return overlay;
    }

    protected void showAnimation(ViewGroup viewGroup) {
        for (int j = 0; j < viewGroup.getChildCount(); j++) {
            final View child = viewGroup.getChildAt(j);
            child.setOnClickListener(this);
            // Children start invisible so none shows before its own delayed slide-in.
            child.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child,
                            "translationY", new float[]{600f, 0f});
                    fadeAnim.setDuration(300);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(150f);
                    fadeAnim.setEvaluator(kickAnimator);
                    fadeAnim.start();
                }
            }, j * 50);
        }
    }

    /**
     * Empty here; subclasses override it to react to the child clicks that showAnimation wires up.
     */
    @Override
    public void onClick(View v) {
    }
}
