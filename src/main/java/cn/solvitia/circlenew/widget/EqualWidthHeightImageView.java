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
     * Measures exactly as AppCompatImageView does. Width and height are not forced equal here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
