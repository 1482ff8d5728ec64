/*
 * Scrolls one line of text as a marquee that repeats without end; setContent sets the text and
 * marks the view selected, and isFocused always reports true.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行循环滚动显示一段文字
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void setContent(String content) {
        setText(content);
        // Selection is a second trigger the TextView marquee checks besides focus.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
