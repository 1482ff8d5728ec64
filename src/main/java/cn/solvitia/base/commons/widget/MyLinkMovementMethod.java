/*
 * Finds the ClickableSpan under a touch on a TextView and consumes the touch only when there is
 * one, firing the link on up and highlighting it on down; getInstance returns one lazily created
 * shared object.
 */
package cn.solvitia.base.commons.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 作为 TextView 的 OnTouchListener：点中链接文字时只触发链接，点在其它位置时不消费事件，
 * 列表项自身的点击仍然有效。
 */
public class MyLinkMovementMethod extends LinkMovementMethod implements View.OnTouchListener {

    private static MyLinkMovementMethod instance;

    public static MyLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new MyLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        if (!(text instanceof Spanned)) {
            return false;
        }
        int action = event.getAction();
        // Only down and up are handled; moves and cancels pass through untouched.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        // Converts the touch into layout coordinates by removing padding and adding scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // Touches past the ends of the line's text count as misses, since getOffsetForHorizontal
        // would otherwise snap to the nearest character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return false;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = ((Spanned) text).getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // Only the first span at the offset fires.
            links[0].onClick(widget);
        } else if (text instanceof Spannable) {
            // Selecting the span's range highlights the link while pressed.
            android.text.Selection.setSelection((Spannable) text,
                    ((Spanned) text).getSpanStart(links[0]), ((Spanned) text).getSpanEnd(links[0]));
        }
        return true;
    }
}
