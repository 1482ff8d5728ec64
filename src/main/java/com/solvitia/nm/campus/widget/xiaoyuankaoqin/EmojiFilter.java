/*
 * Removes characters from a string one Unicode code point at a time, dropping supplementary-plane
 * characters, the symbol and dingbat blocks, variation selectors and the zero-width joiner.
 */
package com.solvitia.nm.campus.widget.xiaoyuankaoqin;

/**
 * 去掉文本中的 emoji（四字节字符及常见符号区）
 */
public class EmojiFilter {

    /**
     * @return 去掉 emoji 后的文本；null 原样返回
     */
    public static String filterEmoji2(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            // Working on code points keeps a surrogate pair together: in "a😀b" the emoji at index
            // 1 is one code point, U+1F600, above 0xFFFF, so it is dropped and the result is "ab".
            int cp = source.codePointAt(i);
            if (!isEmoji(cp)) {
                sb.appendCodePoint(cp);
            }
            // Advancing by charCount steps over both halves of a pair; a lone surrogate yields its
            // own value, which lies in none of the ranges below and is kept.
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    private static boolean isEmoji(int cp) {
        // 0x2600–0x27BF spans the Miscellaneous Symbols and Dingbats blocks, 0xFE00–0xFE0F are
        // variation selectors and 0x200D joins emoji sequences, so leftovers of a removed sequence
        // go too.
        return cp > 0xFFFF
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D;
    }
}
