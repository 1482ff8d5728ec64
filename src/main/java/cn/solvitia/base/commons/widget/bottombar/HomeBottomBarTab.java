/*
 * Builds one bar tab in code as a vertical stack of an icon-font text view and a title. The icon
 * strings and the title are resolved once from resource ids. setSelected swaps the icon string and
 * applies one shared color to both the icon and the title. The tab's position is package-private
 * state that HomeBottomBar assigns.
 */
package cn.solvitia.base.commons.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.widget.IconFontTextView;

/**
 * 底部导航栏的一个标签：图标字符（选中/未选中两个字符串资源）+ 标题
 */
public class HomeBottomBarTab extends LinearLayout {

    /**
     * Shared by the icon and the title, and parsed once when the class loads.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#2F7BF6");
    private static final int COLOR_UNSELECTED = Color.parseColor("#999999");

    private final String selectedIcon;
    private final String unselectedIcon;
    private final String tabName;
    private final IconFontTextView iftvIcon;
    private final TextView tvTitle;
    /**
     * Stays -1 until the bar assigns an index in addItem.
     */
    private int tabPosition = -1;

    public HomeBottomBarTab(Context context, int selectedIconRes, int unselectedIconRes, int titleRes) {
        super(context);
        // The icon ids name string resources, not drawables; a missing id makes getString throw
        // Resources.NotFoundException.
        this.selectedIcon = context.getString(selectedIconRes);
        this.unselectedIcon = context.getString(unselectedIconRes);
        this.tabName = context.getString(titleRes);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        iftvIcon = new IconFontTextView(context);
        iftvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        iftvIcon.setGravity(Gravity.CENTER);
        addView(iftvIcon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        tvTitle.setText(tabName);
        addView(tvTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts with the unselected look; the bar selects the tab afterwards if needed.
        updateState(false);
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
        // Calls super first, so the view's selected state matches the styling applied below.
        super.setSelected(selected);
        updateState(selected);
    }

    private void updateState(boolean selected) {
        iftvIcon.setText(selected ? selectedIcon : unselectedIcon);
        int color = selected ? COLOR_SELECTED : COLOR_UNSELECTED;
        iftvIcon.setTextColor(color);
        tvTitle.setTextColor(color);
    }
}
