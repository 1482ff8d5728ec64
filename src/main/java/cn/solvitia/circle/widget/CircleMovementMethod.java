/*
 * Handles touches on a TextView whose text contains ClickableSpans. On ACTION_DOWN it maps the
 * touch point to a character offset. If spans sit at that offset, it highlights the first one with
 * a BackgroundColorSpan, selects its range and remembers the spans. ACTION_UP then clicks that
 * span, and clearPressed removes the highlight and selection. ACTION_CANCEL only clears them.
 * isPassToTv records whether the last down touch missed every span, so callers can fall back to
 * the TextView's own click handling.
 */
package cn.solvitia.circle.widget;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 文本中可点击文字(链接、人名)的点击处理：按下时给被点的文字加背景色，抬起时执行点击；
 * 没有点中可点击文字时 isPassToTv() 为 true，由 TextView 自己的单击、长按处理。
 */
public class CircleMovementMethod extends BaseMovementMethod {

    /**
     * Highlight colour that the Context constructor uses when it is given 0.
     */
    private static final int DEFAULT_COLOR = 0xFFCCCCCC;

    private final int clickableSpanBgColor;
    private BackgroundColorSpan bgSpan;
    private ClickableSpan[] pressedSpans;
    private boolean isPassToTv = true;

    /**
     * Keeps the given background colour as is; unlike the Context constructor, it does not replace
     * 0 with the default.
     */
    public CircleMovementMethod(int clickableSpanTextColor, int clickableSpanBgColor) {
        this.clickableSpanBgColor = clickableSpanBgColor;
    }

    public CircleMovementMethod(Context context, int clickableSpanBgColor) {
        this.clickableSpanBgColor = clickableSpanBgColor == 0 ? DEFAULT_COLOR : clickableSpanBgColor;
    }

    /**
     * 最近一次触摸没有落在可点击文字上时为 true
     */
    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates to layout coordinates by removing the padding and adding
            // the scroll, so the offset matches the text even when it is scrolled.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            ClickableSpan[] spans = new ClickableSpan[0];
            // Before layout exists no offset can be found, so spans stays empty and the touch
            // passes through to the TextView.
            if (widget.getLayout() != null) {
                int line = widget.getLayout().getLineForVertical(y);
                int off = widget.getLayout().getOffsetForHorizontal(line, x);
                spans = buffer.getSpans(off, off, ClickableSpan.class);
            }
            if (spans.length > 0) {
                isPassToTv = false;
                pressedSpans = spans;
                int start = buffer.getSpanStart(spans[0]);
                int end = buffer.getSpanEnd(spans[0]);
                bgSpan = new BackgroundColorSpan(clickableSpanBgColor);
                buffer.setSpan(bgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, start, end);
                return true;
            }
            isPassToTv = true;
            pressedSpans = null;
        } else if (action == MotionEvent.ACTION_UP) {
            if (pressedSpans != null && pressedSpans.length > 0) {
                // Only the first span at the offset is clicked, which is the same span that was
                // highlighted on down.
                pressedSpans[0].onClick(widget);
                clearPressed(buffer);
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clearPressed(buffer);
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private void clearPressed(Spannable buffer) {
        if (bgSpan != null) {
            buffer.removeSpan(bgSpan);
            bgSpan = null;
        }
        pressedSpans = null;
        Selection.removeSelection(buffer);
    }
}
