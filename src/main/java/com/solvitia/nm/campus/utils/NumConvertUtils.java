/*
 * Spells an int of one to four digits as Chinese numerals. intToChinese writes the leading digit
 * with its unit from getUnitChinese and stops if the rest is zero. It then handles the remainder
 * by digit count and recurses for a three-digit remainder of a four-digit number.
 */
package com.solvitia.nm.campus.utils;

import android.text.SpannableStringBuilder;

public class NumConvertUtils {
    public static String intToChinese(int num) {
        String integ = String.valueOf(num);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int length = integ.length();
        // The leading digit is num divided by 10^(length-1): for 305 that is 3 with "百", and 300
        // returns "三百" here because 300 % 100 == 0.
        if (length > 1) {
            double a = length - 1;
            sb.append(getChinese(num / (int) java.lang.Math.pow(10, a), length));
            sb.append(getUnitChinese(length));
            if (num % (int) java.lang.Math.pow(10, a) == 0) {
                return sb.toString();
            }
        }
        if (length == 1) {
            sb.append(getChinese(num, 1));
        }
        // For 15 the leading 1 is suppressed by getChinese(1, 2), giving "十" plus "五".
        if (length == 2) {
            sb.append(getChinese(num % 10, 0));
        }
        if (length == 3) {
            int hundred = num % 100;
            // A remainder under 10 needs an explicit zero: 305 gives "三百零五", while 315 gives
            // "三百一十五".
            if (hundred < 10) {
                sb.append("零").append(getChinese(hundred, 3));
            } else {
                sb.append(getChinese(hundred / 10, 3))
                        .append("十")
                        .append(getChinese(num % 10, 0));
            }
        }
        // 1005 gives "一千零五", 1050 gives "一千零五十", and 1230 recurses on 230 to give "一千二百三十".
        if (length == 4) {
            int thousand = num % 1000;
            if (thousand < 10) {
                sb.append("零").append(getChinese(thousand, 3));
            } else if (thousand < 100) {
                sb.append("零").append(getChinese(thousand / 10, 3))
                        .append("十")
                        .append(getChinese(num % 10, 0));
            } else {
                sb.append(intToChinese(thousand));
            }

        }
        return sb.toString();
    }

    public static String getUnitChinese(int nun) {
        switch (nun) {
            case 2:
                return "十";
            case 3:
                return "百";
            case 4:
                return "千";
        }
        return "";
    }

    /**
     * length changes only the cases 0 and 1: zero becomes "零" only for a lone digit (length 1),
     * and one is dropped for length 2 so 10–19 read as "十…". Values outside 0–9 give "".
     */
    public static String getChinese(int singleNum, int length) {
        switch (singleNum) {
            case 0:
                return length == 1 ? "零" : "";
            case 1:
                return length == 2 ? "" : "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
        }
        return "";
    }
}
