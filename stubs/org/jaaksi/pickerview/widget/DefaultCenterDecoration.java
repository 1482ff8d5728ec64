// Stand-in for the pickerview library (org.jaaksi.pickerview): what is drawn behind the centre (selected) row of a
// wheel: a filled band and a line above and below it, inset by margins.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DefaultCenterDecoration {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();
    private final Rect margin = new Rect();
    private boolean hasFill;

    public DefaultCenterDecoration(Context context) {
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public DefaultCenterDecoration setLineColor(int color) {
        linePaint.setColor(color);
        return this;
    }

    public DefaultCenterDecoration setLineWidth(float width) {
        linePaint.setStrokeWidth(width);
        return this;
    }

    public DefaultCenterDecoration setMargin(int left, int top, int right, int bottom) {
        margin.set(left, top, right, bottom);
        return this;
    }

    /** Fills the centre band with the given colour. */
    public DefaultCenterDecoration setDrawable(int color) {
        fillPaint.setColor(color);
        hasFill = true;
        return this;
    }

    void draw(Canvas canvas, int left, int top, int right, int bottom) {
        int l = left + margin.left;
        int t = top + margin.top;
        int r = right - margin.right;
        int b = bottom - margin.bottom;
        if (hasFill) {
            canvas.drawRect(l, t, r, b, fillPaint);
        }
        if (linePaint.getStrokeWidth() > 0) {
            canvas.drawLine(l, t, r, t, linePaint);
            canvas.drawLine(l, b, r, b, linePaint);
        }
    }
}
