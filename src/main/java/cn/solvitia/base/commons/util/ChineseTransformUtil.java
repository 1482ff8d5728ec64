/*
 * Converts Han characters to lowercase pinyin without tones using pinyin4j, and uses that to match
 * typed pinyin against Chinese text. One shared output format is configured once in the static
 * block and used by charSpelling. Both getSpelling and spelling2Chinese call charSpelling per
 * character, and isChineseChar decides which characters are converted.
 */
package cn.solvitia.base.commons.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.Locale;

/**
 * 汉字与拼音转换，用于按拼音搜索姓名。
 */
public class ChineseTransformUtil {

    /**
     * Shared by every conversion; the static block below configures it before any method can use
     * it.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes the ü vowel as v, so typed input such as lv can match.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 全拼(小写、无声调，多音字取第一个读音)；非汉字字符原样保留。
     */
    public static String getSpelling(String chinese) {
        if (chinese == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            builder.append(charSpelling(chinese.charAt(i)));
        }
        return builder.toString();
    }

    /**
     * 文本中含有汉字时返回 0(可直接按文字匹配)，否则返回 1(按拼音匹配)。
     */
    public static int isChinese(String str) {
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                if (isChineseChar(str.charAt(i))) {
                    return 0;
                }
            }
        }
        return 1;
    }

    /**
     * 在 chinese 中找出拼音以 spelling 开头的最前一段连续文字，如 spelling "zhangs"、chinese "张三丰" 得到 "张三"；
     * spelling 中的文字与 chinese 中相同的文字相配，如 "张s" 也得到 "张三"。找不到时返回空串。
     */
    public static String spelling2Chinese(String spelling, String chinese) {
        if (spelling == null || spelling.length() == 0 || chinese == null) {
            return spelling;
        }
        // Lowercased with Locale.ROOT so the comparison does not depend on the device language.
        String target = spelling.toLowerCase(Locale.ROOT);
        for (int start = 0; start < chinese.length(); start++) {
            StringBuilder accumulated = new StringBuilder();
            for (int end = start; end < chinese.length(); end++) {
                char c = chinese.charAt(end);
                // If the target has this exact character at the current position, the character
                // itself is appended; otherwise its pinyin is appended. For 张s against 张三丰, 张 is
                // kept as 张 and 三 becomes san, giving 张san, which starts with 张s.
                accumulated.append(target.startsWith(String.valueOf(c), accumulated.length())
                        ? String.valueOf(c) : charSpelling(c).toLowerCase(Locale.ROOT));
                String current = accumulated.toString();
                // A match is found once the built text covers the whole target, even when the last
                // syllable runs past it; for example zhangsan covers zhangs.
                if (current.startsWith(target)) {
                    return chinese.substring(start, end + 1);
                }
                // Once the built text is no longer a prefix of the target, no longer run from this
                // start can match, so the next start position is tried.
                if (!target.startsWith(current)) {
                    break;
                }
            }
        }
        return "";
    }

    private static String charSpelling(char c) {
        if (isChineseChar(c)) {
            try {
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                if (pinyins != null && pinyins.length > 0) {
                    // For a character with several readings, only the first one is used.
                    return pinyins[0];
                }
            } catch (Exception e) {
            }
        }
        // Non-Han characters, and Han characters for which pinyin4j gives no reading, are kept as
        // themselves.
        return String.valueOf(c);
    }

    private static boolean isChineseChar(char c) {
        // Checks the Unicode script, so any Han ideograph counts, not just one fixed code range.
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }
}
