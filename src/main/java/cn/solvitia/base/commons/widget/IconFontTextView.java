/*
 * Adds no behavior of its own: each of the three constructors passes its arguments straight to the
 * matching AppCompatTextView constructor, so any font or styling comes from attributes, styles or
 * callers.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示图标字符（R.string.iconfont_*）的TextView
 */
public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
