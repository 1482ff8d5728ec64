/*
 * Builds a half-second vertical slide animation for a view and forwards its start and end events
 * to a small callback interface.
 */
package cn.solvitia.circle.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil
{
    private static final String TAG = "AnimationUtil";
    
    /**
     * 从自身下方平移进入的动画
     * @param moveDistance 纵向结束位置（相对自身高度）
     */
    public static TranslateAnimation moveToViewLocation(final int moveDistance, final AnimListener animListener)
    {
        // Start Y is one full view height below the view's place, and end Y is moveDistance view
        // heights, both measured relative to the view itself. Passing 0 therefore slides the view
        // up into its own position. X stays at 0 throughout.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F, 
                Animation.RELATIVE_TO_SELF, 0.0F, 
                Animation.RELATIVE_TO_SELF, 1, 
                Animation.RELATIVE_TO_SELF, moveDistance);

            mTranslateAnimation.setDuration(500);
            mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    // The listener is called without a null check, so a null listener fails as
                    // soon as the animation starts.
                    animListener.onAnimationStart();
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // Only start and end are forwarded. Repeat events are ignored.
                    animListener.onAnimationEnd();
                }
            });
        return mTranslateAnimation;
    }
    
    private interface AnimListener
    {
        void onAnimationStart();
        void onAnimationEnd();
    }
}
