/*
 * Keeps a single-line text scrolling as a marquee without real focus; the constructor sets marquee
 * ellipsizing only when the layout chose no ellipsize mode.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行、不需要获得焦点也一直跑马灯滚动的TextView
 */
public class AlwaysMarqueeTextView extends AppCompatTextView {

    public AlwaysMarqueeTextView(Context context) {
        this(context, null);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 布局未指定省略方式时默认单行跑马灯
        if (getEllipsize() == null) {
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        // Also covers a layout that already set marquee; a repeat limit of -1 repeats the scroll
        // without end.
        if (getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
            setMarqueeRepeatLimit(-1);
        }
    }

    /**
     * Reporting focus lets TextView keep the marquee running even when the view is not focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
