/*
 * Plays all given animators together in a new AnimatorSet. As that set's listener it starts
 * another set each time one ends, until stop() sets the interrupted flag.
 */
package com.solvitia.nm.campus.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * 循环播放一组动画，直到 stop()
 */
public class AnimatorPlayer extends AnimatorListenerAdapter {

    private final Animator[] animators;
    private AnimatorSet set;
    private boolean interrupted;

    public AnimatorPlayer(Animator[] animators) {
        this.animators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!interrupted) {
            animate();
        }
    }

    public void play() {
        interrupted = false;
        animate();
    }

    public void stop() {
        interrupted = true;
        if (set != null) {
            // end() jumps the animators to their final values and fires onAnimationEnd, so
            // interrupted must already be true or a new loop would start.
            set.end();
            set.cancel();
        }
    }

    private void animate() {
        set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(this);
        set.start();
    }
}
