/*
 * Image view that comes out square, because its height is measured from the same constraint as its
 * width.
 */
package cn.solvitia.circlenew.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EqualWidthHeightImageView extends AppCompatImageView {

    public EqualWidthHeightImageView(Context context) {
        super(context);
    }

    public EqualWidthHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EqualWidthHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures with the width constraint on both axes, so width and height come out equal.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, with width EXACTLY 300px and height WRAP_CONTENT, both sides are measured
        // against 300px EXACTLY, so the view comes out 300 by 300 whatever height the layout asked
        // for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
