/*
 * Builds a tab in code with an image icon centered in a fixed 44x28dp box, a title underneath and
 * a badge attached to the icon. setSelected switches between the two drawable ids and recolors the
 * title; a zero id clears the image instead of loading one. HomeBottomBarNew sets the tab's
 * position, and the badge is exposed so callers can update it.
 */
package cn.solvitia.base.commons.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.widget.BadgeView;

/**
 * 首页底部导航栏的一个标签：图片图标（选中/未选中两张）+ 标题，图标右上角带角标。
 * 图标资源为0时不显示图标（由悬浮按钮占位）。
 */
public class HomeBottomBarTabNew extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#2F7BF6");
    private static final int COLOR_UNSELECTED = Color.parseColor("#999999");

    private final int selectedIconRes;
    private final int unselectedIconRes;
    private final String tabName;
    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final BadgeView badgeView;
    private int tabPosition = -1;

    public HomeBottomBarTabNew(Context context, int selectedIconRes, int unselectedIconRes, int titleRes) {
        super(context);
        this.selectedIconRes = selectedIconRes;
        this.unselectedIconRes = unselectedIconRes;
        // A zero title id gives an empty name, so a tab without a title still works with
        // getAllTabNames and onTabSelected.
        this.tabName = titleRes != 0 ? context.getString(titleRes) : "";
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        FrameLayout iconContainer = new FrameLayout(context);
        ivIcon = new ImageView(context);
        ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // At density 3, dp(24) is 24*3+0.5 = 72.5, which truncates to 72px.
        FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(dp(24), dp(24));
        iconLp.gravity = Gravity.CENTER;
        iconContainer.addView(ivIcon, iconLp);
        // The container has a fixed size whether or not an image is set, so tabs without icons
        // keep the same height.
        addView(iconContainer, new LayoutParams(dp(44), dp(28)));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        tvTitle.setText(tabName);
        addView(tvTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The badge is tied to the icon view rather than to its container; badge position 2 is
        // passed as given.
        badgeView = new BadgeView(context, ivIcon);
        badgeView.setBadgePosition(2);
        // Starts unselected; the bar calls setSelected when this tab is chosen.
        updateState(false);
    }

    public BadgeView getBadgeView() {
        return badgeView;
    }

    String getTabName() {
        return tabName;
    }

    int getTabPosition() {
        return tabPosition;
    }

    void setTabPosition(int position) {
        this.tabPosition = position;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateState(selected);
    }

    private void updateState(boolean selected) {
        int iconRes = selected ? selectedIconRes : unselectedIconRes;
        if (iconRes != 0) {
            ivIcon.setImageResource(iconRes);
        } else {
            // Clearing the drawable ensures a zero id never leaves an earlier image showing.
            ivIcon.setImageDrawable(null);
        }
        tvTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel instead of always rounding
        // down.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
