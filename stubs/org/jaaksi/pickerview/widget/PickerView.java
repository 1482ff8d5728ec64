// Stand-in for the pickerview library (org.jaaksi.pickerview): the wheel as drawn: the centre row in the centre colour
// and size over the centre decoration, the other rows smaller and in the outer colour.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class PickerView<T> extends BasePickerView<T> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerColor = 0xFF333333;
    private int outColor = 0xFF999999;
    private float outTextSize;
    private float centerTextSize;
    private DefaultCenterDecoration centerDecoration;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14, 18);
    }

    /** Colours of the centre row and of the other rows. */
    public void setColor(int centerColor, int outColor) {
        this.centerColor = centerColor;
        this.outColor = outColor;
        invalidate();
    }

    /** Text sizes in sp of the outer rows and of the centre row. */
    public void setTextSize(int outSizeSp, int centerSizeSp) {
        outTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, outSizeSp, getResources().getDisplayMetrics());
        centerTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, centerSizeSp, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setCenterDecoration(DefaultCenterDecoration centerDecoration) {
        this.centerDecoration = centerDecoration;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = itemHeight();
        int centerTop = getPaddingTop() + h * (VISIBLE_ITEMS / 2);
        if (centerDecoration != null) {
            centerDecoration.draw(canvas, getPaddingLeft(), centerTop, getWidth() - getPaddingRight(), centerTop + h);
        }
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            CharSequence text = textAt(getSelectedPosition() + row);
            if (text == null) {
                continue;
            }
            boolean center = row == 0;
            paint.setColor(center ? centerColor : outColor);
            paint.setTextSize(center ? centerTextSize : outTextSize);
            float rowTop = centerTop + row * h + scrollOffset;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = rowTop + h / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text.toString(), x, baseline, paint);
        }
    }
}
