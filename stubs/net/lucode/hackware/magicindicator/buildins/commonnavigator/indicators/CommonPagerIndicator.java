// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): the indicator that draws a drawable
// (drawableWidth x drawableHeight) under the selected title, moving like LinePagerIndicator's line.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class CommonPagerIndicator extends LinePagerIndicator {

    private Drawable mIndicatorDrawable;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndicatorDrawable == null) {
            return;
        }
        mIndicatorDrawable.setBounds((int) mLineRect.left, (int) mLineRect.top, (int) mLineRect.right, (int) mLineRect.bottom);
        mIndicatorDrawable.draw(canvas);
    }

    public void setDrawableHeight(float drawableHeight) {
        setLineHeight(drawableHeight);
    }

    public void setDrawableWidth(float drawableWidth) {
        setLineWidth(drawableWidth);
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
    }
}
