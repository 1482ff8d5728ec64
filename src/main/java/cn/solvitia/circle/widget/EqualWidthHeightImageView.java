/*
 * Image view whose onMeasure only defers to AppCompatImageView, so it is measured exactly like its
 * parent class and this class does not force width and height to be equal.
 */
package cn.solvitia.circle.widget;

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
     * Both measure specs pass through unchanged to the parent's measurement.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
