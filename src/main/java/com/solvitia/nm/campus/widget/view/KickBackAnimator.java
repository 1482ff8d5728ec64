/*
 * A Float TypeEvaluator on the curve t²((s+1)t+s)+1 with t = fraction−1, which goes past the end
 * value and then settles on it.
 */
package com.solvitia.nm.campus.widget.view;

import android.animation.TypeEvaluator;

/**
 * 带回弹的属性动画求值器：先略微越过终点，再落回终点
 */
public class KickBackAnimator implements TypeEvaluator<Float> {

    /** 越过终点的幅度 */
    private static final float OVERSHOOT = 1.70158f;

    private float duration;

    /**
     * 回弹段的时长（毫秒），只用于按比例放缓越过的幅度
     */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // With duration 0, which is the unset value, s is the full 1.70158; 150 halves it, and
        // anything from 300 upward keeps it full.
        float s = duration > 0 ? OVERSHOOT * Math.min(1f, duration / 300f) : OVERSHOOT;
        float t = fraction - 1;
        float eased = t * t * ((s + 1) * t + s) + 1;
        return startValue + (endValue - startValue) * eased;
    }
}
