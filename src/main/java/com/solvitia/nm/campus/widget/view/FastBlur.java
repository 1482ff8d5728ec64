/*
 * Blurs a bitmap with a horizontal box pass followed by a vertical one, averaging each ARGB
 * channel over a window of 2·radius+1 pixels, cut short at the edges. doBlur reads the pixels into
 * an array, the first boxBlur writes into tmp, the second writes back into pix, and pix is then
 * written into the bitmap that is returned.
 */
package com.solvitia.nm.campus.widget.view;

import android.graphics.Bitmap;

/**
 * 位图模糊（横向、纵向各做一次盒式模糊）
 */
public class FastBlur {

    /**
     * @param radius           模糊半径（像素），小于 1 时原样返回
     * @param canReuseInBitmap 为 true 时直接在传入的位图上修改，否则先复制
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // If reuse is allowed and the bitmap is mutable, the caller's bitmap is changed; otherwise
        // an ARGB_8888 copy is made, even when radius is below 1.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pix, tmp, w, h, radius, true);
        boxBlur(tmp, pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is cut at the edges, so with i = 0 and r = 2 only k = 0 to 2 are read
                // and n is 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0 to 255 even when the top bit makes the
                    // int negative.
                    a += (p >>> 24);
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int v = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = v;
                } else {
                    out[i * w + line] = v;
                }
            }
        }
    }
}
