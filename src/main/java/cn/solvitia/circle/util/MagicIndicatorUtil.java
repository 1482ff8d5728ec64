/*
 * Builds a MagicIndicator CommonNavigator tab bar bound to a ViewPager. An anonymous adapter
 * creates one ColorFlipPagerTitleView per title and a rounded line indicator of fixed width.
 * Titles are read from the caller's list whenever the navigator asks for them, so the list should
 * stay unchanged while the navigator is in use. Tapping a title scrolls the ViewPager to that
 * page. The parent flag changes only the unselected title color; the selected color and the
 * indicator look the same for both styles.
 */
package cn.solvitia.circle.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.solvitia.circle.R;
import cn.solvitia.circle.widget.ColorFlipPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 功   能：第三方切换控件 MagicIndicator 的封装
 */

public class MagicIndicatorUtil {
    /**
     * 父视图颜色是白颜色的
     */
    public static final int WHITE_PARENT = 1;
    /**
     * 父视图颜色是绿颜色的
     */
    public static final int BLACK_PARENT = 2;

    /**
     * 切换控件
     * @param contextChild  加载到视图上
     * @param viewPager     切换视图
     * @param fragmentTitles  标题
     * @param parentViewFlag  当前视图的样式(上面讲的两种样式)
     */
    public static CommonNavigator getMagicIndicatorInstance(final Context contextChild, final ViewPager viewPager, final List<String> fragmentTitles, final int parentViewFlag){
        //创建切换控件
        CommonNavigator commonNavigator = new CommonNavigator(contextChild);
        // 标题的柔性比例(0.0~1.0)
        commonNavigator.setScrollPivotX(0.65f);
        // 是否自适应模式
        commonNavigator.setAdjustMode(true);

        //加载样式, 和适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // A null title list counts as zero tabs, so the navigator shows nothing instead of
            // throwing.
            @Override
            public int getCount() {
                return null == fragmentTitles ? 0 : fragmentTitles.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(fragmentTitles.get(index));
                //父视图的颜色是白色
                if (parentViewFlag == WHITE_PARENT) {
                    // WHITE_PARENT gives a muted unselected color; any other flag value, not only
                    // BLACK_PARENT, falls into the white-text branch.
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.normal_minor_text));   //未被选中的颜色
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));   //选中的颜色
                } else { //父视图的颜色是绿颜色的
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.white));    //未被选中的颜色
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));    //选中的颜色
                }
                //字体大小
                simplePagerTitleView.setTextSize(16);
                //点击事件
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    // Each title captures its own final index, so a tap on the third title calls
                    // setCurrentItem(2, true) with a smooth scroll.
                    @Override
                    public void onClick(View v) {
                        //切换到选中的视图上
                        viewPager.setCurrentItem(index, true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed 20dp width set below instead of
                // stretching to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 设置滚动条高
                indicator.setLineHeight(UIUtil.dip2px(context,2));
                // 滚动条宽
                indicator.setLineWidth(UIUtil.dip2px(context,20));
                // 设置角度
                indicator.setRoundRadius(UIUtil.dip2px(context,3));
                // 加速插值器
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // 减速插值器
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // 颜色
                indicator.setColors(ContextCompat.getColor(context,R.color.stress_clickable));
                // One color is given, so the indicator looks the same on every page.
                return indicator;
            }
        });
        // Only the configured navigator is returned; the caller still has to put it to use.
        return commonNavigator;
    }
}
