// Stand-in for the ParallaxViewPager library (cn.yangbingqiang.android.parallaxviewpager): a ViewPager whose
// outgoing page slides away at half speed under the incoming one, giving a parallax swipe.
package cn.yangbingqiang.android.parallaxviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ParallaxViewPager extends ViewPager {

    private static final float PARALLAX = 0.5f;

    public ParallaxViewPager(Context context) {
        this(context, null);
    }

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, (page, position) -> {
            if (position > -1f && position < 0f) {
                // the page leaving to the left lags behind the swipe
                page.setTranslationX(-position * page.getWidth() * PARALLAX);
            } else {
                page.setTranslationX(0f);
            }
        });
    }
}
