/*
 * Builds a half-second animation that slides a view up from below itself.
 */
package cn.solvitia.circlenew.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    private static final String TAG = "AnimationUtil";

    // 从自身下方弹出，移动到目标位置的动画
    public static TranslateAnimation moveToViewLocation(final int toYValue, final AnimListener animListener) {
        // Y runs from 1.0 to toYValue, both measured in the view's own height, while X stays put.
        // So with toYValue 0 the view starts one height below its place and ends in it.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, toYValue);
        mHiddenAction.setDuration(500);
        // The listener must be non-null, since both start and end call it without a check.
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                animListener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                animListener.onAnimationStart();
            }
        });
        return mHiddenAction;
    }

    private interface AnimListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
