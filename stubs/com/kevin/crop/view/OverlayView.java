// Stand-in for the image crop library com.kevin.crop (a uCrop variant): the layer over the image that dims everything outside the
// crop area and draws the crop frame and a grid inside it.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the crop overlay in three steps: it dims the view outside the crop rectangle (or an oval
 * inside it), then draws gridRowCount and gridColumnCount lines that split the rectangle into
 * equal bands, then draws its frame. Each setter stores its value and calls invalidate(), and
 * nothing is drawn while the crop rectangle is empty.
 */
public class OverlayView extends View {

    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int dimmedColor = 0x8C000000;
    private boolean ovalDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int gridRowCount = 2;
    private int gridColumnCount = 2;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(density / 2);
    }

    void setCropRect(RectF rect) {
        cropRect.set(rect);
        invalidate();
    }

    public void setDimmedColor(int dimmedColor) {
        this.dimmedColor = dimmedColor;
        invalidate();
    }

    public void setOvalDimmedLayer(boolean ovalDimmedLayer) {
        this.ovalDimmedLayer = ovalDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        this.gridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        this.gridColumnCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        canvas.save();
        path.reset();
        if (ovalDimmedLayer) {
            path.addOval(cropRect, Path.Direction.CW);
        } else {
            path.addRect(cropRect, Path.Direction.CW);
        }
        canvas.clipOutPath(path);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropGrid) {
            for (int i = 1; i <= gridRowCount; i++) {
                float y = cropRect.top + cropRect.height() * i / (gridRowCount + 1);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumnCount; i++) {
                float x = cropRect.left + cropRect.width() * i / (gridColumnCount + 1);
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropRect, framePaint);
        }
    }
}
