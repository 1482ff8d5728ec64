package com.solvitia.nm.campus.widget.view;

import android.view.animation.Interpolator;

/**
 * 先快、中段放慢、再快的插值：进度点在中间稍作停留
 */
public class HesitateInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // a cubic that passes (0,0), (0.5,0.5), (1,1) and is flat at the middle
        float x = 2 * input - 1;
        return (x * x * x + 1) / 2;
    }
}
