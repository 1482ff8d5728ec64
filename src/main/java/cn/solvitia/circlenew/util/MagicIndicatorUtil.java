/*
 * Builds a MagicIndicator CommonNavigator whose tabs mirror the given titles and drive the given
 * ViewPager. The anonymous adapter reads fragmentTitles and parentViewFlag each time the navigator
 * asks for a count or a tab, so the list passed in stays shared with the navigator after this
 * method returns. Each tab is a color-flip title view whose click moves the pager, and all tabs
 * share one fixed-width line indicator. The navigator is returned unattached; hooking it to an
 * indicator view is left to the caller.
 */
package cn.solvitia.circlenew.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.solvitia.circlenew.R;
import cn.solvitia.circle.widget.ColorFlipPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MagicIndicatorUtil {

    /**
     * Values for parentViewFlag. Only WHITE_PARENT is tested, so BLACK_PARENT and any other value
     * get white unselected text.
     */
    public static final int WHITE_PARENT = 1;
    public static final int BLACK_PARENT = 2;

    public static CommonNavigator getMagicIndicatorInstance(Context context,
                                                            ViewPager viewPager,
                                                            List<String> fragmentTitles,
                                                            int parentViewFlag) {

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the tabs evenly over the navigator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list counts as zero tabs, so no tab view is requested.
                return fragmentTitles == null ? 0 : fragmentTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is built for each index. index runs from 0 to getCount() - 1,
                // so fragmentTitles.get(index) stays in bounds while the list is unchanged.
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);

                colorFlipPagerTitleView.setText(fragmentTitles.get(index));

                // Both branches use the same selected color; only the unselected color depends on
                // the parent flag.
                if (parentViewFlag == WHITE_PARENT) {
                    colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                    colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
                }
                else {
                    colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.white));
                    colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
                }

                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per tab, so each tab switches to its own page with
                        // smooth scrolling.
                        viewPager.setCurrentItem(index, true);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the lineWidth set below, 20dp, instead of sizing
                // it to the tab or the text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // dip2px converts dp to pixels; for example, 2dp becomes 6px on a screen with
                // density 3.0.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The line's two ends use different interpolators, so the line stretches and then
                // contracts while the pager is swiped.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable));

                return linePagerIndicator;
            }
        });

        return commonNavigator;
    }
}
