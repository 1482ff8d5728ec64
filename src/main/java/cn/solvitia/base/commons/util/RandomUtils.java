/*
 * Draws a random positive long with the requested digit count, clamped to 1..18, so the leading
 * digit is never 0.
 */
package cn.solvitia.base.commons.util;

import java.util.Random;

/**
 * 随机数工具。
 */
public class RandomUtils {

    private static final Random random = new Random();

    /**
     * 指定位数(1 到 18)的随机正整数，首位不为 0，如 6 位时在 100000 到 999999 之间。
     */
    public static long generateInt(int length) {
        int digits = Math.max(1, Math.min(length, 18));
        long min = 1;
        for (int i = 1; i < digits; i++) {
            min *= 10;
        }
        // With 6 digits, min 100000 and range 900000 give results in 100000..999999.
        long range = min * 9;
        return min + (long) (random.nextDouble() * range);
    }
}
