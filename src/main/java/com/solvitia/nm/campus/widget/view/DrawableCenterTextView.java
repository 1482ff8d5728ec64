/*
 * TextView that centers its left compound drawable and its text together as one block, by shifting
 * the canvas before the normal drawing.
 */
package com.solvitia.nm.campus.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 将左侧图片与文字作为整体水平居中
        Drawable[] drawables = getCompoundDrawables();
        // Only the left drawable is considered, and without one the text draws where the parent
        // class places it.
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            int drawablePadding = 0;
            if (drawableLeft != null) {
                // The block's width is text plus drawable plus gap. For example, 100 + 24 + 8 =
                // 132 in a 300 px view shifts the drawing right by 84 px.
                float textWidth = getPaint().measureText(getText().toString());
                drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // The translation applies to everything super.onDraw paints afterwards, including
                // the drawable.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
