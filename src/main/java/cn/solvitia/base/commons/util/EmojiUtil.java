/*
 * Removes emoji from text typed into an EditText by adding an InputFilter, and tests for or
 * restores emoji in strings through EmojiManager and EmojiParser. The filter calls containsEmoji
 * first, so input without emoji passes through untouched.
 */
package cn.solvitia.base.commons.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.vdurmont.emoji.EmojiManager;
import com.vdurmont.emoji.EmojiParser;

/**
 * 表情符号处理。
 */
public class EmojiUtil {

    /**
     * 输入框不接受表情符号：输入中的表情被去掉，其余文字保留。已有的输入过滤器保持不变。
     */
    public static void setProhibitEmoji(EditText editText) {
        if (editText == null) {
            return;
        }
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the newly inserted range start..end is examined. Returning null keeps the
                // typed text as it is, while a returned string replaces it, so typing "a😀" inserts
                // just "a".
                String input = source.subSequence(start, end).toString();
                if (!containsEmoji(input)) {
                    return null;
                }
                return EmojiParser.removeAllEmojis(input);
            }
        };
        // The old filters are copied into an array one slot longer, so filters already set, such
        // as a length limit, stay in force. Each call appends one more emoji filter.
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        newFilters[oldFilters.length] = emojiFilter;
        editText.setFilters(newFilters);
    }

    public static boolean containsEmoji(String str) {
        return str != null && str.length() > 0 && EmojiManager.containsEmoji(str);
    }

    /**
     * 把 :别名: 与 HTML 实体形式的表情还原为表情字符。
     */
    public static String parseToUnicode(String str) {
        return str == null ? null : EmojiParser.parseToUnicode(str);
    }
}
