/*
 * Sets a TextView's text with a drawable drawn before it, sized to the text height; a null view is
 * ignored and a null drawable leaves plain text.
 */
package cn.solvitia.base.commons.widget.ImageSpanUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * 在文字前面插入一个图标
 */
public class ImageSpanUtil {

    public static void setImageSpan(Context context, TextView textView, String text, Drawable drawable) {
        if (textView == null) {
            return;
        }
        String content = text == null ? "" : text;
        if (drawable == null) {
            textView.setText(content);
            return;
        }
        int size = (int) textView.getTextSize();
        // Width keeps the drawable's aspect ratio, e.g. 42px text and a 60x30 image give 84x42; no
        // intrinsic height falls back to a square.
        int width = drawable.getIntrinsicHeight() > 0
                ? size * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : size;
        drawable.setBounds(0, 0, width, size);
        // The first of the two spaces is replaced by the image; the second separates it from the
        // text.
        SpannableString spannable = new SpannableString("  " + content);
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
