/*
 * Scales a pager title between mMinScale and full size as the indicator selects it, deselects it
 * or scrolls past it, on top of the color handling in SimplePagerTitleView.
 */
package cn.solvitia.commons.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 指示器的标题：选中时为选中颜色、原大小，未选中时为普通颜色、缩小到 mMinScale(默认不缩小)，
 * 翻页过程中按进度渐变大小。
 */
public class MagicIndicatorTitleView extends SimplePagerTitleView {

    private float mMinScale = 1f;

    public MagicIndicatorTitleView(Context context) {
        super(context);
    }

    /**
     * Applies the scale immediately, so an unselected title already shows shrunk before the first
     * callback.
     */
    public void setmMinScale(float minScale) {
        this.mMinScale = minScale;
        setScaleX(minScale);
        setScaleY(minScale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(mMinScale);
        setScaleY(mMinScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Grows linearly: with mMinScale 0.8 and enterPercent 0.5, scale is 0.8 + 0.2 * 0.5 = 0.9.
        float scale = mMinScale + (1f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter, going from 1 down to mMinScale: with 0.8 and leavePercent 0.25, scale
        // is 1 - 0.2 * 0.25 = 0.95.
        float scale = 1f + (mMinScale - 1f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
